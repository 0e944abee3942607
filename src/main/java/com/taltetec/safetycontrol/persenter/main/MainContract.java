/*
 * Declares a main-screen presenter that reports a coordinate pair and an online URL; its view adds
 * nothing to IView.
 */
package com.taltetec.safetycontrol.persenter.main;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;

public interface MainContract {

    interface Persenter extends IPersenter {

        void sendGps(String bdLatitude, String bdLongitude);

        void sendOnline(String webUrl);

    }

    interface View extends IView {


    }
}
