/*
 * Passes the activity and the guide view to BasePersenter through its constructor, so this
 * presenter gets the inherited request and error helpers.
 */
package com.taltetec.safetycontrol.persenter.guide;

import android.app.Activity;

import com.taltetec.safetycontrol.base.BasePersenter;

public class GuidePersenter extends BasePersenter<GuideContract.View> implements GuideContract.Persenter {

    public GuidePersenter(Activity mActivity, GuideContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void login(String number) {

    }
}
