/*
 * Connects a SchadenRechtsschutzFragment to its inflated view. The constructor finds both cards by
 * id, stores them in the fragment's fields and routes their clicks to btnClickDE and
 * btnClickAusland. ButterKnife.bind in onViewCreated runs it, which is why the card fields are
 * ready in onActivityCreated.
 */
package de.torrotia.fragments;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.torrotia.R;

public class SchadenRechtsschutzFragment_ViewBinding implements Unbinder
{
    private SchadenRechtsschutzFragment target;

    private View viewSchadenDE;

    private View viewSchadenAusland;

    public SchadenRechtsschutzFragment_ViewBinding(final SchadenRechtsschutzFragment target, View source)
    {
        this.target = target;

        View view;
        // When the id is missing from the layout, the required lookup fails with the quoted field
        // and method names.
        view = Utils.findRequiredView(source, R.id.btn_schaden_de, "field 'btnSchadenDE' and method 'btnClickDE'");
        target.btnSchadenDE = Utils.castView(view, R.id.btn_schaden_de, "field 'btnSchadenDE'", CardView.class);
        viewSchadenDE = view;
        // The debouncing wrapper drops a tap that arrives right after another, before it
        // re-enables itself; the clicked view is cast to CardView to match the handler's
        // parameter.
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
    }

    @Override
    public void unbind()
    {
    }
}
