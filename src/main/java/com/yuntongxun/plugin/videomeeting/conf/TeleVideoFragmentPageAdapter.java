/*
 * Supplies the meeting pager's fragments: position 0 is the video page and position 1 the member
 * page, each created once on first request and then reused. The mode given to the constructor
 * fixes the page count. getItem still answers both positions, so the activity can reach either
 * fragment directly.
 */
package com.yuntongxun.plugin.videomeeting.conf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

public class TeleVideoFragmentPageAdapter extends FragmentPagerAdapter {

	/**
	 * Filled lazily by getItem and keyed by page index; repeated calls store the same instance
	 * under the same key.
	 */
	public SparseArray<Fragment> mFragments;

	private TeleVideoRunningFragment mRunningFragment;

	private TeleVideoMemberFragment mMemberFragment;

	/**
	 * Overwritten by the constructor; only MODE_ALL yields two pages.
	 */
	private int mMode = -1;

	public TeleVideoFragmentPageAdapter(FragmentManager fm,int mode) {
		super(fm);
		mMode = mode;
	}

	@Override
	public Fragment getItem(int position) {
		if (mFragments == null) {
			mFragments = new SparseArray<Fragment>();
		}
		Fragment fragment = null;
		switch (position) {
		case TeleVideoConfRunningActivity.MODE_VIDYO:
			if (mRunningFragment == null) {
				mRunningFragment = new TeleVideoRunningFragment();
			}
			mFragments.append(TeleVideoConfRunningActivity.MODE_VIDYO, mRunningFragment);
			fragment = mRunningFragment;
			break;
		case TeleVideoConfRunningActivity.MODE_ALL:
			if (mMemberFragment == null) {
				mMemberFragment = new TeleVideoMemberFragment();
			}
			mFragments.append(TeleVideoConfRunningActivity.MODE_ALL, mMemberFragment);
			fragment = mMemberFragment;
			break;
		default:
			break;
		}

		return fragment;
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public int getCount() {
		// MODE_ALL gives 2 pages; MODE_VIDYO or any other value gives 1.
		return mMode == TeleVideoConfRunningActivity.MODE_ALL ? 2 : 1;
	}

}
