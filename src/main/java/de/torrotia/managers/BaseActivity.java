/*
 * Serves as the shared base screen for the app's activities. onCreate either hands off to
 * WelcomeActivity and finishes, or does the full setup: it records telephony and screen class in
 * the ApplicationHelper singleton, attaches the toolbar, builds the navigation drawer and, when
 * permissions are held, shows the changelog dialog. Subclasses supply the layout through
 * getLayoutResId and opt into the drawer by overriding getSelectedItemId; the default of -1 skips
 * the drawer entirely. Drawer clicks go through the Handler, with a delay, into launchItem. Footer
 * button touches go through openLink to openUrl, whose browser chooser reports back in
 * onActivityResult under request code 2222.
 */
package de.torrotia.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import de.torrotia.ApplicationHelper;
import de.torrotia.R;
import de.torrotia.fragments.ChangelogDialogFragment;
import de.torrotia.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the click and touch listeners itself so the drawer footer buttons can register the
 * activity directly.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Created only on the non-welcome path of onCreate; scheduleItemClick uses it to post delayed
     * launches on the main thread.
     */
    private Handler handler;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_textview)
    TextView toolbarTextView;

    /**
     * Kept builder for the drawer; drawerLayout holds the built result.
     */
    private DrawerBuilder drawer;

    /**
     * Stays null when getSelectedItemId returns -1 or the welcome path was taken, which is why
     * every use checks it first.
     */
    private Drawer drawerLayout;

    /**
     * Copy of the creation bundle, passed to both drawer builders for restoring; null means a
     * fresh start, so setupDrawer applies the initial expansion and selection.
     */
    private Bundle savedState;

    /**
     * Press-state overlays inside the footer buttons, set only when the matching button exists;
     * updateIconVisibility shows them while a finger is down.
     */
    ImageView facebookIcon;
    ImageView youtubeIcon;
    ImageView googleIcon;
    ImageView twitterIcon;
    ImageView xingIcon;
    ImageView blogIcon;

    private AccountHeader accountHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, since binding looks the ids up in
        // the inflated layout.
        setContentView(getLayoutResId());

        ButterKnife.bind(this);


        // When a welcome step is pending, this activity finishes at once, leaving handler, toolbar
        // and drawer unset.
        if (WelcomeActivity.hasActiveStep(this)) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            handler = new Handler();
            savedState = savedInstanceState;

            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            // The phone type decides whether ApplicationHelper's telephony flag is changed below.
            int phoneType = telephonyManager.getPhoneType();
            // Only devices reporting PHONE_TYPE_NONE change the telephony flag; every other phone
            // type leaves it as it was.
            switch (phoneType) {
                case TelephonyManager.PHONE_TYPE_NONE:
                    ApplicationHelper.getInstance().setTelephonyAvailable(false);
                    break;
            }
            // The resource value differs by device configuration; any value other than the two
            // tablet strings counts as a phone screen. The flags are only ever set to true here,
            // never cleared.
            String screen_type = getResources().getString(R.string.screen_type);
            if (screen_type.equals("7-inch-tablet")) {
                ApplicationHelper.getInstance().setSevenInchTablet(true);
            } else if (screen_type.equals("10-inch-tablet")) {
                ApplicationHelper.getInstance().setTenInchTablet(true);
            } else {
                ApplicationHelper.getInstance().setPhoneScreen(true);
            }
            setupToolbar();
            setupDrawer();

            // The changelog is shown only once the required permissions are granted.
            if (PermissionHelper.hasRequiredPermissions(this)) {
                DialogFragment dialog = new ChangelogDialogFragment();
                showChangelogDialog(dialog);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise leaves the screen; the null check
        // covers activities without a drawer.
        if (drawerLayout != null && drawerLayout.isDrawerOpen()) {
            drawerLayout.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Layout passed to setContentView; it must contain app_bar_layout, toolbar and
     * toolbar_textview for the binding to succeed.
     */
    public abstract int getLayoutResId();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to views inflated
        // from this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void setupToolbar() {
        // Falls back to a manual lookup if binding left the field empty; if no toolbar is found at
        // all, no support action bar is set.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (null != toolbar) {
                setSupportActionBar(toolbar);
            }
        } else {
            setSupportActionBar(toolbar);
        }
    }

    private void setupDrawer() {
        // Activities that keep the default id of -1 get no drawer, header or footer buttons.
        if (getSelectedItemId() == -1)
            return;
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withSelectionListEnabledForSingleProfile(false)
                .withHeaderBackground(R.drawable.navigation_header)
                .withSavedInstance(savedState)
                .build();

        // Each item's tag equals its identifier. The two expandable headers (19 and 20) are not
        // selectable, and launchItem has no branch for them, so clicking one only expands or
        // collapses it.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withAccountHeader(accountHeader)
                .withToolbar(toolbar)
                .withItemAnimator(new android.support.v7.widget.DefaultItemAnimator())
                .withStickyFooter(R.layout.social_buttons)
                .withStickyFooterDivider(true)
                .withStickyFooterShadow(true)
                .addDrawerItems(new PrimaryDrawerItem().withIdentifier(0L).withName(R.string.navdrawer_item_notrufnummern).withIcon(GoogleMaterial.Icon.gmd_language).withTag(0),
                        new PrimaryDrawerItem().withIdentifier(2L).withName(R.string.navdrawer_item_beratung_vor_ort).withIcon(GoogleMaterial.Icon.gmd_person_pin_circle).withTag(2),
                        new ExpandableDrawerItem().withName(R.string.navdrawer_header_schaden_hotline).withIcon(GoogleMaterial.Icon.gmd_phone).withIdentifier(19L).withSelectable(false).withSubItems(
                                new SecondaryDrawerItem().withName(R.string.navdrawer_item_schaden_kfz).withIdentifier(3L).withIcon(ContextCompat.getDrawable(this, R.drawable.transparent)).withLevel(2).withTag(3),
                                new SecondaryDrawerItem().withName(R.string.navdrawer_item_schaden_haftpflicht).withIdentifier(4L).withIcon(ContextCompat.getDrawable(this, R.drawable.transparent)).withLevel(2).withTag(4),
                                new SecondaryDrawerItem().withName(R.string.navdrawer_item_schaden_hausrat_wohnge).withIdentifier(5L).withIcon(ContextCompat.getDrawable(this, R.drawable.transparent)).withLevel(2).withTag(5),
                                new SecondaryDrawerItem().withName(R.string.navdrawer_item_schaden_rechtsschutz).withIdentifier(6L).withIcon(ContextCompat.getDrawable(this, R.drawable.transparent)).withLevel(2).withTag(6),
                                new SecondaryDrawerItem().withName(R.string.navdrawer_item_schaden_unfall).withIdentifier(7L).withIcon(ContextCompat.getDrawable(this, R.drawable.transparent)).withLevel(2).withTag(7)
                        ),
                        new PrimaryDrawerItem().withIdentifier(8L).withName(R.string.navdrawer_item_meine_huk).withIcon(R.drawable.huk_schild).withTag(8),
                        new ExpandableDrawerItem().withName(R.string.navdrawer_header_infos_app).withIcon(GoogleMaterial.Icon.gmd_perm_device_information).withIdentifier(20L).withSelectable(false).withSubItems(
                                new SecondaryDrawerItem().withIdentifier(9L).withName(R.string.navdrawer_item_impressum).withIcon(ContextCompat.getDrawable(this, R.drawable.transparent)).withLevel(2).withTag(9),
                                new SecondaryDrawerItem().withIdentifier(10L).withName(R.string.navdrawer_item_datenschutz).withIcon(ContextCompat.getDrawable(this, R.drawable.transparent)).withLevel(2).withTag(10),
                                new SecondaryDrawerItem().withIdentifier(11L).withName(R.string.navdrawer_item_verwendete_lizenzen).withIcon(ContextCompat.getDrawable(this, R.drawable.transparent)).withLevel(2).withTag(11)
                        )
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, final int position, IDrawerItem drawerItem) {
                        // Returning false does not consume the click, so the library's default
                        // handling still runs; the launch itself happens later through the
                        // Handler.
                        scheduleItemClick(drawerItem.getIdentifier(), view);
                        return false;
                    }
                })
                .withSavedInstance(savedState);

        drawerLayout = drawer.build();

        // On a fresh start, the section holding the current screen's item is expanded and the item
        // highlighted; a restored drawer already carries both from the saved bundle.
        if (savedState == null) {
            openDrawerForItem(getSelectedItemId());
            selectDrawerItem(getSelectedItemId());
        }

        // The buttons come from the sticky footer layout; each is optional and is wired only if
        // found, with touches driving the icon highlight and opening links.
        FrameLayout socialFacebookBtn = (FrameLayout) findViewById(R.id.btnFacebook);
        if (socialFacebookBtn != null) {
            facebookIcon = (ImageView) socialFacebookBtn.findViewById(R.id.img_facebook);
            socialFacebookBtn.setOnClickListener(this);
            socialFacebookBtn.setOnTouchListener(this);
        }

        FrameLayout socialYoutubeBtn = (FrameLayout) findViewById(R.id.btnYoutube);
        if (socialYoutubeBtn != null) {
            youtubeIcon = (ImageView) socialYoutubeBtn.findViewById(R.id.img_youtube);
            socialYoutubeBtn.setOnClickListener(this);
            socialYoutubeBtn.setOnTouchListener(this);
        }

        FrameLayout socialTwitterBtn = (FrameLayout) findViewById(R.id.btnTwitter);
        if (socialTwitterBtn != null) {
            twitterIcon = (ImageView) socialTwitterBtn.findViewById(R.id.img_twitter);
            socialTwitterBtn.setOnClickListener(this);
            socialTwitterBtn.setOnTouchListener(this);
        }

        FrameLayout socialGoogleBtn = (FrameLayout) findViewById(R.id.btnGoogle);
        if (socialGoogleBtn != null) {
            googleIcon = (ImageView) socialGoogleBtn.findViewById(R.id.img_google);
            socialGoogleBtn.setOnClickListener(this);
            socialGoogleBtn.setOnTouchListener(this);
        }

        FrameLayout socialXingBtn = (FrameLayout) findViewById(R.id.btnXing);
        if (socialXingBtn != null) {
            xingIcon = (ImageView) socialXingBtn.findViewById(R.id.img_xing);
            socialXingBtn.setOnClickListener(this);
            socialXingBtn.setOnTouchListener(this);
        }

        FrameLayout socialBlogBtn = (FrameLayout) findViewById(R.id.btnHukBlog);
        if (socialBlogBtn != null) {
            blogIcon = (ImageView) socialBlogBtn.findViewById(R.id.img_blog);
            socialBlogBtn.setOnClickListener(this);
            socialBlogBtn.setOnTouchListener(this);
        }
    }

    private void scheduleItemClick(final long identifier, final View view) {
        // Clicking the current screen's own item does nothing; for example, in an activity
        // returning 4, a click on identifier 4 posts no launch. Others run launchItem 350 ms
        // later.
        if (identifier != getSelectedItemId()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchItem(identifier, view);
                }
            }, 350);
        }
    }

    /**
     * Maps a drawer identifier to its destination. Identifier 100 has no drawer item, so it is
     * reached only by direct calls; it passes the current screen's id on to SchadenTippsActivity.
     */
    protected void launchItem(long identifier, View view) {
        // The reveal origin is the horizontal centre and top edge of the clicked view; for
        // example, a view at (0, 200) that is 300 px wide gives (150, 200). Without a view the
        // origin stays (0, 0).
        int[] revealPosition = new int[2];
        if (view != null) {
            view.getLocationOnScreen(revealPosition);
            revealPosition[0] += view.getWidth() / 2;
        } else {
            revealPosition[0] = 0;
            revealPosition[1] = 0;
        }

        if (identifier == 0) {
            NotrufActivity.start(revealPosition, this);
        } else if (identifier == 2) {
            BeratungVorOrtActivity.startWithReveal(revealPosition, this);
        } else if (identifier == 3) {
            SchadenKfzActivity.start(revealPosition, this);
        } else if (identifier == 4) {
            SchadenHaftpflichtActivity.start(revealPosition, this);
        } else if (identifier == 5) {
            SchadenHausratWohngActivity.start(revealPosition, this);
        } else if (identifier == 6) {
            SchadenRechtsschutzActivity.start(revealPosition, this);
        } else if (identifier == 7) {
            SchadenUnfallActivity.start(revealPosition, this);
        } else if (identifier == 8) {
            // Identifier 8 opens a URL instead of a screen and reselects the current screen's item
            // in the drawer.
            openUrl(getString(R.string.urlMeinLogin), true);
        } else if (identifier == 9) {
            HukInfoActivity.startWithReveal(revealPosition, 9, this);
        } else if (identifier == 10) {
            HukInfoActivity.startWithReveal(revealPosition, 10, this);
        } else if (identifier == 11) {
            UsedLicenceActivity.start(revealPosition, this);
        } else if (identifier == 100) {
            SchadenTippsActivity.start(revealPosition, getSelectedItemId(), this);
        }

        // Suppresses the default window animation for whatever was started above.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2222 is the request code used by openUrl. On the older-platform path,
        // ACTION_PICK_ACTIVITY returns the chosen app-specific intent, which is started here only
        // if it names a component.
        if (requestCode == 2222 && null != data && data.getComponent() != null) {
            if (null != data && !TextUtils.isEmpty(data.getComponent().flattenToShortString())) {
                startActivity(data);
            }
        }
    }

    /**
     * Null intents are silently skipped.
     */
    protected void startIntentIfPresent(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    protected void startActivityWithBackStack(Intent intent) {
        // From JELLY_BEAN on, the target's declared parent chain is built as a back stack; before
        // that, the target is started and this activity finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            taskStackBuilder.addNextIntentWithParentStack(intent);
            taskStackBuilder.startActivities();
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each saveInstanceState call returns the bundle to pass on, so the drawer and header
        // state are chained into the one given to super.
        Bundle state = outState;
        // the drawer and its header only exist when an item is selected
        if (drawerLayout != null) {
            state = drawerLayout.saveInstanceState(state);
        }
        if (accountHeader != null) {
            state = accountHeader.saveInstanceState(state);
        }
        super.onSaveInstanceState(state);
    }

    /**
     * Looks up the manifest parent of source first, then that of targetClass. With neither found
     * it falls back to a back press. When the parent belongs to a different task, the task is
     * rebuilt with its parent stack; otherwise the activity navigates up within the current one.
     */
    public static void navigateUp(Activity source, Class<? extends Activity> targetClass) {
        Intent upIntent = NavUtils.getParentActivityIntent(source);
        if (upIntent == null && targetClass != null) {
            try {
                upIntent = NavUtils.getParentActivityIntent(source, targetClass);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (upIntent == null) {
            source.onBackPressed();
            return;
        }

        if (NavUtils.shouldUpRecreateTask(source, upIntent)) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(source);
            taskStackBuilder.addNextIntentWithParentStack(upIntent);
            taskStackBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(source, upIntent);
        }
    }

    /**
     * Requires a support action bar, so it is valid only after setupToolbar has found a toolbar.
     */
    protected void enableHomeButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onContentLoaded() {
    }

    /**
     * expand takes an adapter position rather than an item identifier: items 3 to 7 expand
     * position 3, and items 9 to 11 expand position 5. Any other id leaves the sections as they
     * are.
     */
    protected void openDrawerForItem(int menuItemId) {
        if (this.drawerLayout != null) {
            // expand the section that holds the selected item
            if (
                    menuItemId == 3 ||
                            menuItemId == 4 ||
                            menuItemId == 5 ||
                            menuItemId == 6 ||
                            menuItemId == 7
                    ) {
                this.drawerLayout.getExpandableExtension().expand(3, true);
            }

            if (
                    menuItemId == 10 ||
                            menuItemId == 9 ||
                            menuItemId == 11
                    ) {
                this.drawerLayout.getExpandableExtension().expand(5, true);
            }
        }
    }

    /**
     * Subclasses override this with their drawer identifier; -1 means no drawer.
     */
    protected int getSelectedItemId() {
        return -1;
    }

    public void selectDrawerItem(int menuItemId) {
        if (this.drawerLayout != null) {
            // Passing false selects the item without firing the click listener, so no launch is
            // scheduled.
            this.drawerLayout.setSelection(menuItemId, false);
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbarTextView != null) {
            toolbarTextView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // The button id picks the URL; unknown ids keep "", and btnFacebook gives null, and
        // openLink ignores both.
        String url = "";
        switch (v.getId()) {
            case R.id.btnFacebook:
                url = null;
                break;
            case R.id.btnYoutube:
                url = getResources().getString(R.string.url_youtube);
                break;
            case R.id.btnGoogle:
                url = getResources().getString(R.string.url_google);
                break;
            case R.id.btnTwitter:
                url = getResources().getString(R.string.url_twitter);
                break;
            case R.id.btnXing:
                url = getResources().getString(R.string.url_xing);
                break;
            case R.id.btnHukBlog:
                url = getResources().getString(R.string.url_huk_blog);
                break;
        }
        openLink(url);
    }

    public void openLink(String url) {
        // "facebook" is a marker rather than a URL and routes to openFacebook; null or empty
        // strings are ignored.
        if ("facebook".equalsIgnoreCase(url)) {
            openFacebook();
        } else if (url != null && url.length() > 0) {
            openUrl(url, false);
        }
    }

    private void openUrl(String url, boolean selectDrawerItem) {
        // Used for drawer item 8 so the highlight returns to the current screen's item.
        if (selectDrawerItem) {
            selectDrawerItem(getSelectedItemId());
        }

        // Up to LOLLIPOP_MR1, a picker lists one intent per matching package, and the choice
        // returns through onActivityResult. Newer platforms use the system chooser. In both cases
        // nothing starts if no app can view the URL.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<Intent> targetShareIntents = new ArrayList<>();
            Intent shareIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));

            // An empty result means no app handles the URL, so nothing is started.
            List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
            if (!resInfos.isEmpty()) {
                for (ResolveInfo resInfo : resInfos) {
                    String packageName = resInfo.activityInfo.packageName;
                    Intent target = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    target.setPackage(packageName);
                    targetShareIntents.add(target);
                }

                Intent chooserIntent = new Intent();
                chooserIntent.setAction(Intent.ACTION_PICK_ACTIVITY);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.chooseBrowserText));
                chooserIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Intent[0]));

                startActivityForResult(chooserIntent, 2222);
            }
        } else {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.chooseBrowserText));
            // Verify the original intent will resolve to at least one activity
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(chooserIntent, 2222);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed by returning true. A link opens only on ACTION_UP, so a press
        // followed by a lift on btnYoutube opens url_youtube once.
        String url = "";
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                com.orhanobut.logger.Logger.i("down");
                break;
            case MotionEvent.ACTION_UP:
                com.orhanobut.logger.Logger.i("up");
            default:
                break;
        }
        // For btnFacebook the "facebook" marker is used, so openLink sends it to openFacebook.
        switch (v.getId()) {
            case R.id.btnFacebook:
                url = "facebook";
                updateIconVisibility(event, facebookIcon);
                break;
            case R.id.btnYoutube:
                url = getResources().getString(R.string.url_youtube);
                updateIconVisibility(event, youtubeIcon);
                break;
            case R.id.btnGoogle:
                url = getResources().getString(R.string.url_google);
                updateIconVisibility(event, googleIcon);
                break;
            case R.id.btnTwitter:
                url = getResources().getString(R.string.url_twitter);
                updateIconVisibility(event, twitterIcon);
                break;
            case R.id.btnXing:
                url = getResources().getString(R.string.url_xing);
                updateIconVisibility(event, xingIcon);
                break;
            case R.id.btnHukBlog:
                url = getResources().getString(R.string.url_huk_blog);
                updateIconVisibility(event, blogIcon);
                break;
            default:
                break;
        }
        if (!url.isEmpty() && event.getAction() == MotionEvent.ACTION_UP) {
            openLink(url);
        }
        return true;
    }

    private void updateIconVisibility(MotionEvent event, ImageView icon) {
        // Only ACTION_DOWN shows the icon; any other action, such as a move, lift or cancel, hides
        // it again.
        icon.setVisibility(event.getAction() == MotionEvent.ACTION_DOWN ? View.VISIBLE : View.GONE);
    }

    private void openFacebook() {
        try {
            // getPackageInfo throws when the package is not installed, and the catch then opens
            // the web URL; catching Exception also covers a failing startActivity.
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_facebook_app)));
            startActivity(intent);
        } catch (Exception e) {
            openUrl(getString(R.string.url_facebook_web), false);
        }
    }

    private void showChangelogDialog(DialogFragment dialog) {
        if (dialog != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // A dialog already added under the same tag is removed in the same transaction, so
            // showing it again replaces it rather than stacking a second copy.
            Fragment prev = fragmentManager.findFragmentByTag("changelogdemo_dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            dialog.show(ft, "changelogdemo_dialog");
        }
    }

}
