/*
 * Keeps process-wide app state in static fields. On creation the application registers a
 * battery-changed receiver that turns each broadcast into a percentage from 0 to 100 in
 * batteryLife. getCommonOptions copies user settings from the default SharedPreferences into the
 * prf fields, at most once per MIN_BEFORE_LOAD_INTERVAL. The same preferences also store per-name
 * opt-in flags and a launch counter, whose update is guarded so it happens once per process.
 */
package com.quarivik.cigarettebatterywallpaper;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class App extends Application {
    /**
     * Milliseconds that must pass between preference reloads in getCommonOptions.
     */
    final static long MIN_BEFORE_LOAD_INTERVAL = 5000;

    /**
     * Last computed charge percentage; it stays 100 until a battery broadcast arrives.
     */
    public static float batteryLife = 100;

    public static boolean prfDoubleTap = true;
    public static boolean prfSmokeBkg = true;
    public static int  prfBkg = 0;
    public static int prfColor = 0;
    public static boolean onStartRunInThisApp = false;
    public static boolean wasWriteCount = false;


    public static SharedPreferences sharedPref = null;
    /**
     * Time of the last reload; starting at 0 makes the first getCommonOptions call load.
     */
    public static long lastPrefsLoad = 0;



    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 0);
                // Float division gives a percentage: level 37 of scale 50 gives 74. The level is
                // multiplied first, so a whole percentage stays whole (53 of 100 is 53, not
                // 52.99...). A zero scale doesn't throw here, and a positive level then clamps to 100.
                batteryLife = (level * 100) / (float)scale;
                if (batteryLife < 0) {
                    batteryLife = 0;
                }
                if (batteryLife > 100) {
                    batteryLife = 100;
                }


            } catch (Exception e) {
                // The fallback treats the raw level as a percentage, and if even that fails a full
                // battery is assumed.
                try {
                    int level = intent.getIntExtra("level", 0);
                    batteryLife = level;
                } catch (Exception e1) {
                    batteryLife = 100;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registering.
        this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onTerminate() {

        this.unregisterReceiver(this.mBatInfoReceiver);
        super.onTerminate();
    }

    /**
     * Returns false for any name never passed to writeOptIn. sharedPref is created lazily here and
     * then shared with the other helpers.
     */
    public static boolean checkIsOptIn(Context ctx, String adv_name) {
        if (sharedPref == null) {
            sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        }

        return sharedPref.getBoolean(adv_name, false);
    }

    public static void writeOptIn(Context ctx, String adv_name) {
        if (sharedPref == null) {
            sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        }

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(adv_name, true);
        // commit writes to storage before returning, so the flag survives a restart right after
        // this call.
        editor.commit();
    }

    public static void getCommonOptions(Context ctx) {

        long t = System.currentTimeMillis();
        long dif = t - lastPrefsLoad;
        // Example: a load at 10000 ms sets lastPrefsLoad. A call at 13000 gives dif 3000 and keeps
        // the old values, while a call at 15000 reloads.
        if (dif >= MIN_BEFORE_LOAD_INTERVAL) {
            if (sharedPref == null) {
                sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
            }
            lastPrefsLoad = System.currentTimeMillis();


            prfBkg = getListPrefToInt("prfBkg", 0);
            prfDoubleTap = sharedPref.getBoolean("prfDoubleTap", true);
            // Until the first load, the fields keep their initial values; the default here is
            // false, though the field starts true.
            prfSmokeBkg = sharedPref.getBoolean("prfSmokeBkg", false);


            prfColor = sharedPref.getInt("prfColor", -12914681);
        }
    }

    /**
     * List preferences are stored as strings: "2" gives 2, and a non-numeric value gives defVal.
     * sharedPref must already be set, as getCommonOptions does before calling this.
     */
    private static int getListPrefToInt(String prfName, int defVal) {
        String val = sharedPref.getString(prfName, Integer.toString(defVal));
        int iVal = defVal;
        try {
            iVal = Integer.parseInt(val);
        } catch (NumberFormatException e) {

        }
        return iVal;
    }

    public static void OnStart(Context ctx) {
        // The flag makes the body run once per process; the context returned here is not used.
        if (!onStartRunInThisApp) {
            try {
                ctx.getApplicationContext();
            } catch (Exception e) {

            }

            onStartRunInThisApp = true;
        }
    }

    public static boolean isSecondRun(Context ctx) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        int res = sharedPref.getInt("prfRunCount", 0);
        return (res > 0);
    }
    /**
     * Example: the first launch reads 0, stores 1 and returns false. The next launch reads 1,
     * stores 2 and returns true. A repeat call in the same process returns false without writing.
     */
    public static boolean WriteRunCount(Context ctx) {
        if (!wasWriteCount) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);

            int res = sharedPref.getInt("prfRunCount", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("prfRunCount", res + 1);
            editor.commit();
            wasWriteCount = true;
            return (res > 0);
        } else {
            return false;
        }
    }

}
