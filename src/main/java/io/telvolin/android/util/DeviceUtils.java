package io.telvolin.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.telvolin.android.app.AndroidApplication;

import java.util.Locale;

/**
 * What the app tells about the device it runs on.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getSdkType() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The app's version name, as the manifest gives it.
     */
    public static String getAppVersion() {
        Context context = AndroidApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The network's country, else the SIM's, else the locale's, as an upper-case ISO code.
     */
    @NonNull
    public static String getCountryCode(@NonNull Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (telephony != null) {
            country = telephony.getNetworkCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }
}
