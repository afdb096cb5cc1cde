/*
 * Wires a SchadenHaftpflichtFragment to its layout: for each of the three cards the constructor
 * finds the view by id, casts it to CardView for the fragment's field, keeps the view in a field
 * of its own and installs a DebouncingOnClickListener that calls the matching click method. unbind
 * clears its target first, then the fragment's three fields, then removes each click listener and
 * drops the kept views, so later taps no longer reach the fragment and a second unbind throws
 * IllegalStateException.
 */
package de.torrotia.fragments;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;

import de.torrotia.R;

public class SchadenHaftpflichtFragment_ViewBinding implements Unbinder {
  private SchadenHaftpflichtFragment target;

  /**
   * The views are kept here so that unbind can still remove their listeners after the fragment's
   * own fields have been set to null.
   */
  private View btnSchadenDEView;

  private View btnSchadenAuslandView;

  private View btnSchadenTippsView;

  public SchadenHaftpflichtFragment_ViewBinding(final SchadenHaftpflichtFragment target,
      View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_schaden_de, "field 'btnSchadenDE' and method 'btnClickDE'");
    target.btnSchadenDE = butterknife.internal.Utils.castView(view, R.id.btn_schaden_de, "field 'btnSchadenDE'", CardView.class);
    btnSchadenDEView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid repeated taps lead to a single btnClickDE call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a CardView, matching the parameter type of
        // btnClickDE.
        target.btnClickDE(butterknife.internal.Utils.castParam(clickedView, "doClick", 0, "btnClickDE", 0, CardView.class));
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_schaden_ausland, "field 'btnSchadenAusland' and method 'btnClickAusland'");
    target.btnSchadenAusland = butterknife.internal.Utils.castView(view, R.id.btn_schaden_ausland, "field 'btnSchadenAusland'", CardView.class);
    btnSchadenAuslandView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClickAusland(butterknife.internal.Utils.castParam(clickedView, "doClick", 0, "btnClickAusland", 0, CardView.class));
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_schaden_tipps, "field 'btnSchadenTipps' and method 'btnClickTipps'");
    target.btnSchadenTipps = butterknife.internal.Utils.castView(view, R.id.btn_schaden_tipps, "field 'btnSchadenTipps'", CardView.class);
    btnSchadenTippsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // btnClickTipps takes a plain View, so the clicked view is passed without a cast.
        target.btnClickTipps(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SchadenHaftpflichtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSchadenDE = null;
    target.btnSchadenAusland = null;
    target.btnSchadenTipps = null;

    // Removing the listeners releases the anonymous click handlers, each of which holds the
    // fragment as target.
    btnSchadenDEView.setOnClickListener(null);
    btnSchadenDEView = null;
    btnSchadenAuslandView.setOnClickListener(null);
    btnSchadenAuslandView = null;
    btnSchadenTippsView.setOnClickListener(null);
    btnSchadenTippsView = null;
  }
}
