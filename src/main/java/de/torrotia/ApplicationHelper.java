/*
 * Application subclass that sets up app-wide services and holds shared state for the rest of the
 * app. attachBaseContext wraps the base context for Iconics and starts ACRA crash reporting, which
 * the class annotation configures. onCreate then stores the singleton, sets Calligraphy's default
 * font and turns Logger output off. Its fields hold a telephony flag, screen-class flags and the
 * loaded country list, and later callers reach them through getInstance.
 */
package de.torrotia;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import de.torrotia.model.CountryInfo;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Crash reports are shown to the user in a dialog, and only the listed report fields are
 * collected; this configuration takes effect when ACRA.init runs in attachBaseContext.
 */
@ReportsCrashes(formUri = "", mailTo = "crashreports@company.example", mode = ReportingInteractionMode.DIALOG,
        // notification icon
        resNotifTickerText = R.string.crash_notif_ticker_text, resNotifTitle = R.string.crash_notif_title, resNotifText = R.string.crash_notif_text, resNotifIcon = android.R.drawable.stat_notify_error,
        // dialog
        resDialogText = R.string.crash_dialog_text, resDialogIcon = android.R.drawable.ic_dialog_info, resDialogTitle = R.string.crash_dialog_title, resDialogCommentPrompt = R.string.crash_dialog_comment_prompt, resDialogOkToast = R.string.crash_dialog_ok_toast,
        // toast
        resToastText = R.string.crash_toast_text, customReportContent = {ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME,
        ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.CUSTOM_DATA, ReportField.STACK_TRACE, ReportField.LOGCAT, ReportField.USER_COMMENT, ReportField.USER_CRASH_DATE, ReportField.SHARED_PREFERENCES, ReportField.DEVICE_FEATURES})
public class ApplicationHelper extends Application {

    // Set by onCreate. Until then it is null, or holds the object that getInstance created itself.
    private static ApplicationHelper instance;
    // Telephony counts as available until setTelephonyAvailable turns it off.
    private boolean telephonyAvailable = true;
    // Screen-class flags start false and change only through their setters.
    private boolean phoneScreen = false;
    private boolean sevenInchTablet = false;
    private boolean tenInchTablet = false;

    // Null until setCountries runs, so getCountries returns null before then.
    private ArrayList<CountryInfo> countries;

    // The method is synchronized so that two threads calling before onCreate cannot each construct
    // an instance. One built this way is later replaced when onCreate assigns instance.
    public static synchronized ApplicationHelper getInstance() {
        if (instance == null) {
            instance = new ApplicationHelper();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before it is passed up, so lookups made through this
        // application go through the Iconics wrapper.
        super.attachBaseContext(com.mikepenz.iconics.context.IconicsContextWrapper.wrap(base));
        // ACRA.init runs after super.attachBaseContext because it needs this application's base
        // context to be attached.
        ACRA.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps, so getInstance returns the running application
        // from this point on.
        instance = this;
        //Calligraphy
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HelveticaNeueLTCom-Cn.ttf").setFontAttrId(R.attr.fontPath).build());

        //LoggerConfig
        Logger.init("Logger").logLevel(com.orhanobut.logger.LogLevel.NONE);
    }

    public boolean isTelephonyAvailable() {
        return telephonyAvailable;
    }

    public void setTelephonyAvailable(boolean telephonyAvailable) {
        this.telephonyAvailable = telephonyAvailable;
    }

    public void setPhoneScreen(boolean phoneScreen) {
        this.phoneScreen = phoneScreen;
    }

    public void setSevenInchTablet(boolean sevenInchTablet) {
        this.sevenInchTablet = sevenInchTablet;
    }

    public void setTenInchTablet(boolean tenInchTablet) {
        this.tenInchTablet = tenInchTablet;
    }

    public ArrayList<CountryInfo> getCountries() {
        return countries;
    }

    // Stores the caller's list reference directly, so later changes to that list are seen through
    // getCountries.
    public void setCountries(ArrayList<CountryInfo> countries) {
        this.countries = countries;
    }
}
