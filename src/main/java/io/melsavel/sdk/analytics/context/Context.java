/*
 * A snapshot of device, locale, clock and application details, taken when the object is built and
 * sent as the context report. Field initializers copy the SDK's key and version, and the
 * constructor fills in the rest from Melsavel.appContext, Build, the default locale and time
 * zone, and the package manager. Melsavel.run must therefore have stored a context before any
 * instance is created.
 */
package io.melsavel.sdk.analytics.context;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import io.melsavel.sdk.Melsavel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Context {

    /**
     * Copied when the object is built, so a later key change does not alter snapshots that already
     * exist.
     */
    public String developerKey = Melsavel.developerKey;

    public String deviceId;
    public String deviceModel;
    public String os = "android";
    public String osVersion;

    public String systemTime;
    public String systemDate;
    public String timezone;
    public String country;
    public String language;

    public String appName;
    public String appBundleId;
    public String appVersion;
    public String appBuildVersion;
    public String idfv = "";
    public String idfa = "";
    public String sdkVersion = Melsavel.version;

    public Context() {
        // Read through the stored application context; if none was stored, this constructor throws
        // NullPointerException.
        this.deviceId = Settings.Secure.getString(Melsavel.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.deviceModel = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;

        // HH is a 24-hour clock, so 2:05:09 PM becomes 14:05:09; both formats use the default
        // locale and time zone.
        this.systemTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
        this.systemDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // getDisplayName returns the zone's long display name in the default locale, not a zone ID
        // or an offset.
        this.timezone = TimeZone.getDefault().getDisplayName();
        this.country = Locale.getDefault().getCountry();
        this.language = Locale.getDefault().getLanguage();

        this.appName = this.getApplicationName();
        this.appBundleId = Melsavel.appContext.getPackageName();
        this.appVersion = this.getApplicationVersionName();
        this.appBuildVersion = this.getApplicationVersionCode();

    }

    private String getApplicationName() {
        PackageManager packageManager = Melsavel.appContext.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(Melsavel.appContext.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) { }
        // If the lookup failed, the name falls back to Unknown; otherwise the package manager's
        // label for the app is used.
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");

    }


    private String getApplicationVersionName() {
        try {
            return Melsavel.appContext.getPackageManager().getPackageInfo(Melsavel.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) { }
        // Returned when the package is not found; the version code below falls back to 1 in the
        // same way.
        return "v";
    }

    private String getApplicationVersionCode() {
        try {
            // The integer version code is converted to text, so 42 becomes "42".
            return Melsavel.appContext.getPackageManager().getPackageInfo(Melsavel.appContext.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) { }
        return "1";
    }

}
