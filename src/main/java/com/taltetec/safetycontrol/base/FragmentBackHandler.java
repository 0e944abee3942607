/*
 * Contract for anything that can consume a back press itself.
 */
package com.taltetec.safetycontrol.base;

public interface FragmentBackHandler {
    /**
     * Returns true when the press was handled and should stop.
     */
    boolean onBackPressed();
}
