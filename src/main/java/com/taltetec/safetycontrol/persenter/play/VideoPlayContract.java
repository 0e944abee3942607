/*
 * Pairs view and presenter interfaces that add no methods beyond IView and IPersenter.
 */
package com.taltetec.safetycontrol.persenter.play;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;

public interface VideoPlayContract {
    public interface View extends IView {

    }

    public interface Persenter extends IPersenter {

    }
}
