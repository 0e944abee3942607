/*
 * Presenter typed to VideoPlayContract.View that adds no behavior of its own; construction only
 * hands the activity and view to BasePersenter.
 */
package com.taltetec.safetycontrol.persenter.play;

import android.app.Activity;

import com.taltetec.safetycontrol.base.BasePersenter;

public class VideoPlayPersenter extends BasePersenter<VideoPlayContract.View> implements VideoPlayContract.Persenter{

    public VideoPlayPersenter(Activity mActivity, VideoPlayContract.View mView){
        super(mActivity,mView);
    }
}
