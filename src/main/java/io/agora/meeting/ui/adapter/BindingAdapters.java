/*
 * Static setters that layout bindings call to set a view's activated state, its visibility and its
 * end alignment inside a RelativeLayout, each driven by one bound boolean.
 */
package io.agora.meeting.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The binding adapters the layouts' bindings call.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void bindActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    public static void bindIsGone(View view, boolean isGone) {
        // True hides the view without keeping its space; false shows it.
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    public static void bindAlignParentEnd(View view, boolean alignParentEnd) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose parent is not a RelativeLayout are left untouched.
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
            if (alignParentEnd) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                relativeParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            }
            // Setting the params again makes the view lay out anew with the changed rule.
            view.setLayoutParams(relativeParams);
        }
    }
}
