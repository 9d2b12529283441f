/*
 * A plain FrameLayout with a static helper that gives press feedback and a click to any view whose
 * touch listener consumes events itself.
 */
package io.agora.meeting.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu item's view with a count-down (widget_menu_count_down).
 */
public class CountDownMenuView extends FrameLayout {
    public CountDownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Handles a touch that its listener consumes: the view shows pressed while held and is clicked
     * when released.
     */
    public static void onMenuTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                // performClick runs the view's click listener, which a consuming touch listener
                // would otherwise block; a release counts as a click wherever it lands.
                view.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only clears the pressed state and never clicks.
                view.setPressed(false);
                break;
            default:
                break;
        }
    }
}
