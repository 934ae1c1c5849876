/*
 * Walks the loading and floating dialogs through the same steps DialogsTest asserts, printing
 * after each one the text shown and whether the dialog is showing. Loading calls come first. Then
 * the floating dialog is opened from a nav, moved by posted nav JSON, left alone by other strings,
 * closed by a message, reopened from a bean and closed by a tap.
 */
package com.tellerel.sdk2;

import android.app.Activity;
import android.app.Dialog;

import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.beans.UserBallBean;
import com.tellerel.sdk2.utils.ActivityUitls;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.dialog.DialogsTest;
import com.tellerel.sdk2.utils.dialog.FloatDialogFragment;
import com.tellerel.sdk2.utils.dialog.LoadingDialogFragment;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.tellerel.sdk2.utils.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
    private Activity activity;

    /**
     * Reads through DialogsTest.dialog, which flushes pending fragment work first. Text is read
     * only while the dialog is showing: from tv1 for the loading dialog, and from frame_content's
     * page otherwise.
     */
    private void print(String step, String tag) {
        Dialog dialog = DialogsTest.dialog(activity, tag);
        boolean showing = dialog != null && dialog.isShowing();
        String text = showing ? DialogsTest.shown(dialog, tag.equals("LoadingDialog") ? "tv1" : "frame_content") : "";
        System.out.println(step + " -> \"" + text + "\", showing: " + showing);
    }

    @Test
    public void run() {
        // The host: once, before its first activity.
        ActivityUitls.init(RuntimeEnvironment.getApplication());
        // setup drives creation, so onActivityCreated makes this the top activity that
        // CPResourceUtil resolves ids against.
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadingDialogFragment.loadingStart(activity, "Wait");
        print("loadingStart(activity, \"Wait\")", "LoadingDialog");
        LoadingDialogFragment.loadingStart(activity, null);
        print("loadingStart(activity, null)", "LoadingDialog");
        LoadingDialogFragment.dismissLoadingDialog();
        print("dismissLoadingDialog()", "LoadingDialog");
        // An Application is not an Activity; DialogsTest expects no loading dialog from this call.
        LoadingDialogFragment.loadingStart(RuntimeEnvironment.getApplication(), "Wait");
        print("loadingStart(application, \"Wait\")", "LoadingDialog");

        FloatDialogFragment.show(activity.getFragmentManager(), new Nav.NavBuilder("Gifts", "SDK2001").build());
        print("show(fm, Gifts nav)", "FloatDialogFragment");
        EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("Account", "SDK2002").build()));
        print("post(Account nav JSON)", "FloatDialogFragment");
        // Not nav JSON, so DialogsTest expects the page to stay on Account.
        EventBus.getInstance().post("hello");
        print("post(\"hello\")", "FloatDialogFragment");
        EventBus.getInstance().post("close_float_dialog");
        print("post(\"close_float_dialog\")", "FloatDialogFragment");
        FloatDialogFragment.show(activity.getFragmentManager(), new UserBallBean());
        print("show(fm, userBallBean)", "FloatDialogFragment");
        DialogsTest.dialog(activity, "FloatDialogFragment").findViewById(CPResourceUtil.getId("view")).performClick();
        print("tap on view", "FloatDialogFragment");
    }
}
