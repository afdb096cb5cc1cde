/*
 * Lists emergency numbers in a RecyclerView and, after a confirmation dialog, hands the chosen
 * entry to the host activity. onAttach stores the host as an OnResultListener; onViewCreated binds
 * the views, fills the list with the countries held by ApplicationHelper and animates the content
 * in. onNumberClicked opens the dialog for a selected entry, and filterNumbers narrows the list
 * through the adapter's filter. Confirming with Yes in that dialog is the only path from this
 * class to the listener.
 */
package de.torrotia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import de.torrotia.ApplicationHelper;
import de.torrotia.R;
import de.torrotia.model.CountryInfo;
import de.torrotia.views.actions.OnResultListener;
import de.torrotia.views.adapters.CountryAdapter;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Shows the emergency numbers in a filterable list and
 * offers to call a selected number.
 */
public class NotrufFragment extends Fragment {

    @BindView(R.id.fragment_content) CoordinatorLayout fragmentContent;
    @BindView(R.id.notrufnummern_recyclerview) RecyclerView notrufnummernRecyclerview;

    /**
     * adapter of the emergency number list
     */
    private CountryAdapter adapter;
    //listener to receive country-info events
    private OnResultListener listener;

    /**
     * Arguments are an empty Bundle; this fragment reads none of them.
     */
    public static NotrufFragment newInstance() {
        NotrufFragment fragment = new NotrufFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public NotrufFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notruf, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //bind to UI after layout was inflated
        ButterKnife.bind(this, view);

        // Vertical and not reversed, so the first entry is shown at the top.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        notrufnummernRecyclerview.setLayoutManager(llm);
        notrufnummernRecyclerview.addItemDecoration(new DividerItemDecoration(this.getActivity()));

        //update country info in the list, ermögliche Anrufe
        ArrayList<CountryInfo> list = ApplicationHelper.getInstance().getCountries();
        // With a null or empty list no adapter is created, so filterNumbers then does nothing
        // because adapter stays null.
        if (list != null && list.size() > 0) {
            //show list
            showEmergencyNumbers(list);
        }

        //Animation des Inhalts
        RevealHelper.animateViewIn(getActivity(), this.fragmentContent);
    }


    /**
     * Zeigt die Liste der Notruf-Nummern an.
     * @param items A list of emergency numbers.
     */
    public void showEmergencyNumbers(ArrayList<CountryInfo> items) {
        // Each call builds a new adapter and replaces the previous one on the RecyclerView, so a
        // filter applied earlier is not carried over to the new items.
        adapter = CountryAdapter.create(this);
        notrufnummernRecyclerview.setAdapter(adapter);
        adapter.updateItems(items);
    }

    /**
     * Called when an emergency number of the list was clicked.
     * @param item the clicked emergency number
     */
    public void onNumberClicked(final CountryInfo item) {
        Logger.d(item);

        //zeige Dialog mit Rückfrage für Kostenhinweis
        showCallConfirmation(item);
    }

    /**
     * Has no effect until showEmergencyNumbers has created the adapter; the given name is passed
     * unchanged as the filter query.
     */
    public void filterNumbers(String name) {
        if (this.adapter != null) {
            this.adapter.getFilter()
                    .filter(name);
        }
    }



    //#################################################################
    //                          Private Methods
    //#################################################################
    /**
     * Shows a confirmation dialog before the selected number is called,
     * or an info dialog if phone calls are not possible.
     */
    private void showCallConfirmation(final CountryInfo selectItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Without telephony only an info dialog with a single OK button is shown; it cannot be
        // cancelled by back or an outside touch, and the listener is never called.
        if (!ApplicationHelper.getInstance()
                .isTelephonyAvailable()) {
            builder.setMessage(getResources().getString(R.string.dialogTelefonieUnmoeglich));
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.dialogTitleInformation));
            builder.setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
        } else {
            builder.setMessage(getResources().getString(R.string.dialogMessageKosten));
            // This dialog can be dismissed by back or an outside touch, which, like No, leaves the
            // listener uncalled.
            builder.setCancelable(true);
            builder.setTitle("Rettungsnummer " + selectItem.getStatus() + " anrufen?");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setPositiveButton(getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The dialog is closed before the listener runs; an
                            // ActivityNotFoundException thrown from the listener is logged under
                            // the tag "Rettungsdienst" and goes no further.
                            dialog.cancel();
                            try {
                                listener.onListItemClicked(selectItem);
                            } catch (ActivityNotFoundException e) {
                                Log.e("Rettungsdienst", "Anruf fehlgeschlagen", e);
                            }
                        }
                    });
            builder.setNegativeButton(getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
        }
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Stores the host as OnResultListener; a host Activity that does not implement it triggers a
     * ClassCastException whose message names the host. A context that is not an Activity leaves
     * activity null, and casting null succeeds, so listener becomes null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        try {
            listener = (OnResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement onListItemClicked!");
        }
    }

    /**
     * Same cast for the older Activity-based attach callback; when both variants run, listener is
     * assigned the same object again.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement onListItemClicked!");
        }
    }
}
