package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.a.e;
import com.mikepenz.a.h;

/**
 * A drawer entry that can build its own view; the overrides only re-declare inherited members.
 */
public interface DrawerItem<T, VH extends RecyclerView.w> extends e<T, DrawerItem>, h<T, VH> {
    @Override
    boolean a();

    @Override
    T b(boolean enabled);

    @Override
    int c();

    @Override
    boolean h();

    @Override
    boolean i();

    /**
     * Creates this item's view inside the given parent.
     */
    View createView(Context ctx, ViewGroup parent);
}
