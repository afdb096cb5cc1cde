package de.torrotia.views.actions;

import android.view.View;

/**
 * Implemented by the activities that host the claim fragments. A phone card hands its number and
 * hotline key (HotlineKeys) to onTipSelected; the tips card calls onBtnTippsClicked.
 */
public interface OnTipListener {

    void onTipSelected(String callerNumber, String pendingNumber);

    void onBtnTippsClicked(View view);
}
