/*
 * Declares a view and presenter interface pair; neither adds methods to IView or IPersenter.
 */
package com.taltetec.safetycontrol.persenter.setting;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;

public interface SettingContract {
    public interface View extends IView {

    }

    public interface Persenter extends IPersenter {

    }
}
