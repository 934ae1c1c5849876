/*
 * True only when the context's current configuration is landscape; portrait or an undefined
 * orientation gives false.
 */
package com.tellerel.sdk2.utils;

import android.content.Context;
import android.content.res.Configuration;

public class AppUtils {

    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
