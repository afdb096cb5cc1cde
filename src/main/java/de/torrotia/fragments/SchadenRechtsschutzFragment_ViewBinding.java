package de.torrotia.fragments;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import de.torrotia.R;

/**
 * Takes each card from source by its id, stores it on target, and attaches a click listener that
 * calls the matching method on target. The quoted strings name the field and method tied to each
 * id.
 */
public class SchadenRechtsschutzFragment_ViewBinding implements Unbinder
{
    private SchadenRechtsschutzFragment target;

    private View viewSchadenDE;

    private View viewSchadenAusland;

    public SchadenRechtsschutzFragment_ViewBinding(final SchadenRechtsschutzFragment target, View source)
    {
        this.target = target;

        View view;
        view = b_2.a(source, R.id.btn_schaden_de, "field 'btnSchadenDE' and method 'btnClickDE'");
        target.btnSchadenDE = b_2.c(view, R.id.btn_schaden_de, "field 'btnSchadenDE'", CardView.class);
        // The view is also kept here, apart from target's field.
        viewSchadenDE = view;
        view.setOnClickListener(new a_2()
        {
            @Override
            public void a(View v)
            {
                // The clicked view is handed to btnClickDE typed as CardView.
                target.btnClickDE(b_2.a(v, "doClick", 0, "btnClickDE", 0, CardView.class));
            }
        });
        view = b_2.a(source, R.id.btn_schaden_ausland, "field 'btnSchadenAusland' and method 'btnClickAusland'");
        target.btnSchadenAusland = b_2.c(view, R.id.btn_schaden_ausland, "field 'btnSchadenAusland'", CardView.class);
        viewSchadenAusland = view;
        view.setOnClickListener(new a_2()
        {
            @Override
            public void a(View v)
            {
                // The same forwarding as the DE card, to btnClickAusland.
                target.btnClickAusland(b_2.a(v, "doClick", 0, "btnClickAusland", 0, CardView.class));
            }
        });
    }

    @Override
    public void unbind()
    {
    }
}
