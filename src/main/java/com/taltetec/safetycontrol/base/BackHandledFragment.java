/*
 * Gives fragments one back-press entry point that tries the subclass's own handling first, then
 * passes the press on to child fragments or to a ViewPager.
 */
package com.taltetec.safetycontrol.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

public abstract class BackHandledFragment extends Fragment implements FragmentBackHandler {

    public boolean interceptBackPressed() {
        return false;
    }

    @Deprecated
    public ViewPager getBackHandleViewPager() {
        return null;
    }

    /**
     * Final so the order cannot change: a true from interceptBackPressed stops the chain.
     * Otherwise the ViewPager is read twice, so an override must return the same value on both
     * calls.
     */
    @Override
    public final boolean onBackPressed() {
        return interceptBackPressed()
                ||
                (
                        getBackHandleViewPager() == null
                                ?
                                BackHandlerHelper.handleBackPress(this)
                                :
                                BackHandlerHelper.handleBackPress(getBackHandleViewPager())
                );
    }
}
