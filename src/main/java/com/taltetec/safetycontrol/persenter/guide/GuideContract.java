/*
 * Declares the guide screen's contract: a presenter that takes a login name, and a view that can
 * start video.
 */
package com.taltetec.safetycontrol.persenter.guide;

import com.taltetec.safetycontrol.base.IPersenter;
import com.taltetec.safetycontrol.base.IView;

public interface GuideContract {

    interface Persenter extends IPersenter {

        void login(String loginName);
    }

    interface View extends IView {

        void initVideo();
    }
}
