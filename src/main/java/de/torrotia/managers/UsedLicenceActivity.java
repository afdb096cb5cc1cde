/*
 * Shows the used libraries with their licences and versions in an AboutLibraries fragment placed
 * in the content container. onCreate sets the toolbar title when the text view exists. It builds
 * the fragment from the fields of the app's library string resources, five named libraries and
 * auto-detection, then commits it at once.
 */
package de.torrotia.managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

import de.torrotia.LibraryResources;
import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class UsedLicenceActivity extends BaseActivity {

    private static final String className = UsedLicenceActivity.class.getName();

    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBackground;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;


    public static void start(int[] startingLocation, Activity startingActivity) {
        Intent intent = new Intent(startingActivity, UsedLicenceActivity.class);
        intent.putExtra("reveal_start_location", startingLocation);
        ((BaseActivity) startingActivity).startActivityWithBackStack(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set only if the base layout supplied a toolbar text view.
        if(toolbarTextView !=null){
            toolbarTextView.setText(getString(R.string.actionbar_title_verwendete_lizenzen));
        }

        LibsSupportFragment fragment = new LibsBuilder()
                .withFields(LibraryResources.Strings.class.getFields())
                .withLibraries("acra", "asynchronoshttpclient", "dexter", "materialsearchview", "changeloglib")
                .withAutoDetect(true)
                .withLicenseShown(true)
                .withVersionShown(true)
                .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
                .supportFragment();

        // A plain commit works here because onCreate runs before any state is saved. Each
        // creation, including recreation, replaces the container content with a new fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(contentContainer.getId(), fragment)
                .commit();
    }

    @Override
    protected int getSelectedItemId() {
        return 11;
    }

}
