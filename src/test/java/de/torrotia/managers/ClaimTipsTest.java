/*
 * Tests the claim tips screen. A tips card opens the list for its claim type, headings render bold
 * without an icon and tips render with one, and the toolbar's up button finishes the screen. An
 * unknown tip id leaves the list without an adapter and the title empty. The last test pauses the
 * choreographer so that frames advance only with the clock, leaves the screen mid-animation, and
 * checks that the list is there on return.
 */
package de.torrotia.managers;

import static de.torrotia.managers.ClaimHotlineTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import de.torrotia.R;
import de.torrotia.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ClaimTipsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void acceptPrivacy() {
        // Without consent, the screen under test would hand over to the welcome screen.
        PreferenceHelper.setPrivacyAccepted(app, true);
    }

    private static String title(Activity tips) {
        // Read from the toolbar's own text view, which the screen fills; an unknown id leaves it
        // empty.
        return ((TextView) tips.findViewById(R.id.toolbar_textview)).getText().toString();
    }

    @Test
    public void tipsCardOpensTipsOfItsClaimTypeAndUpGoesBack() {
        Activity kfz = open(SchadenKfzActivity.class, new Intent(app, SchadenKfzActivity.class));
        kfz.findViewById(R.id.btn_schaden_tipps).performClick();
        // The card's intent is used as it is, so the extras set by the card decide which list
        // appears.
        Activity tips = open(SchadenTippsActivity.class, ClaimHotlineTest.started(kfz));

        assertEquals(app.getString(R.string.actionbar_title_schaden_kfz_tipps), title(tips));
        String[] entries = app.getResources().getStringArray(R.array.listTippsSchadenfallKfz);
        RecyclerView list = tips.findViewById(R.id.schaden_tipps_recyclerview);
        assertEquals(entries.length, list.getAdapter().getItemCount());
        View heading = list.getChildAt(0);
        TextView headingText = heading.findViewById(R.id.txtTipp);
        // The heading markers !bold! and !/bold! each turn into a space in the shown text, so
        // '!bold!Title!/bold!' shows as ' Title '.
        assertEquals(entries[0].replace("!bold!", " ").replace("!/bold!", " "), headingText.getText().toString());
        // Only the span covering the first character is checked.
        StyleSpan bold = ((Spanned) headingText.getText()).getSpans(0, 1, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(View.GONE, heading.findViewById(R.id.imgTipp).getVisibility());
        View tip = list.getChildAt(1);
        assertEquals(entries[1], ((TextView) tip.findViewById(R.id.txtTipp)).getText().toString());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.imgTipp).getVisibility());

        ViewGroup toolbar = tips.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, and the navigation button is among
        // them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(tips.isFinishing());
    }

    private Intent tipsOf(int tippId) {
        // The reveal start location is passed the way a card click would pass it, and the tip id
        // picks the list.
        return new Intent(app, SchadenTippsActivity.class)
                .putExtra("reveal_start_location", new int[]{0, 0}).putExtra("schaden_tipp_id", tippId);
    }

    @Test
    public void unknownTipIdShowsNoListAndEmptyTitle() {
        // Id 6 has no list, so the adapter stays null and the title empty.
        Activity tips = open(SchadenTippsActivity.class, tipsOf(6));
        assertEquals("", title(tips));
        assertNull(((RecyclerView) tips.findViewById(R.id.schaden_tipps_recyclerview)).getAdapter());
    }

    @Test
    public void headingBoundAgainStaysBoldAndItsHolderShowsTheIconForATip() {
        RecyclerView list = open(SchadenTippsActivity.class, tipsOf(3)).findViewById(R.id.schaden_tipps_recyclerview);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(0));
        // Rebinding position 0 into its own holder must keep the heading styled. Binding position
        // 1 into the same holder must bring the icon back, so a reused holder doesn't keep a
        // heading's hidden icon.
        list.getAdapter().onBindViewHolder(holder, 0);
        assertTrue(((TextView) holder.itemView.findViewById(R.id.txtTipp)).getText() instanceof Spanned);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.imgTipp).getVisibility());
        list.getAdapter().onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imgTipp).getVisibility());
    }

    @Test
    public void leavingBeforeTheTitleHasSlidInKeepsTheTipsForTheReturn() {
        ShadowChoreographer.setPaused(true); // frames only as the clock is moved on
        ActivityController<SchadenTippsActivity> controller = Robolectric.buildActivity(SchadenTippsActivity.class, tipsOf(4)).setup();
        frames(10); // reveal done, title sliding in
        // The list is created only after the title animation, so it doesn't exist yet while the
        // title slides in.
        assertNull(controller.get().findViewById(R.id.schaden_tipps_recyclerview));
        // The screen is left mid-animation with pause, save state and stop, and 30 more frames
        // pass while it is stopped.
        controller.pause().saveInstanceState(new Bundle()).stop();
        frames(30);
        // Back through restart, start and resume, the list for id 4 must now exist with one row
        // for each entry of listTippsSchadenfallPH.
        controller.restart().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.schaden_tipps_recyclerview);
        assertEquals(app.getResources().getStringArray(R.array.listTippsSchadenfallPH).length, list.getAdapter().getItemCount());
    }

    private static void frames(int count) {
        // Each step moves the paused clock by 50 ms and runs the frame callbacks that are due, so
        // 10 steps cover 500 ms.
        for (int i = 0; i < count; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
