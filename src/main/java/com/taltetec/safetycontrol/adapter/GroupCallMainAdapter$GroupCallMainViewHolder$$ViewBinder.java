/*
 * Connects a GroupCallMainAdapter row holder to its name and SIP phone text views. bind looks up
 * both ids in the source, assigns mName and mSipPhone, and returns an InnerUnbinder that nulls
 * both fields on unbind.
 */
package com.taltetec.safetycontrol.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class GroupCallMainAdapter$GroupCallMainViewHolder$$ViewBinder<T extends GroupCallMainAdapter.GroupCallMainViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws with the field name if its id is absent, so the row layout needs both
    // tv_item_groupcall_name and tv_item_groupcall_sip.
    view = finder.findRequiredView(source, R.id.tv_item_groupcall_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_item_groupcall_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_item_groupcall_sip, "field 'mSipPhone'");
    target.mSipPhone = finder.castView(view, R.id.tv_item_groupcall_sip, "field 'mSipPhone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupCallMainAdapter.GroupCallMainViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled once the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mSipPhone = null;
    }
  }
}
