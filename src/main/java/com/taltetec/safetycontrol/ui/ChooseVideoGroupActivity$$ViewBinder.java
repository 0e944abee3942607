/*
 * Binds the RecyclerView with id rv_pop_choosegroup to the activity's mChooseGroupRv field through
 * ButterKnife's Finder. bind returns an InnerUnbinder that clears that field again.
 */
package com.taltetec.safetycontrol.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltetec.safetycontrol.R;

public class ChooseVideoGroupActivity$$ViewBinder<T extends ChooseVideoGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted field name goes into
    // the error message.
    view = finder.findRequiredView(source, R.id.rv_pop_choosegroup, "field 'mChooseGroupRv'");
    target.mChooseGroupRv = (RecyclerView) finder.castView(view, R.id.rv_pop_choosegroup, "field 'mChooseGroupRv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseVideoGroupActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once; a second call throws because the target reference was already
      // dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target lets the activity be collected and marks this unbinder as used.
      target = null;
    }

    protected void unbind(T target) {
      target.mChooseGroupRv = null;
    }
  }
}
