/*
 * Shows five card buttons, four with phone numbers and one for tips, and forwards taps on them to
 * the hosting activity. onCreateView inflates the layout, and ButterKnife binds the CardView
 * fields and click handlers in onViewCreated. onActivityCreated then writes each card's label and
 * number into its child text views and shows or hides its tvBtnCost line. The host, cast to
 * OnTipListener in onAttach, receives each number through onBtnPhoneCallClicked. The two Schaden
 * cards send the damage hotline key and the two Zentralruf cards send the central call key, while
 * the tips card hands over the tapped view.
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

public class SchadenKfzFragment extends Fragment {

    @BindView(R.id.btn_schaden_de)
    CardView btnSchadenDE;

    @BindView(R.id.btn_schaden_ausland)
    CardView btnSchadenAusland;

    @BindView(R.id.btn_zentralruf_de)
    CardView btnZentralrufDE;

    @BindView(R.id.btn_zentralruf_ausland)
    CardView btnZentralrufAusland;

    @BindView(R.id.btn_schaden_tipps)
    CardView btnSchadenTipps;

    /**
     * Assigned in onAttach; every click handler dereferences it, so the fragment must be attached
     * before taps arrive.
     */
    private OnTipListener listener;


    /**
     * Attaches an empty argument Bundle; no arguments are read back.
     */
    public static SchadenKfzFragment newInstance() {
        SchadenKfzFragment fragment = new SchadenKfzFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to recreate the fragment.
     */
    public SchadenKfzFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_schaden_kfz, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before onActivityCreated, whose lookups all go through the bound CardView
        // fields.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The same child ids are looked up in every phone card, so each of them needs icon,
        // tvBtnText, tvBtnSubtext and tvBtnCost views.
        ImageView icon = (ImageView) btnSchadenDE.findViewById(R.id.icon);
        TextView text = (TextView) btnSchadenDE.findViewById(R.id.tvBtnText);
        TextView textSmall = (TextView) btnSchadenDE.findViewById(R.id.tvBtnSubtext);
        TextView textCompact = (TextView) btnSchadenDE.findViewById(R.id.tvBtnCost);

        if(btnSchadenDE != null) {
            text.setText(getString(R.string.btn_text_schaden_kfz_de));
            textSmall.setText(getString(R.string.btn_phone_schaden_kfz_de));
            // The two DE cards show their cost line with the layout's own text; the two Ausland
            // cards hide it.
            textCompact.setVisibility(View.VISIBLE);
        }

        icon = (ImageView) btnSchadenAusland.findViewById(R.id.icon);
        text = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnText);
        textSmall = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnSubtext);
        textCompact = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnCost);

        if(btnSchadenAusland != null) {
            text.setText(getString(R.string.btn_text_schaden_kfz_ausland));
            textSmall.setText(getString(R.string.btn_phone_schaden_kfz_ausland));
            // GONE rather than INVISIBLE, so the hidden cost line takes no space in the card.
            textCompact.setVisibility(View.GONE);
        }

        icon = (ImageView) btnZentralrufDE.findViewById(R.id.icon);
        text = (TextView) btnZentralrufDE.findViewById(R.id.tvBtnText);
        textSmall = (TextView) btnZentralrufDE.findViewById(R.id.tvBtnSubtext);
        textCompact = (TextView) btnZentralrufDE.findViewById(R.id.tvBtnCost);

        if(btnZentralrufDE != null) {
            text.setText(getString(R.string.btn_text_zentralruf_kfz_de));
            // The number shown here is the same resource that btnClickZentralrufDE forwards.
            textSmall.setText(getString(R.string.btn_phone_zentralruf_kfz_de));
            textCompact.setVisibility(View.VISIBLE);
        }

        icon = (ImageView) btnZentralrufAusland.findViewById(R.id.icon);
        text = (TextView) btnZentralrufAusland.findViewById(R.id.tvBtnText);
        textSmall = (TextView) btnZentralrufAusland.findViewById(R.id.tvBtnSubtext);
        textCompact = (TextView) btnZentralrufAusland.findViewById(R.id.tvBtnCost);

        if(btnZentralrufAusland != null) {
            text.setText(getString(R.string.btn_text_zentralruf_kfz_ausland));
            textSmall.setText(getString(R.string.btn_phone_zentralruf_kfz_ausland));
            textCompact.setVisibility(View.GONE);
        }

        icon = (ImageView) btnSchadenTipps.findViewById(R.id.icon);
        text = (TextView) btnSchadenTipps.findViewById(R.id.tvBtnText);
        textSmall = (TextView) btnSchadenTipps.findViewById(R.id.tvBtnSubtext);

        if(btnSchadenAusland != null) {
            text.setText(getString(R.string.btn_text_schaden_tipps));
            // The tips card has no number, so its subtext line is removed from the layout.
            textSmall.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_schaden_de)
    public void btnClickDE(CardView cardView) {
        // Passes the same string shown in the card's subtext, together with the damage hotline
        // key.
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_kfz_de), HotlineKeys.damageHotlineKey);
    }

    @OnClick(R.id.btn_schaden_ausland)
    public void btnClickAusland(CardView cardView) {
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_kfz_ausland), HotlineKeys.damageHotlineKey);
    }

    @OnClick(R.id.btn_zentralruf_de)
    public void btnClickZentralrufDE(CardView cardView) {
        // The Zentralruf cards send centralCallKey, so the host gets a different key for them than
        // for the Schaden cards.
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_zentralruf_kfz_de), HotlineKeys.centralCallKey);
    }

    @OnClick(R.id.btn_zentralruf_ausland)
    public void btnClickZentralrufAusland(CardView cardView) {
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_zentralruf_kfz_ausland), HotlineKeys.centralCallKey);
    }

    @OnClick(R.id.btn_schaden_tipps)
    public void onBtnTippsClicked(View view) {
        // Shares its name with the listener method it calls, and simply forwards the tapped view.
        listener.onBtnTippsClicked(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = null;
        // Only an Activity context is taken as the listener.
        if (context instanceof Activity){
            activity = (Activity) context;
        }

        try {
            listener = (OnTipListener) activity;
        } catch (ClassCastException e) {
            // The message names both callbacks that the host has to implement.
            throw new ClassCastException(activity.toString()
                    + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // This older overload assigns the same host, so running both overloads leaves listener
        // unchanged.
        super.onAttach(activity);

        try {
            listener = (OnTipListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }

}
