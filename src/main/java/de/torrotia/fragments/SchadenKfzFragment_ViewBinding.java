/*
 * Binds the fragment's five CardView fields to views in its inflated layout, sends their clicks to
 * the fragment's handlers, and reverses this on unbind. For each id, the constructor finds the
 * required view, casts it to CardView and assigns it to the target field. It also keeps its own
 * reference and sets a debouncing click listener that calls the handler. unbind nulls the five
 * target fields, removes each listener, and fails if called a second time.
 */
package de.torrotia.fragments;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.torrotia.R;

public class SchadenKfzFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, which marks the bindings as cleared.
   */
  private SchadenKfzFragment target;

  /**
   * These own references let unbind reach each view to remove its listener after the target's
   * fields are nulled.
   */
  private View btnSchadenDEView;
  private View btnSchadenAuslandView;
  private View btnZentralrufDEView;
  private View btnZentralrufAuslandView;
  private View btnSchadenTippsView;

  public SchadenKfzFragment_ViewBinding(final SchadenKfzFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_schaden_de, "field 'btnSchadenDE' and method 'btnClickDE'");
    target.btnSchadenDE = Utils.castView(view, R.id.btn_schaden_de, "field 'btnSchadenDE'", CardView.class);
    btnSchadenDEView = view;
    // The debouncing listener ignores repeat taps until the first one has been handled, so each
    // handler runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked view to the CardView type the handler declares, and names
        // the handler if that fails.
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
    // The field name btnZentralrufDE must match the fragment's field exactly, because it is
    // assigned directly.
    view = Utils.findRequiredView(source, R.id.btn_zentralruf_de, "field 'btnZentralrufDE' and method 'btnClickZentralrufDE'");
    // castView reports the field name if the view with this id is not a CardView.
    target.btnZentralrufDE = Utils.castView(view, R.id.btn_zentralruf_de, "field 'btnZentralrufDE'", CardView.class);
    btnZentralrufDEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClickZentralrufDE(Utils.castParam(clicked, "doClick", 0, "btnClickZentralrufDE", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zentralruf_ausland, "field 'btnZentralrufAusland' and method 'btnClickZentralrufAusland'");
    target.btnZentralrufAusland = Utils.castView(view, R.id.btn_zentralruf_ausland, "field 'btnZentralrufAusland'", CardView.class);
    btnZentralrufAuslandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the Ausland central-call handler, which forwards that number with centralCallKey.
        target.btnClickZentralrufAusland(Utils.castParam(clicked, "doClick", 0, "btnClickZentralrufAusland", 0, CardView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schaden_tipps, "field 'btnSchadenTipps' and method 'onBtnTippsClicked'");
    target.btnSchadenTipps = Utils.castView(view, R.id.btn_schaden_tipps, "field 'btnSchadenTipps'", CardView.class);
    btnSchadenTippsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tips handler takes a plain View, so the clicked view is passed on without a cast.
        target.onBtnTippsClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchadenKfzFragment target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call is caught by the check above.
    this.target = null;

    target.btnSchadenDE = null;
    target.btnSchadenAusland = null;
    target.btnZentralrufDE = null;
    target.btnZentralrufAusland = null;
    target.btnSchadenTipps = null;

    // Detaching the listeners drops the views' links to the anonymous classes that hold the
    // fragment.
    btnSchadenDEView.setOnClickListener(null);
    btnSchadenDEView = null;
    btnSchadenAuslandView.setOnClickListener(null);
    btnSchadenAuslandView = null;
    btnZentralrufDEView.setOnClickListener(null);
    btnZentralrufDEView = null;
    btnZentralrufAuslandView.setOnClickListener(null);
    btnZentralrufAuslandView = null;
    btnSchadenTippsView.setOnClickListener(null);
    btnSchadenTippsView = null;
  }
}
