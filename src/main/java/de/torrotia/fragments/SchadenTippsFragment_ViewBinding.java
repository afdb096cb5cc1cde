/*
 * Fills a SchadenTippsFragment's view fields and tip arrays when ButterKnife.bind is called with
 * its root view. Both views are required, typed lookups. The arrays are read from the resources of
 * the view's context at bind time, so they are available before onViewCreated chooses among them.
 */
package de.torrotia.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.torrotia.R;

public class SchadenTippsFragment_ViewBinding implements Unbinder
{
    private SchadenTippsFragment target;

    public SchadenTippsFragment_ViewBinding(SchadenTippsFragment target, View source)
    {
        this.target = target;

        target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", CoordinatorLayout.class);
        target.tippsRecyclerview = Utils.findRequiredViewAsType(source, R.id.schaden_tipps_recyclerview, "field 'tippsRecyclerview'", RecyclerView.class);
        // All four arrays are loaded on every bind, even though the fragment uses at most one of
        // them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.tippsSchadenfallKfz = res.getStringArray(R.array.listTippsSchadenfallKfz);
        target.tippsSchadenfallPH = res.getStringArray(R.array.listTippsSchadenfallPH);
        target.tippsSchadenfallWG = res.getStringArray(R.array.listTippsSchadenfallWG);
        target.tippsSchadenfallUN = res.getStringArray(R.array.listTippsSchadenfallUN);
    }

    @Override
    public void unbind()
    {
    }
}
