/*
 * Attaches the activity's content frame to its field when bind runs, and returns an unbinder that
 * later clears that field. bind looks up the required view by id, casts it to the field's type and
 * stores it on the target. The unbinder keeps the target until unbind nulls the field and then
 * drops its own reference.
 */
package com.garrerel.andreas.veret.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrerel.andreas.veret.R;

public class SateliteActivity$$ViewBinder<T extends SateliteActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content_satelite, "field 'content_satelite'");
    target.content_satelite = finder.castView(view, R.id.content_satelite, "field 'content_satelite'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }


  protected static class InnerUnbinder<T extends SateliteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind has already run, so a second call is rejected instead of being
      // ignored.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.content_satelite = null;
    }
  }
}
