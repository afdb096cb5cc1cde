/*
 * Shows two call cards and forwards taps on them to the host activity as phone-call requests.
 * ButterKnife binds the cards in onViewCreated, so onActivityCreated, which runs after it, can
 * fill each card's title and subtitle from string resources. Both click handlers pass the phone
 * string the card displays, together with HotlineKeys.damageHotlineKey, to the OnTipListener that
 * the host must implement. Both onAttach overloads cast the host to that listener and store it.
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

public class SchadenRechtsschutzFragment extends Fragment
{
    //Views
    @BindView(R.id.btn_schaden_de)
    CardView btnSchadenDE;
    @BindView(R.id.btn_schaden_ausland)
    CardView btnSchadenAusland;

    //Listener
    private OnTipListener listener;

    /**
     * The arguments start as an empty Bundle, and nothing in this class reads them.
     */
    public static SchadenRechtsschutzFragment newInstance()
    {
        SchadenRechtsschutzFragment f = new SchadenRechtsschutzFragment();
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
        return inflater.inflate(R.layout.fragment_schaden_rechtsschutz, container, false);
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
        // -> the DE button also shows the cost text
        ImageView icon = (ImageView) btnSchadenDE.findViewById(R.id.icon);
        // Each card's layout reuses the same child ids, so every lookup must go through the card,
        // not the fragment root, to reach that card's own text views.
        TextView text = (TextView) btnSchadenDE.findViewById(R.id.tvBtnText);
        TextView subText = (TextView) btnSchadenDE.findViewById(R.id.tvBtnSubtext);
        TextView costText = (TextView) btnSchadenDE.findViewById(R.id.tvBtnCost);
        if (btnSchadenDE != null)
        {
            text.setText(getString(R.string.btn_text_schaden_rechtsschutz_de));
            subText.setText(getString(R.string.btn_phone_schaden_rechtsschutz_de));
            // Only the domestic card makes its cost label visible; the other card leaves it as the
            // layout defines it.
            costText.setVisibility(View.VISIBLE);
        }

        icon = (ImageView) btnSchadenAusland.findViewById(R.id.icon);
        text = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnText);
        subText = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnSubtext);
        if (btnSchadenAusland != null)
        {
            text.setText(getString(R.string.btn_text_schaden_rechtsschutz_ausland));
            subText.setText(getString(R.string.btn_phone_schaden_rechtsschutz_ausland));
        }
    }

    /*
     * Click Listeners
     */
    @OnClick(R.id.btn_schaden_de)
    public void btnClickDE(CardView btnCard)
    {
        // The phone resource here matches the subtext set in onActivityCreated, so the number
        // requested is the number shown; listener is set once the fragment is attached.
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_rechtsschutz_de), HotlineKeys.damageHotlineKey);
    }

    @OnClick(R.id.btn_schaden_ausland)
    public void btnClickAusland(CardView btnCard)
    {
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_rechtsschutz_ausland), HotlineKeys.damageHotlineKey);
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
            // A host that is not an OnTipListener fails here at attach time, and the rethrown
            // exception names the host and the methods it must provide.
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
            // Performs the same cast as the Context overload, so listener is set whichever attach
            // callback the platform calls.
            listener = (OnTipListener)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }
}
