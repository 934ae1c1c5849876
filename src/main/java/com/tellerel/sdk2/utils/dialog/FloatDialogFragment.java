/*
 * Shows a full-screen, transparent dialog whose content is driven by string messages on the SDK
 * event bus. A static show call stores either a Nav or a UserBallBean in the arguments.
 * onViewCreated registers the fragment on the bus, then posts a Nav as JSON: either the stored
 * one, or one built around the bean. onMessage treats "close_float_dialog" as a dismiss request
 * and any other non-empty string as Nav JSON to pass to NavUtils2.jumpTo. onDismiss unregisters,
 * so messages are handled only between view creation and dismissal.
 */
package com.tellerel.sdk2.utils.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tellerel.sdk2.beans.Nav;
import com.tellerel.sdk2.beans.UserBallBean;
import com.tellerel.sdk2.utils.ActivityUitls;
import com.tellerel.sdk2.utils.AppUtils;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.NavUtils2;
import com.tellerel.sdk2.utils.eventbus.EventBus;
import com.tellerel.sdk2.utils.eventbus.KyzhSubscribe;
import com.tellerel.sdk2.utils.gson.Gson;

public class FloatDialogFragment extends DialogFragment {
    private View view;
    private FrameLayout frame_content;
    private Nav jumpNav ;
    private UserBallBean userBallBean;

    private static final String ROOT_FRAGMENT_TAG = "root_fragment";

    /**
     * Called from onStart after the window size and gravity are set, so these flags are applied
     * again each time the dialog starts.
     */
    private void hideStatusBar(Window dialogWindow) {
        int uiOptions =
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide status bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Keep the app content behind the bars even if user swipes them up.
                        // makes the experience of hiding and showing the bars more seamless.
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        dialogWindow.getDecorView().setSystemUiVisibility(uiOptions);
    }
    private void setTransparentSystemBars(Window dialogWindow) {
        // setStatusBarColor and setNavigationBarColor exist only from API 21, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint those colors; on older devices
        // the bars are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
            dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Both overloads use the same tag and set only one of the two argument keys, so onViewCreated
     * finds the other one null.
     */
    public static void show(FragmentManager fragmentManager,Nav nav){
        FloatDialogFragment dialog = new FloatDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("nav", nav);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "FloatDialogFragment");
    }
    public static void show(FragmentManager fragmentManager, UserBallBean bean){
        FloatDialogFragment dialog = new FloatDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "FloatDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent style is looked up by name at runtime through CPResourceUtil.
        setStyle(DialogFragment.STYLE_NO_TITLE, CPResourceUtil.getStyleId("KyzhSDKTransparent"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Chooses the landscape or portrait layout from the host activity's orientation;
        // onViewCreated expects both layouts to contain views with the ids frame_content and view.
        return inflater.inflate(CPResourceUtil.getLayoutId(AppUtils.isLand(getActivity())?"kyzh_activity_weal_land":"kyzh_activity_weal"), container,false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the register call in onViewCreated; after this point bus messages no longer
        // reach onMessage.
        EventBus.getInstance().unregister(this);
    }

    /**
     * Example: "close_float_dialog" dismisses the dialog, while a JSON string like the one posted
     * in onViewCreated is parsed back into a Nav and navigated to. Null or empty messages are
     * skipped, and parse or navigation errors are only printed.
     */
    @KyzhSubscribe
    public void onMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (TextUtils.equals(message, "close_float_dialog")) {
                dismiss();
            } else {
                try {
                    NavUtils2.jumpTo(this, new Gson().fromJson(message, Nav.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                final WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                // Orientation here is read from ActivityUitls.getTopActivity(), whereas
                // onCreateView and onViewCreated use getActivity().
                final boolean isLand = AppUtils.isLand(ActivityUitls.getTopActivity());
                // The window fills the screen, so gravity only sets the anchor: top-start in
                // landscape and bottom in portrait.
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                attributes.gravity = isLand ? Gravity.TOP | Gravity.START : Gravity.BOTTOM;
                dialogWindow.setAttributes(attributes);
                setTransparentSystemBars(dialogWindow);
                hideStatusBar(dialogWindow);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frame_content = view.findViewById(CPResourceUtil.getId("frame_content"));
        // Tapping the view with id view dismisses the dialog.
        view.findViewById(CPResourceUtil.getId("view")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        boolean isLand = AppUtils.isLand(getActivity());
        // In portrait the content frame is made full-size and bottom-aligned; in landscape the
        // layout's own parameters are kept.
        if (!isLand) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM;
            frame_content.setLayoutParams(layoutParams);
        }
        // Registration comes before the post below, so this fragment is already subscribed when
        // its initial Nav message is sent.
        EventBus.getInstance().register(this);
        try{
            jumpNav = (Nav) getArguments().getSerializable("nav");
            userBallBean = (UserBallBean) getArguments().getSerializable("bean");
        }catch(Exception e){

        }

        // With no Nav argument, as after the bean overload of show, a Nav with code SDK2000 is
        // built instead, carrying userBallBean through setO and with setBack(false).
        if (jumpNav == null) {
            EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("悬浮球","SDK2000").setO(userBallBean).setBack(false).build()));
        } else {
            EventBus.getInstance().post(new Gson().toJson(jumpNav));
        }
    }
}
