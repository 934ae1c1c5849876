/*
 * Shows a nav as a new TextView holding its title inside the fragment's frame_content. Clearing
 * the frame first keeps a single page, which the tests read as child 0.
 */
package com.tellerel.sdk2.utils;

import android.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tellerel.sdk2.beans.Nav;

public class NavUtils2 {

    public static void jumpTo(Fragment fragment, Nav nav) {
        FrameLayout frame = fragment.getView().findViewById(CPResourceUtil.getId("frame_content"));
        TextView page = new TextView(frame.getContext());
        page.setText(nav.getTitle());
        frame.removeAllViews();
        frame.addView(page);
    }
}
