package com.tellerel.sdk2;

import android.app.Activity;
import android.app.Dialog;

import com.tellerel.sdk2.utils.ActivityUitls;
import com.tellerel.sdk2.utils.dialog.DialogsTest;
import com.tellerel.sdk2.utils.dialog.LoadingDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example, run by `mvn test -Dtest=Example`: a host's part, then each job, printing
 * what the dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private Activity activity;

    private void print(String step, String tag, String viewName) {
        Dialog dialog = DialogsTest.dialog(activity, tag);
        boolean showing = dialog != null && dialog.isShowing();
        System.out.println(step + " -> " + viewName + ": \"" + (showing ? DialogsTest.shown(dialog, viewName) : "") + "\", showing: " + showing);
    }

    @Test
    public void run() {
        // The host: once, before its first activity.
        ActivityUitls.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadingDialogFragment.loadingStart(activity, "登录中...");
        print("loadingStart(activity, \"登录中...\")", "LoadingDialog", "tv1");
        LoadingDialogFragment.loadingStart(activity, null);
        print("loadingStart(activity, null)", "LoadingDialog", "tv1");
        LoadingDialogFragment.dismissLoadingDialog();
        print("dismissLoadingDialog()", "LoadingDialog", "tv1");
        LoadingDialogFragment.loadingStart(RuntimeEnvironment.getApplication(), "登录中...");
        print("loadingStart(application, \"登录中...\")", "LoadingDialog", "tv1");
    }
}
