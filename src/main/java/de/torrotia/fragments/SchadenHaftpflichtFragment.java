/*
 * Shows three card buttons for liability claims: two that ask the host to place a phone call and
 * one that opens tips. onAttach stores the host activity as an OnTipListener, onViewCreated binds
 * the cards together with their click handlers, and onActivityCreated fills each card's inner
 * views with texts from string resources. A click is forwarded to the listener: the two call cards
 * pass their phone string and HotlineKeys.damageHotlineKey, and the tips card passes the clicked
 * view. Every click handler uses listener, so it must be set before a card is tapped.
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
 * Fragment to show the buttons for liability claims.
 */

public class SchadenHaftpflichtFragment extends Fragment {

    // Buttons:  fragment_schaden_haftpflicht.xml
    @BindView(R.id.btn_schaden_de) CardView btnSchadenDE;
    @BindView(R.id.btn_schaden_ausland) CardView btnSchadenAusland;
    @BindView(R.id.btn_schaden_tipps) CardView btnSchadenTipps;

    //interface object for callbacks
    private OnTipListener listener;


    public static SchadenHaftpflichtFragment newInstance() {
        SchadenHaftpflichtFragment fragment = new SchadenHaftpflichtFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public SchadenHaftpflichtFragment() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_schaden_haftpflicht, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //-------------------------------------------
        //Button Schaden
        //-------------------------------------------
        ImageView icon;                     //icon für Linearlayout
        // The four locals are reused for all three cards; each card contains inner views with the
        // same ids, so every lookup uses the card itself as the root.
        TextView tvBtnText;                 //Überschrift im Button
        TextView tvBtnSubtext;              //Untertext im Button
        TextView tvBtnCost;                 //Kosteninfo im Button

        //bereite Button für die Anpassungen vor
        icon = (ImageView) btnSchadenDE.findViewById(R.id.icon);
        tvBtnText = (TextView) btnSchadenDE.findViewById(R.id.tvBtnText);
        tvBtnSubtext = (TextView) btnSchadenDE.findViewById(R.id.tvBtnSubtext);
        tvBtnCost = (TextView) btnSchadenDE.findViewById(R.id.tvBtnCost);

        if (btnSchadenDE != null) {
            tvBtnText.setText(getString(R.string.btn_text_schaden_haftpflicht_de));
            tvBtnSubtext.setText(getString(R.string.btn_phone_schaden_haftpflicht_de));
            // Only the domestic card makes its cost line visible; the other two cards leave
            // tvBtnCost as the layout defines it.
            tvBtnCost.setVisibility(TextView.VISIBLE);
        }

        //-------------------------------------------
        //Button Ausland
        //-------------------------------------------
        icon = (ImageView) btnSchadenAusland.findViewById(R.id.icon);
        tvBtnText = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnText);
        tvBtnSubtext = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnSubtext);

        if (btnSchadenAusland != null) {
            tvBtnText.setText(getString(R.string.btn_text_schaden_haftpflicht_ausland));
            tvBtnSubtext.setText(getString(R.string.btn_phone_schaden_haftpflicht_ausland));
        }

        //-------------------------------------------
        //Button Tipps
        //-------------------------------------------
        icon = (ImageView) btnSchadenTipps.findViewById(R.id.icon);
        tvBtnText = (TextView) btnSchadenTipps.findViewById(R.id.tvBtnText);
        tvBtnSubtext = (TextView) btnSchadenTipps.findViewById(R.id.tvBtnSubtext);

        if (btnSchadenAusland != null) {
            tvBtnText.setText(getString(R.string.btn_text_schaden_tipps));
            // The tips card gets a title but no phone text; its subtitle is hidden instead.
            tvBtnSubtext.setVisibility(TextView.GONE);
        }

    }


    //    *****************************************************************
    //                        Button listeners
    //    *****************************************************************
    @OnClick(R.id.btn_schaden_de) public void btnClickDE(CardView view) {
        //unsere Callback-Methode rufen
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_haftpflicht_de),
                HotlineKeys.damageHotlineKey);
    }

    /**
     * Same path as the domestic card but with the foreign phone string; both call cards pass the
     * same hotline key.
     */
    @OnClick(R.id.btn_schaden_ausland) public void btnClickAusland(CardView view) {
        //unsere Callback-Methode rufen
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_haftpflicht_ausland),
                HotlineKeys.damageHotlineKey);
    }

    /**
     * Unlike the call cards, the clicked view itself is handed to the listener, and it is typed as
     * plain View.
     */
    @OnClick(R.id.btn_schaden_tipps) public void btnClickTipps(View view) {
        listener.onBtnTippsClicked(view);
    }


    /**
     * Stores the host as OnTipListener; a host Activity that lacks the interface triggers a
     * ClassCastException naming the host. A context that is not an Activity leaves activity null,
     * the null cast succeeds and listener becomes null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        try {
            listener = (OnTipListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }

    /**
     * Same cast through the older Activity-based attach callback; when both variants run, listener
     * simply receives the same object again.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnTipListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }

}
