/*
 * Shows two phone cards and a tips card, and routes each tap to the host activity. Views are bound
 * in onViewCreated, then onActivityCreated fills the three cards' texts from string resources; the
 * domestic card reveals its cost label and the tips card hides its subtitle. Phone taps send the
 * displayed number string together with HotlineKeys.damageHotlineKey. Both onAttach overloads cast
 * the host to OnTipListener, so listener is set before any card exists to be tapped.
 */
package de.torrotia.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.torrotia.HotlineKeys;
import de.torrotia.R;
import de.torrotia.views.actions.OnTipListener;

/**
 * Like the legal-protection screen, plus a card for tips. Phone cards go to onBtnPhoneCallClicked
 * and the tips card goes to onBtnTippsClicked.
 */
public class SchadenUnfallFragment extends Fragment
{
    //Views
    @BindView(R.id.btn_schaden_de)
    CardView btnSchadenDE;
    @BindView(R.id.btn_schaden_ausland)
    CardView btnSchadenAusland;
    @BindView(R.id.btn_schaden_tipps)
    CardView btnSchadenTipps;

    //Listener
    private OnTipListener listener;

    /**
     * Nothing in this class reads the empty Bundle.
     */
    public static SchadenUnfallFragment newInstance()
    {
        SchadenUnfallFragment f = new SchadenUnfallFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_schaden_unfall, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        //Fill the button texts
        // -> the DE button also shows the cost text, the tipps button hides its subtext
        ImageView icon = (ImageView) btnSchadenDE.findViewById(R.id.icon);
        // All three cards share child ids, so each lookup is scoped to its card to reach that
        // card's own text views.
        TextView text = (TextView) btnSchadenDE.findViewById(R.id.tvBtnText);
        TextView subText = (TextView) btnSchadenDE.findViewById(R.id.tvBtnSubtext);
        TextView costText = (TextView) btnSchadenDE.findViewById(R.id.tvBtnCost);
        if (btnSchadenDE != null)
        {
            text.setText(getString(R.string.btn_text_schaden_unfall_de));
            subText.setText(getString(R.string.btn_phone_schaden_unfall_de));
            // Only the domestic card shows a cost label.
            costText.setVisibility(View.VISIBLE);
        }

        icon = (ImageView) btnSchadenAusland.findViewById(R.id.icon);
        text = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnText);
        subText = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnSubtext);
        if (btnSchadenAusland != null)
        {
            text.setText(getString(R.string.btn_text_schaden_unfall_ausland));
            subText.setText(getString(R.string.btn_phone_schaden_unfall_ausland));
        }

        // The lookups for the third card reuse the same local variables, overwriting the ones from
        // the previous cards.
        icon = (ImageView) btnSchadenTipps.findViewById(R.id.icon);
        text = (TextView) btnSchadenTipps.findViewById(R.id.tvBtnText);
        subText = (TextView) btnSchadenTipps.findViewById(R.id.tvBtnSubtext);
        if (btnSchadenAusland != null)
        {
            text.setText(getString(R.string.btn_text_schaden_tipps));
            // The tips card gets only a title; GONE removes the subtitle from layout so it takes
            // no space, unlike an empty text.
            subText.setVisibility(View.GONE);
        }
    }

    /*
     * Click Listeners
     */
    @OnClick(R.id.btn_schaden_de)
    public void btnClickDE(CardView btnCard)
    {
        // Passes the same phone resource shown as this card's subtext, so the number requested
        // matches the number displayed.
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_unfall_de), HotlineKeys.damageHotlineKey);
    }

    @OnClick(R.id.btn_schaden_ausland)
    public void btnClickAusland(CardView btnCard)
    {
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_unfall_ausland), HotlineKeys.damageHotlineKey);
    }

    @OnClick(R.id.btn_schaden_tipps)
    public void btnClickTipps(View btnCard)
    {
        // Forwards the tapped card view itself rather than a number, so the host receives the
        // exact view that was clicked.
        listener.onBtnTippsClicked(btnCard);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        Activity a = null;
        if(context instanceof Activity)
        {
            a = (Activity) context;
        }

        try
        {
            // A host that does not implement OnTipListener fails here with a ClassCastException
            // whose message names the host and the required methods.
            listener = (OnTipListener)a;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(a.toString()
                    + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // Repeats the cast for the Activity overload, so listener is assigned whichever attach
            // callback the platform invokes.
            listener = (OnTipListener)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }
}
