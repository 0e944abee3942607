/*
 * The presenter of a plug-in view: it holds the view it is attached to until the view goes.
 */
package com.yuntongxun.plugin.common.presentercore.presenter;

public class BasePresenter<V> {

    protected V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
