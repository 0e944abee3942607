/*
 * Video tab fragment that, once its view is made, places a fresh SingleVideoFragment in its
 * container through the child fragment manager.
 */
package com.taltetec.safetycontrol.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.taltetec.safetycontrol.R;
import com.youth.xframe.base.XFragment;

/**
 * The video tab: shows SingleVideoFragment, the companies and people to call.
 */
public class SecondFragment extends XFragment {

    public static Fragment getInstance() {
        SecondFragment secondFragment = new SecondFragment();
        return secondFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // replace removes any fragment already in the container; commitAllowingStateLoss lets the
        // commit proceed even after state is saved, though the change can then be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_second_video, SingleVideoFragment.getInstance())
                .commitAllowingStateLoss();
    }
}
