package com.mikepenz.materialdrawer.model.interfaces;

import com.mikepenz.a.g;
import com.mikepenz.materialdrawer.a.e;

/**
 * An item that can show or hide sub-items; isExpanded reports its current state.
 */
public interface ExpandableDrawerItem<T> extends g<T> {
    boolean isExpanded();

    e getSubItems();

    e getSecondarySubItems();

    com.mikepenz.materialdrawer.a.d getExpandableState();
}
