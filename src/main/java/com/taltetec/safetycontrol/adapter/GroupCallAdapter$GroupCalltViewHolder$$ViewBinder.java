/*
 * Connects a GroupCallAdapter row holder to its tv_item_groupcall text view. bind finds the view
 * in the source, casts it into textView, and returns an InnerUnbinder that clears textView when
 * unbind is called.
 */
package com.taltetec.safetycontrol.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class GroupCallAdapter$GroupCalltViewHolder$$ViewBinder<T extends GroupCallAdapter.GroupCalltViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws with a message naming textView if the row layout has no tv_item_groupcall view.
    view = finder.findRequiredView(source, R.id.tv_item_groupcall, "field 'textView'");
    target.textView = finder.castView(view, R.id.tv_item_groupcall, "field 'textView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GroupCallAdapter.GroupCalltViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target shows the bindings were already cleared, so repeated unbind calls fail
      // rather than pass silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textView = null;
    }
  }
}
