/*
 * Wires the four views of a group-call person row to the holder's fields and clears them again.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * holder. It then returns an unbinder that keeps the holder. That unbinder may be used once; after
 * it runs, the four fields are null.
 */
package com.taltetec.safetycontrol.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class GroupCallPersonAdapter$GroupCallPersonViewHolder$$ViewBinder<T extends GroupCallPersonAdapter.GroupCallPersonViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted field
    // description goes into the error message. Every id here must therefore exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mPic'");
    target.mPic = finder.castView(view, R.id.imageView, "field 'mPic'");
    view = finder.findRequiredView(source, R.id.textView, "field 'mName'");
    target.mName = finder.castView(view, R.id.textView, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_mc, "field 'mMc'");
    target.mMc = finder.castView(view, R.id.tv_mc, "field 'mMc'");
    view = finder.findRequiredView(source, R.id.checkbox_personcall, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox_personcall, "field 'mCheckBox'");
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupCallPersonAdapter.GroupCallPersonViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, a second call throws instead of
      // quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPic = null;
      target.mName = null;
      target.mMc = null;
      target.mCheckBox = null;
    }
  }
}
