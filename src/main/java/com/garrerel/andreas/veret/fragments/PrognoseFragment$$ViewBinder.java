/*
 * Binds PrognoseFragment's imgPrognose field to its view in the inflated layout, and returns an
 * unbinder that clears the field again. bind must run after that layout exists. The returned
 * unbinder allows one unbind only. createUnbinder and the inner unbind(T) are the hooks a subclass
 * overrides to bind or clear more fields.
 */
package com.garrerel.andreas.veret.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrerel.andreas.veret.R;

public class PrognoseFragment$$ViewBinder<T extends PrognoseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgPrognose, "field 'imgPrognose'");
    target.imgPrognose = finder.castView(view, R.id.imgPrognose, "field 'imgPrognose'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrognoseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgPrognose = null;
    }
  }
}
