/*
 * Binds the activity's VideoView field to the layout view with id mediaPlayer and clears it again
 * on unbind. bind looks up the required view through the Finder, casts it into the target's field
 * and returns an unbinder that holds the target. After the first unbind, that unbinder holds null.
 */
package com.taltetec.safetycontrol.ui;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mediaPlayer, "field 'mMediaPlayer'");
    target.mMediaPlayer = finder.castView(view, R.id.mediaPlayer, "field 'mMediaPlayer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VideoPlayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so the field is cleared at most once
      // per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMediaPlayer = null;
    }
  }
}
