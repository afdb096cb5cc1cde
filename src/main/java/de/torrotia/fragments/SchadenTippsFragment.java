/*
 * Lists tip strings in a vertical RecyclerView, choosing one of four string arrays by the id
 * passed to newInstance. onViewCreated binds the views and arrays, then sets up the list. It maps
 * the stored id to an array, wraps each string in a ValueHolder and hands the list to showTipps.
 * It then animates the content in.
 */
package de.torrotia.fragments;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import de.torrotia.R;
import de.torrotia.model.ValueHolder;
import de.torrotia.views.adapters.TippAdapter;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.DividerItemDecoration;

public class SchadenTippsFragment extends Fragment
{
    private TippAdapter adapter;
    String[] tipps;

    /*
     * Views
     */
    @BindView(R.id.fragment_content)
    CoordinatorLayout fragmentContent;
    @BindView(R.id.schaden_tipps_recyclerview)
    RecyclerView tippsRecyclerview;

    @BindArray(R.array.listTippsSchadenfallKfz)
    String[] tippsSchadenfallKfz;
    @BindArray(R.array.listTippsSchadenfallPH)
    String[] tippsSchadenfallPH;
    @BindArray(R.array.listTippsSchadenfallWG)
    String[] tippsSchadenfallWG;
    @BindArray(R.array.listTippsSchadenfallUN)
    String[] tippsSchadenfallUN;

    /*
     * Factory
     */
    public static SchadenTippsFragment newInstance(int schadenTippID)
    {
        SchadenTippsFragment f = new SchadenTippsFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads getArguments() directly, so creating the fragment through this
        // factory is what supplies the key.
        bundle.putInt("schaden_tipp_id", schadenTippID);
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
        return inflater.inflate(R.layout.fragment_schaden_tipps, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        //Views injection
        ButterKnife.bind(this, v);

        //Recyclerview
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // ButterKnife.bind above must come first, since it fills tippsRecyclerview and the four
        // tip arrays used below.
        tippsRecyclerview.setLayoutManager(llm);
        tippsRecyclerview.addItemDecoration(new DividerItemDecoration(getActivity()));

        //Daten holen
        Bundle extras = getArguments();
        if(extras.containsKey("schaden_tipp_id"))
        {
            int id = extras.getInt("schaden_tipp_id");
            // Only ids 3, 4, 5 and 7 select an array. For example, newInstance(4) picks
            // tippsSchadenfallPH, while any other id leaves tipps unset and no adapter is
            // attached.
            if(id == 3) tipps = tippsSchadenfallKfz;
            else if (id == 4) tipps = tippsSchadenfallPH;
            else if (id == 5) tipps = tippsSchadenfallWG;
            else if (id == 7) tipps = tippsSchadenfallUN;
        }

        // An empty resource array is treated like no selection: the list stays empty, but the
        // reveal animation below still runs.
        if(tipps != null && tipps.length > 0)
        {
            ArrayList<ValueHolder> values = new ArrayList<>();
            for (String s: tipps)
                values.add(new ValueHolder(s));

            showTipps(values);
        }

        RevealHelper.animateViewIn(getActivity(), fragmentContent);
    }

    /*
     * Methodes
     */
    public void showTipps(ArrayList<ValueHolder> values)
    {
        // Each call builds a fresh adapter and replaces the previous one, so items from an earlier
        // call are not kept.
        adapter = TippAdapter.create(this);
        tippsRecyclerview.setAdapter(adapter);
        adapter.updateItems(values);
    }
}
