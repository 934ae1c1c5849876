package com.tellerel.sdk2.utils.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellerel.sdk2.utils.ActivityUitls;
import com.tellerel.sdk2.utils.CPResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        ActivityUitls.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The dialog of the fragment with this tag, once pending work has run; null when it is gone. */
    public static Dialog dialog(Activity activity, String tag) {
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    /** The text of the named TextView, or of the page in the named frame. */
    public static String shown(Dialog dialog, String viewName) {
        View view = dialog.findViewById(CPResourceUtil.getId(viewName));
        if (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    @Test
    public void loadingStartShowsTextAndDismissCloses() {
        // The first dialog's late onDestroy must not forget the second one.
        LoadingDialogFragment.loadingStart(activity, "First");
        dialog(activity, "LoadingDialog");
        LoadingDialogFragment.loadingStart(activity, "Wait");
        Dialog dialog = dialog(activity, "LoadingDialog");
        assertTrue(dialog.isShowing());
        assertEquals("Wait", shown(dialog, "tv1"));
        LoadingDialogFragment.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
        assertNull(dialog(activity, "LoadingDialog"));
    }

    @Test
    public void loadingNullTextShowsDefault() {
        LoadingDialogFragment.loadingStart(activity, null);
        assertEquals("加载中...", shown(dialog(activity, "LoadingDialog"), "tv1"));
    }

    @Test
    public void loadingWithNonActivityContextShowsNothing() {
        LoadingDialogFragment.loadingStart(RuntimeEnvironment.getApplication(), "Wait");
        assertNull(dialog(activity, "LoadingDialog"));
    }
}
