/*
 * A view of the plug-ins (a screen or a fragment) that has a presenter: the view makes it, then
 * attaches itself to it while it lives.
 */
package com.yuntongxun.plugin.common.presentercore;

import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;

public interface IBase<V, T extends BasePresenter<V>> {

    /** The view's presenter, or null when it has none. */
    T getPresenter();
}
