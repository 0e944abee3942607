// Stand-in for the FragmentBackHandler library's BackHandlerHelper (no registry serves it): hands a
// back press to the shown child fragments that handle back presses (the library's FragmentBackHandler
// interface is the app's base.FragmentBackHandler), else pops the child back stack.
package com.github.ikidou.fragmentBackHandler;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.taltetec.safetycontrol.base.FragmentBackHandler;

import java.util.List;

public class BackHandlerHelper {

    /** Whether a child of the fragment took the back press. */
    public static boolean handleBackPress(Fragment fragment) {
        FragmentManager manager = fragment.getChildFragmentManager();
        List<Fragment> children = manager.getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            if (handledBy(children.get(i))) {
                return true;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }

    /** Whether the fragment of the pager's current page took the back press. */
    public static boolean handleBackPress(ViewPager viewPager) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        Object page = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        adapter.finishUpdate(viewPager);
        return page instanceof Fragment && handledBy((Fragment) page);
    }

    private static boolean handledBy(Fragment fragment) {
        return fragment != null && fragment.isVisible() && fragment instanceof FragmentBackHandler
                && ((FragmentBackHandler) fragment).onBackPressed();
    }
}
