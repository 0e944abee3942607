/*
 * Declares a view and presenter pair; neither interface adds anything to IView or IPersenter.
 */
package com.taltetec.safetycontrol.persenter.video;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;

public interface GroupCallContract {
    public interface View extends IView {

    }

    public interface Persenter extends IPersenter {

    }
}
