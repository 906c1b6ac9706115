/*
 * Application subclass that, on creation, stores itself in a static field, builds a shared
 * two-decimal US number formatter and picks a device identifier. Its static helpers depend on
 * onCreate having run.
 */
package com.melrolio.kingdom;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Kingdom extends Application {
    public static String deviceId = "";

    public static Application application = null;
    private static DecimalFormat decimalFormat = null;

    public static long getLongPreference(String key, long defValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext());
        // Returns defValue when the key is absent or no preferences object is available.
        if (settings != null && settings.contains(key)) {
            return settings.getLong(key, defValue);
        }
        return defValue;
    }

    public static String formatNumber(double number) {
        // Uses US grouping and exactly two decimals, so 1234.5 becomes "1,234.50".
        return decimalFormat.format(number);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);

        TelephonyManager tManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tManager.getDeviceId();
        // Falls back to ANDROID_ID when the telephony id is null, empty or shorter than 6
        // characters. The fallback must be longer than 6 characters and differ from the setting's
        // key name, or else the telephony value, which may be null, is kept.
        if (deviceId == null || deviceId.equals("") || deviceId.length() < 6) {
            String androidId = Settings.Secure.getString(getBaseContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && androidId.compareTo("") != 0 &&
                    androidId.compareTo(Settings.Secure.ANDROID_ID) != 0 &&
                    androidId.length() > 6) {
                deviceId = androidId;
            }
        }
    }
}
