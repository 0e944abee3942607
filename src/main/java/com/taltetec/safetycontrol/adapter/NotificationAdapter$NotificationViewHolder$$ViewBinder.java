/*
 * Wires the icon, content, time and title views of a notification row to the holder's fields, and
 * clears them again. bind looks up each view by id in the source, casts it to the field's type and
 * assigns it. It then returns an unbinder bound to the holder, which may be used only once.
 */
package com.taltetec.safetycontrol.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class NotificationAdapter$NotificationViewHolder$$ViewBinder<T extends NotificationAdapter.NotificationViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the row layout,
    // so all four ids must exist there.
    view = finder.findRequiredView(source, R.id.iv_notification, "field 'mNotificationIv'");
    target.mNotificationIv = finder.castView(view, R.id.iv_notification, "field 'mNotificationIv'");
    view = finder.findRequiredView(source, R.id.tv_notification_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_notification_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_notification_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_notification_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_notification_title, "field 'mNoteTitle'");
    target.mNoteTitle = finder.castView(view, R.id.tv_notification_title, "field 'mNoteTitle'");
    return unbinder;
  }

  /**
   * Kept separate so a subclass can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NotificationAdapter.NotificationViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes any repeated unbind throw rather than pass
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNotificationIv = null;
      target.mContent = null;
      target.mTime = null;
      target.mNoteTitle = null;
    }
  }
}
