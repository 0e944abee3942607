/*
 * Presenter typed to ChooseVideoGroupContract.View that defines no behavior of its own; its
 * constructor forwards the activity and view to BasePersenter.
 */
package com.taltetec.safetycontrol.persenter.video;

import android.app.Activity;

import com.taltetec.safetycontrol.base.BasePersenter;

public class ChooseVideoGroupPersenter extends BasePersenter<ChooseVideoGroupContract.View> implements ChooseVideoGroupContract.Persenter{

    public ChooseVideoGroupPersenter(Activity mActivity, ChooseVideoGroupContract.View mView){
        super(mActivity,mView);
    }
}
