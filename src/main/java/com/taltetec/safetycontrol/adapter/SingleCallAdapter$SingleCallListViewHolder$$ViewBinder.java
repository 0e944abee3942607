/*
 * Wires the status icon, name and mobile-number views of a single-call row to the holder's fields
 * and clears them again. bind looks up, casts and assigns each view and then returns an unbinder
 * that keeps the holder until its single permitted unbind.
 */
package com.taltetec.safetycontrol.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class SingleCallAdapter$SingleCallListViewHolder$$ViewBinder<T extends SingleCallAdapter.SingleCallListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the row
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mContractImg'");
    target.mContractImg = finder.castView(view, R.id.imageView, "field 'mContractImg'");
    view = finder.findRequiredView(source, R.id.textView, "field 'mContractName'");
    target.mContractName = finder.castView(view, R.id.textView, "field 'mContractName'");
    view = finder.findRequiredView(source, R.id.tv_mc, "field 'mMc'");
    target.mMc = finder.castView(view, R.id.tv_mc, "field 'mMc'");
    return unbinder;
  }

  /**
   * Kept as its own method so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SingleCallAdapter.SingleCallListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mContractImg = null;
      target.mContractName = null;
      target.mMc = null;
    }
  }
}
