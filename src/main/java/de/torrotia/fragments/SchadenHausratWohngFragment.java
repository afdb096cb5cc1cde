/*
 * Shows four card buttons and passes taps on them to the hosting activity. The layout is inflated
 * in onCreateView, and ButterKnife fills the CardView fields and wires the click methods in
 * onViewCreated. onActivityCreated then writes label and phone strings into each card's child text
 * views, so it relies on that bind having run first. onAttach casts the host activity to
 * OnTipListener. The three phone cards pass their phone string and the damage hotline key to
 * onBtnPhoneCallClicked, and the tips card forwards the tapped view to onBtnTippsClicked.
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

public class SchadenHausratWohngFragment extends Fragment {

    /**
     * Each card must contain child views with the ids icon, tvBtnText and tvBtnSubtext, and some
     * also tvBtnCost, because onActivityCreated looks them up inside the card.
     */
    @BindView(R.id.btn_schaden_de)
    CardView btnSchadenDE;

    @BindView(R.id.btn_schaden_ausland)
    CardView btnSchadenAusland;

    @BindView(R.id.btn_24h_notruf)
    CardView btn24hNotruf;

    @BindView(R.id.btn_schaden_tipps)
    CardView btnSchadenTipps;

    /**
     * Set in onAttach from the host activity; every click handler calls it directly, so it must be
     * assigned before any card is tapped.
     */
    private OnTipListener listener;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments from it.
     */
    public static SchadenHausratWohngFragment newInstance() {
        SchadenHausratWohngFragment fragment = new SchadenHausratWohngFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment, for example
     * after a configuration change.
     */
    public SchadenHausratWohngFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_schaden_hausrat_wohng, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding after inflation fills the four CardView fields and sets their click listeners;
        // the lookups in onActivityCreated go through these fields.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageView icon = (ImageView) btnSchadenDE.findViewById(R.id.icon);
        TextView text = (TextView) btnSchadenDE.findViewById(R.id.tvBtnText);
        TextView textSmall = (TextView) btnSchadenDE.findViewById(R.id.tvBtnSubtext);
        TextView textCompact = (TextView) btnSchadenDE.findViewById(R.id.tvBtnCost);

        if(btnSchadenDE != null) {
            // The same resource string shown in the subtext is the one passed on click, so the
            // displayed and forwarded numbers stay in step.
            text.setText(getString(R.string.btn_text_schaden_hausrat_wohnge_de));
            textSmall.setText(getString(R.string.btn_phone_schaden_hausrat_wohnge_de));
            // The cost line is only made visible and gets no new text, so it shows whatever text
            // the layout gives it.
            textCompact.setVisibility(View.VISIBLE);
        }

        icon = (ImageView) btnSchadenAusland.findViewById(R.id.icon);
        text = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnText);
        textSmall = (TextView) btnSchadenAusland.findViewById(R.id.tvBtnSubtext);

        if(btnSchadenAusland != null) {
            text.setText(getString(R.string.btn_text_schaden_hausrat_wohnge_ausland));
            textSmall.setText(getString(R.string.btn_phone_schaden_hausrat_wohnge_ausland));
        }

        icon = (ImageView) btn24hNotruf.findViewById(R.id.icon);
        text = (TextView) btn24hNotruf.findViewById(R.id.tvBtnText);
        textSmall = (TextView) btn24hNotruf.findViewById(R.id.tvBtnSubtext);
        textCompact = (TextView) btn24hNotruf.findViewById(R.id.tvBtnCost);

        if(btn24hNotruf != null) {
            text.setText(getString(R.string.btn_text_24h_notrufservice));
            textSmall.setText(getString(R.string.btn_phone_24h_notrufservice));
            // Unlike the first card, this cost line receives its own subtext string before it is
            // shown.
            textCompact.setText(getString(R.string.btn_phone_24h_notrufservice_subtext));
            textCompact.setVisibility(View.VISIBLE);
        }

        icon = (ImageView) btnSchadenTipps.findViewById(R.id.icon);
        text = (TextView) btnSchadenTipps.findViewById(R.id.tvBtnText);
        textSmall = (TextView) btnSchadenTipps.findViewById(R.id.tvBtnSubtext);

        if(btnSchadenAusland != null) {
            text.setText(getString(R.string.btn_text_schaden_tipps));
            // The tips card carries no number, so its subtext line is set to GONE and takes no
            // space, instead of being left blank.
            textSmall.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_schaden_de)
    public void btnClickDE(CardView cardView) {
        // The string passed here is the same resource shown in this card's subtext.
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_hausrat_wohnge_de), HotlineKeys.damageHotlineKey);
    }

    @OnClick(R.id.btn_schaden_ausland)
    public void btnClickAusland(CardView cardView) {
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_schaden_hausrat_wohnge_ausland), HotlineKeys.damageHotlineKey);
    }

    @OnClick(R.id.btn_24h_notruf)
    public void btnClick24hNotruf(CardView cardView) {
        // Uses the damage hotline key, as the other two phone cards do; only the phone string
        // differs.
        listener.onBtnPhoneCallClicked(getString(R.string.btn_phone_24h_notrufservice), HotlineKeys.damageHotlineKey);
    }

    @OnClick(R.id.btn_schaden_tipps)
    public void btnClickTipps(View view) {
        // Forwards the tapped view itself, and no string is resolved for this card.
        listener.onBtnTippsClicked(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = null;
        // The context is taken as the listener only when it is an Activity.
        if (context instanceof Activity){
            activity = (Activity) context;
        }

        try {
            listener = (OnTipListener) activity;
        } catch (ClassCastException e) {
            // Rethrows with a message that names the two callbacks the host must implement.
            throw new ClassCastException(activity.toString()
                    + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // This is the older Activity overload. Both overloads assign the same host to listener, so
        // running both gives the same result.
        super.onAttach(activity);

        try {
            listener = (OnTipListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement methodes: onBtnPhoneCallClicked() and onBtnTippsClicked()!");
        }
    }
}
