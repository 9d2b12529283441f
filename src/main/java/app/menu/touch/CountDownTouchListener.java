/*
 * Single shared touch listener that hands every touch on a view to the count-down menu's static
 * handler.
 */
package app.menu.touch;

import android.view.MotionEvent;
import android.view.View;

import io.agora.meeting.ui.widget.CountDownMenuView;

/**
 * 计时菜单view的触摸监听
 */
public final class CountDownTouchListener implements View.OnTouchListener {

    public static final CountDownTouchListener INSTANCE = new CountDownTouchListener();

   private CountDownTouchListener() {

    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CountDownMenuView.onMenuTouch(view, event);
        // Returns true, so each event counts as consumed.
        return true;
    }

}
