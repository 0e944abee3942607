/*
 * Connects NotificationXQActivity's annotated fields and click handler to the inflated views. bind
 * looks up each view id in source, casts it into the matching target field, and wires the file row
 * and the back button to target.onClick. The returned InnerUnbinder keeps those two views so that
 * unbind can later detach their listeners and null the fields. bind needs the layout to exist
 * already, and unbind may run only once.
 */
package com.taltetec.safetycontrol.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class NotificationXQActivity$$ViewBinder<T extends NotificationXQActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every listed view must be in the layout; castView then assigns the view into the typed
    // field.
    view = finder.findRequiredView(source, R.id.tv_note_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_note_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_note_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_note_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.tv_note_recieveunit, "field 'mRecieveUnitTv'");
    target.mRecieveUnitTv = finder.castView(view, R.id.tv_note_recieveunit, "field 'mRecieveUnitTv'");
    view = finder.findRequiredView(source, R.id.iv_note_file, "field 'mFileIv'");
    target.mFileIv = finder.castView(view, R.id.iv_note_file, "field 'mFileIv'");
    view = finder.findRequiredView(source, R.id.tv_note_sendunit, "field 'mSendUnitTv'");
    target.mSendUnitTv = finder.castView(view, R.id.tv_note_sendunit, "field 'mSendUnitTv'");
    view = finder.findRequiredView(source, R.id.tv_note_sendtime, "field 'mSendTimeTv'");
    target.mSendTimeTv = finder.castView(view, R.id.tv_note_sendtime, "field 'mSendTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_main_title, "field 'mTitle'");
    // This view is both a field and a click target, so it is kept in the unbinder as well as on
    // the target.
    view = finder.findRequiredView(source, R.id.ll_note_file, "field 'mFileLL' and method 'onClick'");
    target.mFileLL = finder.castView(view, R.id.ll_note_file, "field 'mFileLL'");
    unbinder.llNoteFileView = view;
    // The debouncing listener collapses rapid repeat taps into one call, then forwards the tapped
    // view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; the unbinder keeps it only so its listener can be cleared.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs; the two saved views are the ones whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends NotificationXQActivity> implements Unbinder {
    private T target;

    View llNoteFileView;
    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of repeating the
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mContentTv = null;
      target.mRecieveUnitTv = null;
      target.mFileIv = null;
      target.mSendUnitTv = null;
      target.mSendTimeTv = null;
      target.mTitle = null;
      // Removing the listeners drops the anonymous listeners' references to target, while nulling
      // the fields releases the views.
      llNoteFileView.setOnClickListener(null);
      target.mFileLL = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
