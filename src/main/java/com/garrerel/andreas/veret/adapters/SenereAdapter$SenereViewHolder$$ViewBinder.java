/*
 * Fills the three text fields of an hourly row holder from the row view, and returns an unbinder
 * that clears them. Each field is found by its required id and cast to its declared type. The
 * unbinder keeps the holder until its first unbind nulls the fields, and a repeated unbind throws.
 */
package com.garrerel.andreas.veret.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrerel.andreas.veret.R;

public class SenereAdapter$SenereViewHolder$$ViewBinder<T extends SenereAdapter.SenereViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The txtTid field takes the view whose id is txtDag. The quoted text names the field only in
    // the error raised when that view is missing.
    view = finder.findRequiredView(source, R.id.txtDag, "field 'txtTid'");
    target.txtTid = finder.castView(view, R.id.txtDag, "field 'txtTid'");
    view = finder.findRequiredView(source, R.id.txtIkon, "field 'txtIkon'");
    target.txtIkon = finder.castView(view, R.id.txtIkon, "field 'txtIkon'");
    view = finder.findRequiredView(source, R.id.txtGrader, "field 'txtGrader'");
    target.txtGrader = finder.castView(view, R.id.txtGrader, "field 'txtGrader'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }


  protected static class InnerUnbinder<T extends SenereAdapter.SenereViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.target = null;
    }

    /**
     * Clears all three bound views so the holder keeps no reference to the row's views.
     */
    protected void unbind(T target) {
      target.txtTid = null;
      target.txtIkon = null;
      target.txtGrader = null;
    }
  }
}
