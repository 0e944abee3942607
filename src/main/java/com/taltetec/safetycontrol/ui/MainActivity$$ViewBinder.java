/*
 * Connects MainActivity's five ButterKnife-annotated view fields to the views in a layout source,
 * and returns an Unbinder that clears them again. bind looks up each view by id, casts it to the
 * field's type and assigns it. It then returns the unbinder made by createUnbinder, whose unbind
 * may run only once.
 */
package com.taltetec.safetycontrol.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the same target that the fields are written
    // into; createUnbinder is protected, so a subclass can supply its own.
    MainActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a missing view stops binding part way.
    view = finder.findRequiredView(source, R.id.rbtn_mainpage, "field 'mMainPage'");
    target.mMainPage = finder.castView(view, R.id.rbtn_mainpage, "field 'mMainPage'");
    view = finder.findRequiredView(source, R.id.rbtn_video, "field 'mVideo'");
    target.mVideo = finder.castView(view, R.id.rbtn_video, "field 'mVideo'");
    view = finder.findRequiredView(source, R.id.rbtn_contacts, "field 'mContacts'");
    target.mContacts = finder.castView(view, R.id.rbtn_contacts, "field 'mContacts'");
    view = finder.findRequiredView(source, R.id.rbtn_me, "field 'mMe'");
    target.mMe = finder.castView(view, R.id.rbtn_me, "field 'mMe'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target was nulled after the first, which makes unbind
      // single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field, so the views are no longer reachable through the activity.
     */
    protected void unbind(T target) {
      target.mMainPage = null;
      target.mVideo = null;
      target.mContacts = null;
      target.mMe = null;
      target.mRadioGroup = null;
    }
  }
}
