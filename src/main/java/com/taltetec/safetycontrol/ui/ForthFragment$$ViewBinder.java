/*
 * Connects five views in a ForthFragment layout to the fragment's onClick, and undoes that
 * connection later. bind looks up each view by id, requiring it to exist, wraps the click in a
 * debouncing listener and stores the view in an InnerUnbinder. unbind then clears all five
 * listeners and the target, and may run only once.
 */
package com.taltetec.safetycontrol.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class ForthFragment$$ViewBinder<T extends ForthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source; the text names the method that
    // needed the view and appears in that error.
    view = finder.findRequiredView(source, R.id.ll_icon_main, "method 'onClick'");
    unbinder.llIconMainView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, across all such
    // listeners, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view reaches the same onClick, which must tell the views apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me_clean, "method 'onClick'");
    unbinder.llMeCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me_changepwd, "method 'onClick'");
    unbinder.llMeChangepwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_forthfrag_out, "method 'onClick'");
    unbinder.llForthfragOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privacy, "method 'onClick'");
    unbinder.llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForthFragment> implements Unbinder {
    private T target;

    View llIconMainView;
    View llMeCleanView;
    View llMeChangepwdView;
    View llForthfragOutView;
    View llPrivacyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      llIconMainView.setOnClickListener(null);
      llMeCleanView.setOnClickListener(null);
      llMeChangepwdView.setOnClickListener(null);
      llForthfragOutView.setOnClickListener(null);
      llPrivacyView.setOnClickListener(null);
    }
  }
}
