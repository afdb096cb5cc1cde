/*
 * Describes an identifiable item that reports whether it is expanded and exposes its two sub-item
 * texts and its expand-state image as holders.
 */
package com.mikepenz.materialdrawer.model.interfaces;

import com.mikepenz.fastadapter.IIdentifyable;
import com.mikepenz.materialdrawer.holder.StringHolder;

public interface ExpandableDrawerItem<T> extends IIdentifyable<T> {
    boolean isExpanded();

    StringHolder getSubItems();

    StringHolder getSecondarySubItems();

    com.mikepenz.materialdrawer.holder.ImageHolder getExpandableState();
}
