/*
 * Base persenter that holds the screen and its view, takes the HTTP API from HttpFactory, collects
 * request subscriptions, and turns failures into short toasts. detachView cancels every kept
 * request and sets the view to null, so callbacks that run later must not rely on mView.
 */
package com.taltetec.safetycontrol.base;

import android.app.Activity;

import com.taltetec.safetycontrol.api.HttpApi;
import com.taltetec.safetycontrol.api.HttpFactory;
import com.taltetec.safetycontrol.exception.ErrorHanding;
import com.taltetec.safetycontrol.utils.DialogUtils;
import com.taltetec.safetycontrol.utils.ToastUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePersenter<V extends IView> implements IPersenter {

    protected Activity mActivity;
    protected V mView;
    /**
     * Runs for each persenter before the constructor body, so every instance builds its own API
     * through HttpFactory.
     */
    protected HttpApi mHttpApi = HttpFactory.getHttpApi();
    private CompositeSubscription mCompositeSubscription;

    public BasePersenter(Activity mActivity, V mView) {
        this.mActivity = mActivity;
        this.mView = mView;
    }

    /**
     * Keeps a request so that detachView can cancel it.
     */
    protected void addSubscrebe(Subscription subscription) {
        // The composite is made lazily, so a persenter with no requests never creates one, and
        // detachView checks for that null.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void handleError(String message) {
        ToastUtil.showShort(mActivity, message);
    }

    protected void handleError(Throwable throwable) {
        handleError(ErrorHanding.handleError(throwable));
    }

    /**
     * Closes the loading dialog that the screen showed for the request.
     */
    protected void LoadingDiaogDismiss() {
        DialogUtils.dismissLoading(mActivity);
    }

    @Override
    public void detachView() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        mView = null;
    }
}
