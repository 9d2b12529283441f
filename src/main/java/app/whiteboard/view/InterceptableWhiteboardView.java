package app.whiteboard.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.herewhite.sdk.WhiteboardView;

public class InterceptableWhiteboardView extends WhiteboardView {
    public boolean interceptTouch = true; // default

    public InterceptableWhiteboardView(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * When false, onTouchEvent returns the base result and never touches parent interception.
     */
    public void setInterceptTouchEvent(boolean enabled) {
        this.interceptTouch = enabled;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);

        // if not intercept, just return the original touch-event process result
        if (!interceptTouch) {
            return ret;
        }

        // if intercept event, then set the view get focus state
        // for allowing receiving consequent touch event sent of the finger slides
        requestFocus();

        // if it has no parent, just return false
        ViewParent parent = getParent();
        if (parent == null) {
            return false;
        }

        // conditionally disallow parent to intercept it's children touch event
        boolean allow = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                allow = true;
                break;
            case MotionEvent.ACTION_MOVE:
                allow = true;
                break;
            // On release, parents may intercept again and a click is performed.
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(false);
                super.performClick();
                return true;
            // Cancel and other actions are consumed without changing the parent's interception
            // flag.
            default:
                return true;
        }

        // Down and move stop ancestors from intercepting, so the gesture stays with the
        // whiteboard.
        parent.requestDisallowInterceptTouchEvent(allow);

        // return consume
        return true;
    }
}
