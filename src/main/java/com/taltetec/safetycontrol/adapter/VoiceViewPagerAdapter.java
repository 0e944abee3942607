/*
 * Pages a ViewPager over a list of FrameLayout roots and places the fragment with the same index
 * into each root when its page is created. instantiateItem adds the root to the container, then
 * commits a replace transaction that targets the root's id. The root itself serves as the page key
 * that isViewFromObject checks. setPagerFragments swaps both lists and the FragmentManager, and
 * because getItemPosition always answers POSITION_NONE, every page is destroyed and rebuilt after
 * that change.
 */
package com.taltetec.safetycontrol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VoiceViewPagerAdapter extends PagerAdapter {

    List<Fragment> mainFragments = new ArrayList<>();
    List<FrameLayout> roots = new ArrayList<>();
    FragmentManager fm;
    public VoiceViewPagerAdapter(final List<Fragment> mainFragments,final  List<FrameLayout> AllRoots,FragmentManager fm){
       this.mainFragments=mainFragments;
        this.roots = AllRoots;
        this.fm = fm;

    }
    public void setPagerFragments(final List<Fragment> mainFragments,final  List<FrameLayout> AllRoots,FragmentManager fm){
        this.mainFragments=mainFragments;
        this.roots = AllRoots;
        this.fm = fm;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return roots.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view==object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The root is attached before the transaction so that its id can be found in the view
        // hierarchy when the asynchronous commit runs, which means each root needs an id.
        container.addView(roots.get(position));
        setFragmentData(container, position);
        return  roots.get(position);
    }

    /**
     * 设置每个ViewPager中的内容
     * @param container
     * @param position
     */
    private void setFragmentData(final ViewGroup container, final int position) {
        FrameLayout fl=roots.get(position);

        FragmentTransaction ft = fm.beginTransaction();
        Fragment needAddFg = mainFragments.get(position);

        ft.replace(
                fl.getId(),
                needAddFg,
                needAddFg.getClass().getSimpleName()
        );
        ft.commit();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the root view is detached here; the fragment committed into it is not removed.
        container.removeView((View) object);
    }

}
