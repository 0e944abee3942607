/*
 * Presenter typed to GroupCallContract.View that adds no behavior; its constructor forwards the
 * activity and view to BasePersenter.
 */
package com.taltetec.safetycontrol.persenter.video;

import android.app.Activity;

import com.taltetec.safetycontrol.base.BasePersenter;

public class GroupCallPersenter extends BasePersenter<GroupCallContract.View> implements GroupCallContract.Persenter{

    public GroupCallPersenter(Activity mActivity, GroupCallContract.View mView){
        super(mActivity,mView);
    }
}
