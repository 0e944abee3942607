/*
 * Wires the picture and delete-icon views of a grid cell to the holder's fields and clears them
 * again. bind finds, casts and assigns each view and then returns a one-use unbinder that keeps
 * the holder.
 */
package com.taltetec.safetycontrol.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class PicGvAdapter$PicGViewHolder$$ViewBinder<T extends PicGvAdapter.PicGViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.iv_content_gv, "field 'mContentPic'");
    target.mContentPic = finder.castView(view, R.id.iv_content_gv, "field 'mContentPic'");
    view = finder.findRequiredView(source, R.id.iv_delete_gv, "field 'mDeletePic'");
    target.mDeletePic = finder.castView(view, R.id.iv_delete_gv, "field 'mDeletePic'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PicGvAdapter.PicGViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is cleared, any further unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mContentPic = null;
      target.mDeletePic = null;
    }
  }
}
