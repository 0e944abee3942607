/*
 * Presenter for ChooseMeetingMemberContract.View with no methods of its own; its constructor just
 * passes the activity and view to BasePersenter.
 */
package com.taltetec.safetycontrol.persenter.video;

import android.app.Activity;

import com.taltetec.safetycontrol.base.BasePersenter;

public class ChooseMeetingMemberPersenter extends BasePersenter<ChooseMeetingMemberContract.View> implements ChooseMeetingMemberContract.Persenter{

    public ChooseMeetingMemberPersenter(Activity mActivity, ChooseMeetingMemberContract.View mView){
        super(mActivity,mView);
    }
}
