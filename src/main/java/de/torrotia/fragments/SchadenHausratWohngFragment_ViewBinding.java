/*
 * Connects the fragment's four CardView fields to views in the inflated layout and routes their
 * clicks to the fragment's handler methods. unbind undoes all of this. For each id, the
 * constructor finds the view, casts it to CardView and stores it both in the target field and in
 * its own private field. It then installs a debouncing click listener that calls the matching
 * handler. unbind clears the target's fields, removes each listener, and may succeed only once.
 */
package de.torrotia.fragments;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.torrotia.R;

public class SchadenHausratWohngFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SchadenHausratWohngFragment target;

  /**
   * These views are kept apart from the target's fields so that unbind can still remove the
   * listeners after it has nulled those fields.
   */
  private View btnSchadenDEView;
  private View btnSchadenAuslandView;
  private View btn24hNotrufView;
  private View btnSchadenTippsView;

  public SchadenHausratWohngFragment_ViewBinding(final SchadenHausratWohngFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_schaden_de, "field 'btnSchadenDE' and method 'btnClickDE'");
    target.btnSchadenDE = Utils.castView(view, R.id.btn_schaden_de, "field 'btnSchadenDE'", CardView.class);
    btnSchadenDEView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam converts the clicked view to the CardView type that btnClickDE declares, and
        // reports the handler and parameter position if the cast fails.
        target.btnClickDE(Utils.castParam(clicked, "doClick", 0, "btnClickDE", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schaden_ausland, "field 'btnSchadenAusland' and method 'btnClickAusland'");
    target.btnSchadenAusland = Utils.castView(view, R.id.btn_schaden_ausland, "field 'btnSchadenAusland'", CardView.class);
    btnSchadenAuslandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickAusland(Utils.castParam(clicked, "doClick", 0, "btnClickAusland", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_24h_notruf, "field 'btn24hNotruf' and method 'btnClick24hNotruf'");
    target.btn24hNotruf = Utils.castView(view, R.id.btn_24h_notruf, "field 'btn24hNotruf'", CardView.class);
    btn24hNotrufView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick24hNotruf(Utils.castParam(clicked, "doClick", 0, "btnClick24hNotruf", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schaden_tipps, "field 'btnSchadenTipps' and method 'btnClickTipps'");
    target.btnSchadenTipps = Utils.castView(view, R.id.btn_schaden_tipps, "field 'btnSchadenTipps'", CardView.class);
    btnSchadenTippsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // No cast is needed here because btnClickTipps takes a plain View.
        target.btnClickTipps(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchadenHausratWohngFragment target = this.target;
    // A second unbind fails here instead of going on to dereference views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so that the check above catches any repeated call.
    this.target = null;

    target.btnSchadenDE = null;
    target.btnSchadenAusland = null;
    target.btn24hNotruf = null;
    target.btnSchadenTipps = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // fragment.
    btnSchadenDEView.setOnClickListener(null);
    btnSchadenDEView = null;
    btnSchadenAuslandView.setOnClickListener(null);
    btnSchadenAuslandView = null;
    btn24hNotrufView.setOnClickListener(null);
    btn24hNotrufView = null;
    btnSchadenTippsView.setOnClickListener(null);
    btnSchadenTippsView = null;
  }
}
