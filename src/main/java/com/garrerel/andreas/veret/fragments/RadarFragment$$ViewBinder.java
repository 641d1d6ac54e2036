/*
 * Binds RadarFragment's gifRadar and spRadarsite fields to their views by id, and returns an
 * unbinder that nulls both. Each lookup is required, so a layout missing either id makes bind fail
 * with the quoted field description; castView supplies the field's own type. Unbinding clears the
 * fields first and then forgets target, so unbinding twice throws IllegalStateException.
 */
package com.garrerel.andreas.veret.fragments;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrerel.andreas.veret.R;

import pl.droidsonroids.gif.GifImageView;

public class RadarFragment$$ViewBinder<T extends RadarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gifRadar, "field 'gifRadar'");
    target.gifRadar = finder.castView(view, R.id.gifRadar, "field 'gifRadar'");
    view = finder.findRequiredView(source, R.id.spRadarsite, "field 'spRadarsite'");
    target.spRadarsite = finder.castView(view, R.id.spRadarsite, "field 'spRadarsite'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RadarFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // unbind(target) must run before target is nulled, because it needs the reference to clear
      // the fields.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gifRadar = null;
      target.spRadarsite = null;
    }
  }
}
