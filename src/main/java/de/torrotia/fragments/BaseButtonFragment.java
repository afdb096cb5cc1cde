package de.torrotia.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.torrotia.managers.NotrufActivity;

/**
 * Base for steps whose accept and decline buttons belong to the host activity. Subclasses supply
 * the texts and the listeners.
 */
public abstract class BaseButtonFragment extends Fragment
{
    private static final String TAG = BaseButtonFragment.class.getName();

    /**
     * Set while attached and null after detach.
     */
    protected Activity activity;

    public interface ButtonHost
    {
        Button getAcceptButton();
        Button getDeclineButton();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Only an Activity context is kept. Other contexts leave the field unchanged.
        if (context instanceof Activity)
        {
            activity = (Activity) context;
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so that a detached fragment keeps no reference to its activity. resolveString
        // then returns null.
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Fragment's default returns null, so subclasses must inflate their own view.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Buttons are set up only when the host implements ButtonHost. Otherwise they keep
        // whatever text and listener they had.
        if(activity instanceof ButtonHost)
        {
            ButtonHost host = (ButtonHost) activity;
            // This runs on every view creation and replaces the previous listeners on the host's
            // buttons.
            bindAcceptButton(host.getAcceptButton());
            bindDeclineButton(host.getDeclineButton());
        }

        return v;
    }

    /**
     * Must return the text for the accept button
     * @return The text
     */
    protected abstract String getAcceptText();

    /**
     * Must return the text for the decline button
     * @return The decline text
     */
    protected abstract String getDeclineText();

    /**
     * Must return the listener which is bound to the accept button
     * @return The listener
     */
    protected abstract View.OnClickListener getAcceptListener();

    /**
     * Must return the listener which is bound to the decline button
     * @return The listener
     */
    protected abstract View.OnClickListener getDeclineListener();

    /**
     * Binds the accept button: It uses {@link #getAcceptListener()} to determine the listener for the button
     * and {@link #getAcceptText()} to determine the button text.
     * This method can be overriden to further customize the button behaviour
     * @param accept The accept button
     */
    protected void bindAcceptButton(Button accept)
    {
        // If the text comes from resolveString while detached, it is null.
        accept.setText(getAcceptText());
        accept.setOnClickListener(getAcceptListener());
    }

    /**
     * Binds the decline button: It uses {@link #getDeclineListener()} to determine the listener for the button
     * and {@link #getDeclineText()} to determine the button text.
     * This method can be overriden to further customize the button behaviour
     * @param decline The decline button
     */
    protected void bindDeclineButton(Button decline)
    {
        decline.setText(getDeclineText());
        decline.setOnClickListener(getDeclineListener());
    }

    /**
     * Resolves a id to a string using the resources of the {@link Activity}
     * @param resId The string id
     * @return The string, or null when no activity is attached
     */
    protected String resolveString(int resId)
    {
        // Returns null when no activity is attached.
        return activity != null ? activity.getResources().getString(resId) : null;
    }

    /**
     * A click-listener which reacts on accept / decline clicks
     */
    protected abstract class ActivityClickListener implements View.OnClickListener
    {
        /**
         * Captured when the listener is created, so it is unaffected when the fragment's field is
         * cleared on detach.
         */
        Activity activity;

        public ActivityClickListener(Activity activity)
        {
            this.activity = activity;
        }

        /**
         * Lets the user open the notruf-activity
         * and finishes #activity
         */
        void openNotrufAndFinish()
        {
            Intent i = new Intent(activity, NotrufActivity.class);
            // The fragment starts the new activity, and only after that is the captured activity
            // finished.
            startActivity(i);
            activity.finish();
        }

        /**
         * Finishes the activity
         */
        void finishActivity()
        {
            activity.finish();
        }
    }
}
