/*
 * Shows one non-cancelable loading dialog with a text message, tracked through a static instance
 * so any caller can close it. loadingStart closes any previous dialog before showing a new one,
 * and dismissLoadingDialog and onDestroy clear the static reference.
 */
package com.tellerel.sdk2.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tellerel.sdk2.utils.CPResourceUtil;

public class LoadingDialogFragment extends DialogFragment {

    private static final String KEY_LOADING_TEXT = "loading_text";

    /**
     * Holds the most recently shown dialog. onDestroy clears it only if it still points at the
     * instance being destroyed, so an older dialog destroyed late does not clear a newer one.
     */
    private static LoadingDialogFragment sInstance = null;// 实现单例模式

    /**
     *
     * @param context
     * @param str 提示语
     */
    public static void loadingStart(Context context, String str) {
        // This runs before the Activity check, so a non-Activity context still closes the current
        // dialog but shows nothing new.
        dismissLoadingDialog();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        FragmentManager fragmentManager = activity.getFragmentManager();
        sInstance = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_LOADING_TEXT, str);
        sInstance.setArguments(args);
        // show commits the fragment asynchronously, so isAdded can still be false right after this
        // call.
        sInstance.show(fragmentManager, "LoadingDialog");
    }

    public static void dismissLoadingDialog() {
        if (sInstance == null) {
            return;
        }
        // One not yet added is dismissed, undoing its pending show; an added one only while its
        // dialog shows. Unless cleared below, sInstance stays until onDestroy clears it.
        if (!sInstance.isAdded()) {
            sInstance.dismissAllowingStateLoss();
            return;
        }
        if (sInstance.getDialog() != null && sInstance.getDialog().isShowing()) {
            sInstance.dismissAllowingStateLoss();
            sInstance = null;
        }
    }

    private String mLoadingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, CPResourceUtil.getStyleId("kyzhLoadingDialog"));
        if (getArguments() != null) {
            // Bundle.getString returns the default both when the key is missing and when its value
            // is null, so passing a null str to loadingStart shows the default text.
            mLoadingText = getArguments().getString(KEY_LOADING_TEXT, "加载中...");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(CPResourceUtil.getLayoutId("kyzh_loading_view"), null);
        TextView textView = view.findViewById(CPResourceUtil.getId("tv1"));
        textView.setText(mLoadingText);
        // The theme set by setStyle in onCreate is passed to the builder through getTheme().
        return new AlertDialog.Builder(getActivity(), getTheme()).setView(view).setCancelable(false).create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

}
