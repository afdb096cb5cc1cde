package de.torrotia.fragments;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;

import de.torrotia.R;

/**
 * Binds the three cards and sets their click handlers; ids, field names and method names must
 * match SchadenHaftpflichtFragment.
 */
public class SchadenHaftpflichtFragment_ViewBinding implements Unbinder {
  private SchadenHaftpflichtFragment target;

  private View btnSchadenDEView;

  private View btnSchadenAuslandView;

  private View btnSchadenTippsView;

  public SchadenHaftpflichtFragment_ViewBinding(final SchadenHaftpflichtFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field and the method, so a missing view can be traced to its field
    // and method.
    view = butterknife.a.b_2.a(source, R.id.btn_schaden_de, "field 'btnSchadenDE' and method 'btnClickDE'");
    target.btnSchadenDE = butterknife.a.b_2.c(view, R.id.btn_schaden_de, "field 'btnSchadenDE'", CardView.class);
    btnSchadenDEView = view;
    // btnClickDE declares a CardView parameter, so CardView.class is given as the expected type of
    // the clicked view.
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.btnClickDE(butterknife.a.b_2.a(clickedView, "doClick", 0, "btnClickDE", 0, CardView.class));
      }
    });
    view = butterknife.a.b_2.a(source, R.id.btn_schaden_ausland, "field 'btnSchadenAusland' and method 'btnClickAusland'");
    target.btnSchadenAusland = butterknife.a.b_2.c(view, R.id.btn_schaden_ausland, "field 'btnSchadenAusland'", CardView.class);
    btnSchadenAuslandView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.btnClickAusland(butterknife.a.b_2.a(clickedView, "doClick", 0, "btnClickAusland", 0, CardView.class));
      }
    });
    view = butterknife.a.b_2.a(source, R.id.btn_schaden_tipps, "field 'btnSchadenTipps' and method 'btnClickTipps'");
    target.btnSchadenTipps = butterknife.a.b_2.c(view, R.id.btn_schaden_tipps, "field 'btnSchadenTipps'", CardView.class);
    btnSchadenTippsView = view;
    // btnClickTipps declares a View parameter, so clickedView is passed as it is.
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.btnClickTipps(clickedView);
      }
    });
  }
}
