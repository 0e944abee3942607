/*
 * Base page for fragments that binds views with ButterKnife and runs three init steps each time
 * its view is made. The binding is released when the view goes, while the fragment itself may live
 * on and later build a new view.
 */
package com.taltetec.safetycontrol.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page of a screen: inflates the layout, binds its views, then initVariables, initViews and
 * initDataAndLoadData.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initVariables();
        initViews(view);
        initDataAndLoadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public abstract int getLayoutId();

    protected abstract void initViews(View v);

    protected abstract void initVariables();

    protected abstract void initDataAndLoadData();
}
