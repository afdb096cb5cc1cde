/*
 * Declares a drawer item contract that re-declares the enabled, type and selection accessors of
 * IDrawerItem and adds a way to build its view.
 */
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface DrawerItem<T, VH extends RecyclerView.ViewHolder> extends IDrawerItem<T, VH> {
    @Override
    boolean isEnabled();

    @Override
    T withEnabled(boolean enabled);

    @Override
    int getType();

    @Override
    boolean isSelected();

    @Override
    boolean isSelectable();

    /**
     * createView is the only member this interface adds; it receives the context and the parent
     * group that the view is built for.
     */
    View createView(Context ctx, ViewGroup parent);
}
