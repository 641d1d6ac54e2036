/*
 * Fills the day and message fields of a text forecast row holder from the row view, and returns an
 * unbinder that clears them. bind looks up each required id, casts the view and assigns it. The
 * unbinder can run only once, because it forgets the holder after nulling both fields.
 */
package com.garrerel.andreas.veret.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrerel.andreas.veret.R;

public class TekstligAdapter$TekstligViewHolder$$ViewBinder<T extends TekstligAdapter.TekstligViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If either id is missing from the row, findRequiredView raises an error labelled with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.txtDag, "field 'txtDag'");
    target.txtDag = finder.castView(view, R.id.txtDag, "field 'txtDag'");
    view = finder.findRequiredView(source, R.id.txtMelding, "field 'txtMelding'");
    target.txtMelding = finder.castView(view, R.id.txtMelding, "field 'txtMelding'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }


  protected static class InnerUnbinder<T extends TekstligAdapter.TekstligViewHolder> implements Unbinder {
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
     * Dropping both views stops the holder from keeping the row's views after unbinding.
     */
    protected void unbind(T target) {
      target.txtDag = null;
      target.txtMelding = null;
    }
  }
}
