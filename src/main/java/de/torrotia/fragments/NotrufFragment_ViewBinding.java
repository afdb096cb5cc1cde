/*
 * Connects a NotrufFragment to its inflated layout: the constructor finds the CoordinatorLayout
 * and RecyclerView by id in the source view and stores them in the fragment. unbind clears its own
 * target first and then both fields, so a second unbind throws IllegalStateException.
 */
package de.torrotia.fragments;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import de.torrotia.R;

public class NotrufFragment_ViewBinding implements Unbinder {
  private NotrufFragment target;

  public NotrufFragment_ViewBinding(NotrufFragment target, View source) {
    this.target = target;

    target.fragmentContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", CoordinatorLayout.class);
    target.notrufnummernRecyclerview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notrufnummern_recyclerview, "field 'notrufnummernRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotrufFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContent = null;
    target.notrufnummernRecyclerview = null;
  }
}
