package com.ralneno.pipcam.ashwiniisaiks;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.mobmatrix.mobmatrixappwall.rest.AppWall;

public class AdClass {
    /** Folder under external storage that SlicesFour saves pictures into. */
    public static String storname = "PIP Camera";

    /** Stores a flag in the app's default SharedPreferences. */
    public void firstshare(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /** Asks the app-wall service for the wall shown when the user leaves the app. */
    public static void ExitAppWall(Activity activity) {
        AppWall.requestExitWall(activity);
    }
}
