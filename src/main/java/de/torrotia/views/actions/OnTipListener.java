/*
 * Callbacks through which the claim fragments leave their actions to the host activity: the phone
 * call, with its number and hotline key, and the tips button.
 */
package de.torrotia.views.actions;

import android.view.View;

/**
 * Implemented by the activities that host the claim fragments. A phone card hands its number and
 * hotline key (HotlineKeys) to onBtnPhoneCallClicked; the tips card calls onBtnTippsClicked.
 */
public interface OnTipListener {

    void onBtnPhoneCallClicked(String phoneNumber, String hotlineKey);

    void onBtnTippsClicked(View view);
}
