/*
 * Wires NotificationActivity's views by id: the notification list, the swipe-refresh container and
 * the title are assigned to its fields, and the back view's clicks go through a debouncing
 * listener to its onClick. The returned unbinder clears those fields and removes the listener. It
 * may be used only once; a second unbind throws IllegalStateException.
 */
package com.taltetec.safetycontrol.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.rv_notification, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_notification, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_notification, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_notification, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_main_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so unbind can later remove the click listener from the same view.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NotificationActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after unbinding is what makes a second call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mSwipeRefreshLayout = null;
      target.mTitle = null;
      view.setOnClickListener(null);
    }
  }
}
