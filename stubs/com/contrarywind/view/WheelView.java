/*
 * Stand-in for the wheel picker library's WheelView (not served here): a small working picker. It
 * draws its adapter's items around the current one, which sits in the middle in a darker colour,
 * and a vertical drag moves the current item by one for each item height dragged.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private int currentItem;
    private float downY;
    private int downItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        int around = (int) (centerY / itemHeight()) + 1;
        for (int i = Math.max(0, currentItem - around); i <= currentItem + around && i < adapter.getItemsCount(); i++) {
            paint.setColor(i == currentItem ? Color.rgb(0x21, 0x21, 0x21) : Color.rgb(0x9E, 0x9E, 0x9E));
            float baseline = centerY + (i - currentItem) * itemHeight() - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downItem = currentItem;
        } else {
            // Follows the finger in whole item heights and stops where it is released, with no
            // fling, settling or item-selected callback, unlike the library's WheelView.
            int item = downItem + Math.round((downY - event.getY()) / itemHeight());
            setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, item)));
        }
        return true;
    }
}
