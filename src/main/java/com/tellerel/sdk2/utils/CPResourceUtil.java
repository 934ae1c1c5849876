/*
 * Resolves resource ids by name and type in the package of ActivityUitls' newest activity, so
 * callers pass no Context. An activity must be alive, and an unknown name yields 0 from
 * getIdentifier.
 */
package com.tellerel.sdk2.utils;

import android.content.Context;

public class CPResourceUtil {

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getStyleId(String name) {
        return getIdentifier(name, "style");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    private static int getIdentifier(String name, String type) {
        Context context = ActivityUitls.getTopActivity();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
