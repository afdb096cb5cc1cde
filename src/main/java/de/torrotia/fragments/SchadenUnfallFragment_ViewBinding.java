/*
 * Binds a SchadenUnfallFragment to its inflated view. The constructor finds the three cards by id,
 * stores them in the fragment's fields and attaches debouncing click listeners that call the
 * matching handler. ButterKnife.bind in onViewCreated runs this, so the cards are set before
 * onActivityCreated uses them.
 */
package de.torrotia.fragments;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.torrotia.R;

public class SchadenUnfallFragment_ViewBinding implements Unbinder
{
    private SchadenUnfallFragment target;

    private View viewSchadenDE;

    private View viewSchadenAusland;

    private View viewSchadenTipps;

    public SchadenUnfallFragment_ViewBinding(final SchadenUnfallFragment target, View source)
    {
        this.target = target;

        View view;
        // If the id is missing, the required lookup fails with a message quoting the field and
        // handler it was needed for.
        view = Utils.findRequiredView(source, R.id.btn_schaden_de, "field 'btnSchadenDE' and method 'btnClickDE'");
        target.btnSchadenDE = Utils.castView(view, R.id.btn_schaden_de, "field 'btnSchadenDE'", CardView.class);
        viewSchadenDE = view;
        // The clicked view is cast to CardView because btnClickDE and btnClickAusland declare that
        // parameter type. The debouncing wrapper drops a tap that arrives right after another,
        // before the listener re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.btnClickDE(Utils.castParam(v, "doClick", 0, "btnClickDE", 0, CardView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_schaden_ausland, "field 'btnSchadenAusland' and method 'btnClickAusland'");
        target.btnSchadenAusland = Utils.castView(view, R.id.btn_schaden_ausland, "field 'btnSchadenAusland'", CardView.class);
        viewSchadenAusland = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.btnClickAusland(Utils.castParam(v, "doClick", 0, "btnClickAusland", 0, CardView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_schaden_tipps, "field 'btnSchadenTipps' and method 'btnClickTipps'");
        target.btnSchadenTipps = Utils.castView(view, R.id.btn_schaden_tipps, "field 'btnSchadenTipps'", CardView.class);
        viewSchadenTipps = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // No cast is needed here, since btnClickTipps accepts any View.
                target.btnClickTipps(v);
            }
        });
    }

    @Override
    public void unbind()
    {
    }
}
