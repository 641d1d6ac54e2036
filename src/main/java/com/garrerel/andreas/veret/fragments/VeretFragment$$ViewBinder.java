/*
 * Wires the views of a VeretFragment's layout into its fields and later clears them again. bind
 * looks up each of the 28 views by id in the given source, casts it to the field's declared type
 * and assigns it, then returns an InnerUnbinder holding the same target. Calling unbind on that
 * object sets every one of those fields back to null, so the fragment must not touch its views
 * after that until bind runs again. The fields are written directly, which relies on them being
 * reachable from this package.
 */
package com.garrerel.andreas.veret.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garrerel.andreas.veret.R;

public class VeretFragment$$ViewBinder<T extends VeretFragment> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup and returned at the end; each pair of lines finds
   * one view and then casts it to the type of the field it is assigned to, with the quoted text
   * naming that field in any error the finder reports.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view local is reused for every lookup, and each value it holds is consumed by the cast
    // on the very next line.
    view = finder.findRequiredView(source, R.id.imgBg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.imgBg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.txtGrader, "field 'txtGrader'");
    target.txtGrader = finder.castView(view, R.id.txtGrader, "field 'txtGrader'");
    view = finder.findRequiredView(source, R.id.txtPlass, "field 'txtPlass'");
    target.txtPlass = finder.castView(view, R.id.txtPlass, "field 'txtPlass'");
    view = finder.findRequiredView(source, R.id.txtIkon, "field 'txtIkon'");
    target.txtIkon = finder.castView(view, R.id.txtIkon, "field 'txtIkon'");
    view = finder.findRequiredView(source, R.id.txtSoloppgang, "field 'txtSoloppgang'");
    target.txtSoloppgang = finder.castView(view, R.id.txtSoloppgang, "field 'txtSoloppgang'");
    view = finder.findRequiredView(source, R.id.txtSolnedgang, "field 'txtSolnedgang'");
    target.txtSolnedgang = finder.castView(view, R.id.txtSolnedgang, "field 'txtSolnedgang'");
    view = finder.findRequiredView(source, R.id.txtVind, "field 'txtVind'");
    target.txtVind = finder.castView(view, R.id.txtVind, "field 'txtVind'");
    view = finder.findRequiredView(source, R.id.txtVindretning, "field 'txtVindretning'");
    target.txtVindretning = finder.castView(view, R.id.txtVindretning, "field 'txtVindretning'");
    view = finder.findRequiredView(source, R.id.txtFlo1, "field 'txtFlo1'");
    target.txtFlo1 = finder.castView(view, R.id.txtFlo1, "field 'txtFlo1'");
    view = finder.findRequiredView(source, R.id.txtFlo2, "field 'txtFlo2'");
    target.txtFlo2 = finder.castView(view, R.id.txtFlo2, "field 'txtFlo2'");
    view = finder.findRequiredView(source, R.id.txtFjaere1, "field 'txtFjaere1'");
    target.txtFjaere1 = finder.castView(view, R.id.txtFjaere1, "field 'txtFjaere1'");
    view = finder.findRequiredView(source, R.id.txtFjaere2, "field 'txtFjaere2'");
    target.txtFjaere2 = finder.castView(view, R.id.txtFjaere2, "field 'txtFjaere2'");
    view = finder.findRequiredView(source, R.id.txtLuftfuktighet, "field 'txtLuftfuktighet'");
    target.txtLuftfuktighet = finder.castView(view, R.id.txtLuftfuktighet, "field 'txtLuftfuktighet'");
    view = finder.findRequiredView(source, R.id.txtSynlighet, "field 'txtSynlighet'");
    target.txtSynlighet = finder.castView(view, R.id.txtSynlighet, "field 'txtSynlighet'");
    view = finder.findRequiredView(source, R.id.rvSenere, "field 'rvSenere'");
    target.rvSenere = finder.castView(view, R.id.rvSenere, "field 'rvSenere'");
    view = finder.findRequiredView(source, R.id.rvFremover, "field 'rvFremover'");
    target.rvFremover = finder.castView(view, R.id.rvFremover, "field 'rvFremover'");
    view = finder.findRequiredView(source, R.id.rvTekstlig, "field 'rvTekstlig'");
    target.rvTekstlig = finder.castView(view, R.id.rvTekstlig, "field 'rvTekstlig'");
    view = finder.findRequiredView(source, R.id.txtSenere, "field 'txtSenere'");
    target.txtSenere = finder.castView(view, R.id.txtSenere, "field 'txtSenere'");
    view = finder.findRequiredView(source, R.id.txtFremover, "field 'txtFremover'");
    target.txtFremover = finder.castView(view, R.id.txtFremover, "field 'txtFremover'");
    view = finder.findRequiredView(source, R.id.txtTekstlig, "field 'txtTekstlig'");
    target.txtTekstlig = finder.castView(view, R.id.txtTekstlig, "field 'txtTekstlig'");
    // The ids run txtLbl1 to txtLbl8 while the fields are txtLabel1 to txtLabel8, so the
    // description string names the field rather than the id.
    view = finder.findRequiredView(source, R.id.txtLbl1, "field 'txtLabel1'");
    target.txtLabel1 = finder.castView(view, R.id.txtLbl1, "field 'txtLabel1'");
    view = finder.findRequiredView(source, R.id.txtLbl2, "field 'txtLabel2'");
    target.txtLabel2 = finder.castView(view, R.id.txtLbl2, "field 'txtLabel2'");
    view = finder.findRequiredView(source, R.id.txtLbl3, "field 'txtLabel3'");
    target.txtLabel3 = finder.castView(view, R.id.txtLbl3, "field 'txtLabel3'");
    view = finder.findRequiredView(source, R.id.txtLbl4, "field 'txtLabel4'");
    target.txtLabel4 = finder.castView(view, R.id.txtLbl4, "field 'txtLabel4'");
    view = finder.findRequiredView(source, R.id.txtLbl5, "field 'txtLabel5'");
    target.txtLabel5 = finder.castView(view, R.id.txtLbl5, "field 'txtLabel5'");
    view = finder.findRequiredView(source, R.id.txtLbl6, "field 'txtLabel6'");
    target.txtLabel6 = finder.castView(view, R.id.txtLbl6, "field 'txtLabel6'");
    view = finder.findRequiredView(source, R.id.txtLbl7, "field 'txtLabel7'");
    target.txtLabel7 = finder.castView(view, R.id.txtLbl7, "field 'txtLabel7'");
    view = finder.findRequiredView(source, R.id.txtLbl8, "field 'txtLabel8'");
    target.txtLabel8 = finder.castView(view, R.id.txtLbl8, "field 'txtLabel8'");
    return unbinder;
  }

  /**
   * Kept separate and protected so that a subclass binder can return its own InnerUnbinder
   * subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind is called; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends VeretFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard and the reset of target always run together: a second call finds target
     * null and throws instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that receives the target before it is forgotten; it nulls the same 28
     * fields that bind assigned, so the fragment keeps no references to the old views.
     */
    protected void unbind(T target) {
      target.imgBg = null;
      target.txtGrader = null;
      target.txtPlass = null;
      target.txtIkon = null;
      target.txtSoloppgang = null;
      target.txtSolnedgang = null;
      target.txtVind = null;
      target.txtVindretning = null;
      target.txtFlo1 = null;
      target.txtFlo2 = null;
      target.txtFjaere1 = null;
      target.txtFjaere2 = null;
      target.txtLuftfuktighet = null;
      target.txtSynlighet = null;
      target.rvSenere = null;
      target.rvFremover = null;
      target.rvTekstlig = null;
      target.txtSenere = null;
      target.txtFremover = null;
      target.txtTekstlig = null;
      target.txtLabel1 = null;
      target.txtLabel2 = null;
      target.txtLabel3 = null;
      target.txtLabel4 = null;
      target.txtLabel5 = null;
      target.txtLabel6 = null;
      target.txtLabel7 = null;
      target.txtLabel8 = null;
    }
  }
}
