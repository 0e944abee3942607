/*
 * Declares the login contract: the view supplies the typed user number and password, and receives
 * calls to start video and to open the main page with a URL.
 */
package com.taltetec.safetycontrol.persenter.login;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;

public interface LoginContract {

    interface Persenter extends IPersenter {

        void login(String number);
    }

    interface View extends IView {

        String getUserNo();

        String getUserPwd();

        void jumpToMain(String ulr);

        void initVideo();
    }
}
