// Stand-in for the app-wall ad service, which is not served here: there is no wall server, so
// asking for the exit wall loads nothing.
package com.mobmatrix.mobmatrixappwall.rest;

import android.app.Activity;

public class AppWall {
    public static void requestExitWall(Activity activity) {
    }
}
