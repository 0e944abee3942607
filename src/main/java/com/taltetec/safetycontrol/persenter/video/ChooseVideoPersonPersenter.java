/*
 * Presenter for ChooseVideoPersonContract.View with no methods of its own; construction just
 * passes the activity and view on to BasePersenter.
 */
package com.taltetec.safetycontrol.persenter.video;

import android.app.Activity;

import com.taltetec.safetycontrol.base.BasePersenter;

public class ChooseVideoPersonPersenter extends BasePersenter<ChooseVideoPersonContract.View> implements ChooseVideoPersonContract.Persenter{

    public ChooseVideoPersonPersenter(Activity mActivity, ChooseVideoPersonContract.View mView){
        super(mActivity,mView);
    }
}
