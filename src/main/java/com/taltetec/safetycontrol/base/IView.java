/*
 * Marker interface for views driven by a presenter; it has no methods.
 */
package com.taltetec.safetycontrol.base;

public interface IView {
}
