/*
 * Robolectric tests for the loading and floating dialog fragments, checking what they show through
 * their named views. setUp tracks a fresh activity before each test. The static dialog and shown
 * helpers, also used by Example, flush pending fragment work and read a dialog's text. The
 * floating dialog also reacts to posts on the shared EventBus, so teardown closes it.
 */
package com.tellerel.sdk2.utils.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.beans.UserBallBean;
import com.tellerel.sdk2.utils.ActivityUitls;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.tellerel.sdk2.utils.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Must come before buildActivity, so the activity is tracked and CPResourceUtil can
        // resolve ids.
        ActivityUitls.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeFloatDialogs() {
        // Dialogs left open would stay on the static bus for the next test.
        EventBus.getInstance().post("close_float_dialog");
        // The lookup flushes fragment work and idles the looper, so the close takes effect before
        // the next test starts.
        dialog(activity, "FloatDialogFragment");
    }

    public static Dialog dialog(Activity activity, String tag) {
        // Applies committed show or dismiss transactions now, then runs messages posted to the
        // main looper, so the tag lookup sees the current state. A removed fragment gives null.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    public static String shown(Dialog dialog, String viewName) {
        View view = dialog.findViewById(CPResourceUtil.getId(viewName));
        // frame_content holds the page TextView, which NavUtils2 adds as its only child; tv1 is
        // read directly and must be a TextView.
        if (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    @Test
    public void loadingStartShowsTextAndDismissCloses() {
        // The first dialog's late onDestroy must not forget the second one.
        LoadingDialogFragment.loadingStart(activity, "First");
        // Flushing here makes the first dialog live before the second loadingStart replaces it.
        dialog(activity, "LoadingDialog");
        LoadingDialogFragment.loadingStart(activity, "Wait");
        Dialog dialog = dialog(activity, "LoadingDialog");
        assertTrue(dialog.isShowing());
        assertEquals("Wait", shown(dialog, "tv1"));
        LoadingDialogFragment.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
        // Dismissing before the show has been flushed must still leave no LoadingDialog fragment.
        LoadingDialogFragment.loadingStart(activity, "Wait");
        LoadingDialogFragment.dismissLoadingDialog();
        assertNull(dialog(activity, "LoadingDialog"));
    }

    @Test
    public void loadingShowsDefaultTextAndNothingWithoutActivity() {
        // An Application is not an Activity, so no dialog appears; a null text then falls back to
        // the default string.
        LoadingDialogFragment.loadingStart(RuntimeEnvironment.getApplication(), "Wait");
        assertNull(dialog(activity, "LoadingDialog"));
        LoadingDialogFragment.loadingStart(activity, null);
        assertEquals("加载中...", shown(dialog(activity, "LoadingDialog"), "tv1"));
    }

    private Dialog showFloat(String title) {
        FloatDialogFragment.show(activity.getFragmentManager(), new Nav.NavBuilder(title, "SDK2001").build());
        return dialog(activity, "FloatDialogFragment");
    }

    private static void postNav(String title) {
        // Posts the nav as a JSON String, the form the floating dialog navigates on.
        EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder(title, "SDK2002").build()));
    }

    @Test
    public void floatShowsNavPageFillingWindowInPortrait() {
        Dialog dialog = showFloat("Gifts");
        assertTrue(dialog.isShowing());
        assertEquals("Gifts", shown(dialog, "frame_content"));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.findViewById(CPResourceUtil.getId("frame_content")).getLayoutParams().height);
    }

    @Test
    public void floatForBeanShowsDefaultNav() {
        FloatDialogFragment.show(activity.getFragmentManager(), new UserBallBean());
        // With a bean instead of a Nav, the default title is shown.
        assertEquals("悬浮球", shown(dialog(activity, "FloatDialogFragment"), "frame_content"));
    }

    @Test
    public void floatNavigatesOnNavJsonAndDropsOtherMessages() {
        Dialog dialog = showFloat("Gifts");
        postNav("Account");
        assertEquals("Account", shown(dialog, "frame_content"));
        // A string that is not nav JSON leaves both the page and the dialog unchanged.
        EventBus.getInstance().post("not a nav");
        assertEquals("Account", shown(dialog, "frame_content"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void floatClosesOnMessageOrTapAndLeavesBus() {
        Dialog first = showFloat("Gifts");
        EventBus.getInstance().post("close_float_dialog");
        assertFalse(first.isShowing());
        Dialog second = showFloat("Account");
        // A tap on the view named view closes the dialog and removes its fragment.
        second.findViewById(CPResourceUtil.getId("view")).performClick();
        assertNull(dialog(activity, "FloatDialogFragment"));
        assertFalse(second.isShowing());
        // Were it still on the bus, its jump would fail and print.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures System.err around the post and restores it before asserting, so any failure
        // output still reaches the real stream.
        System.setErr(new PrintStream(printed));
        postNav("Vip");
        System.setErr(err);
        assertEquals("", printed.toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void floatInLandscapeKeepsFrameWidthAtTopStart() {
        Dialog dialog = showFloat("Gifts");
        int width = dialog.findViewById(CPResourceUtil.getId("frame_content")).getLayoutParams().width;
        // Landscape keeps the frame 300 dp wide, converted to pixels: at density 2.0 that is 600.
        assertEquals(Math.round(300 * activity.getResources().getDisplayMetrics().density), width);
        assertEquals(Gravity.TOP | Gravity.START, dialog.getWindow().getAttributes().gravity);
    }
}
