/*
 * Presenter for SingleCallDailingContract.View with no methods of its own; its constructor simply
 * hands the activity and view to BasePersenter.
 */
package com.taltetec.safetycontrol.persenter.video;

import android.app.Activity;

import com.taltetec.safetycontrol.base.BasePersenter;

public class SingleCallDailingPersenter extends BasePersenter<SingleCallDailingContract.View> implements SingleCallDailingContract.Persenter{

    public SingleCallDailingPersenter(Activity mActivity, SingleCallDailingContract.View mView){
        super(mActivity,mView);
    }
}
