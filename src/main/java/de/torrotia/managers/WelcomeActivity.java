package de.torrotia.managers;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.ButterKnife;

import de.torrotia.R;
import de.torrotia.fragments.BaseButtonFragment;
import de.torrotia.fragments.PrivacyPolicyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the first applicable welcome step as a fragment with accept and decline buttons. It
 * finishes at once when no step applies.
 */
public class WelcomeActivity extends AppCompatActivity implements BaseButtonFragment.ButtonHost {

    private static final String className = WelcomeActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        ButterKnife.bind(this);

        welcomeStep = findActiveStep(this);

        // With no applicable step nothing is added and the return skips the button setup.
        if (welcomeStep == null) {
            finish();
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The step is cast to the framework Fragment, so every WelcomeStep must also be an
        // android.app.Fragment.
        transaction.replace(R.id.welcome_content, (Fragment) welcomeStep);
        transaction.commit();

        getAcceptButton().setEnabled(true);
        getDeclineButton().setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A step in the startup screens that the user can accept or decline.
     */
    public interface WelcomeStep {
        /**
         * Whether the step should be shown
         *
         * @param context the current context
         * @return whether the step should be shown
         */
        boolean isApplicable(Context context);
    }

    /**
     * Returns the first applicable step in list order, so earlier steps win. Returns null when
     * none applies.
     */
    private static WelcomeStep findActiveStep(Context context) {
        for (WelcomeStep step : createSteps()) {
            if (step.isApplicable(context)) {
                return step;
            }
        }

        return null;
    }

    WelcomeStep welcomeStep;

    /**
     * @param context current Context
     * @return whether or not a WelcomeStep has to be shown
     */
    public static boolean hasActiveStep(Context context) {
        // Builds fresh step instances on each call, same as onCreate.
        return findActiveStep(context) != null;
    }

    /**
     * List order decides which step is shown first.
     */
    private static List<WelcomeStep> createSteps() {
        return new ArrayList<>(Arrays.asList(
                //adding Fragments/Steps here
                new PrivacyPolicyFragment()
        ));
    }

    @Override
    public Button getAcceptButton() {
        return (Button) findViewById(R.id.button_accept);
    }

    @Override
    public Button getDeclineButton() {
        return (Button) findViewById(R.id.button_decline);
    }
}
