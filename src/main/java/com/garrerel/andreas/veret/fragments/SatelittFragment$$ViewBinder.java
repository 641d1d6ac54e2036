/*
 * Binds SatelittFragment's imgSatelitt image view and spAreas spinner to their views by id, and
 * returns an unbinder that sets both fields back to null. Both views are required, so a layout
 * lacking either id makes bind fail and names the field from the quoted description. The unbinder
 * can be used once; after it has cleared its target, a further unbind throws
 * IllegalStateException.
 */
package com.garrerel.andreas.veret.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrerel.andreas.veret.R;

public class SatelittFragment$$ViewBinder<T extends SatelittFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgSatelitt, "field 'imgSatelitt'");
    target.imgSatelitt = finder.castView(view, R.id.imgSatelitt, "field 'imgSatelitt'");
    view = finder.findRequiredView(source, R.id.spAreas, "field 'spAreas'");
    target.spAreas = finder.castView(view, R.id.spAreas, "field 'spAreas'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SatelittFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgSatelitt = null;
      target.spAreas = null;
    }
  }
}
