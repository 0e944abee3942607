/*
 * Connects a CommonListAdapter row holder to its title and content text views and later releases
 * them. bind looks up both views in the source by resource id, casts them into the holder's
 * fields, and returns an InnerUnbinder that keeps the holder until unbind sets both fields back to
 * null.
 */
package com.taltetec.safetycontrol.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class CommonListAdapter$CommonFormViewHolder$$ViewBinder<T extends CommonListAdapter.CommonFormViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, with a message naming the field, when the row has no view with this
    // id, so a layout without common_title or common_content cannot be bound.
    view = finder.findRequiredView(source, R.id.common_title, "field 'mCommonTitle'");
    target.mCommonTitle = finder.castView(view, R.id.common_title, "field 'mCommonTitle'");
    view = finder.findRequiredView(source, R.id.common_content, "field 'mCommonContent'");
    target.mCommonContent = finder.castView(view, R.id.common_content, "field 'mCommonContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommonListAdapter.CommonFormViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is set to null after the first; the fields are cleared
      // before target is dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCommonTitle = null;
      target.mCommonContent = null;
    }
  }
}
