/*
 * Fills the five text fields of a forecast row holder from the row view when bind runs, and
 * returns an unbinder that clears them again. Each field is found by its required id and cast to
 * its declared type, in the order the fields are declared. The unbinder holds the holder until
 * unbind runs once, nulls all five fields and forgets the holder. A second unbind throws.
 */
package com.garrerel.andreas.veret.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrerel.andreas.veret.R;

public class FremoverAdapter$FremoverViewHolder$$ViewBinder<T extends FremoverAdapter.FremoverViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the row. The quoted field name is used
    // only to label that error.
    view = finder.findRequiredView(source, R.id.txtDag, "field 'txtDag'");
    target.txtDag = finder.castView(view, R.id.txtDag, "field 'txtDag'");
    view = finder.findRequiredView(source, R.id.txtDato, "field 'txtDato'");
    target.txtDato = finder.castView(view, R.id.txtDato, "field 'txtDato'");
    view = finder.findRequiredView(source, R.id.txtIkon, "field 'txtIkon'");
    target.txtIkon = finder.castView(view, R.id.txtIkon, "field 'txtIkon'");
    view = finder.findRequiredView(source, R.id.txtGraderHigh, "field 'txtGraderHigh'");
    target.txtGraderHigh = finder.castView(view, R.id.txtGraderHigh, "field 'txtGraderHigh'");
    view = finder.findRequiredView(source, R.id.txtGraderLow, "field 'txtGraderLow'");
    target.txtGraderLow = finder.castView(view, R.id.txtGraderLow, "field 'txtGraderLow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }


  protected static class InnerUnbinder<T extends FremoverAdapter.FremoverViewHolder> implements Unbinder {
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
     * Nulling the fields stops the holder from keeping references to the row's views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.txtDag = null;
      target.txtDato = null;
      target.txtIkon = null;
      target.txtGraderHigh = null;
      target.txtGraderLow = null;
    }
  }
}
