/*
 * Presenter contract requiring only a way to release its view reference.
 */
package com.taltetec.safetycontrol.base;

public interface IPersenter {

    void detachView();

}
