/*
 * Inflates a progress indicator and a text view into a centred horizontal row that acts as one
 * clickable button, and takes its label from the standard text attribute. The loading state exists
 * only as the progress view's visibility: setLoading shows that view and disables the row, and
 * isLoading reads the visibility back.
 */
package io.agora.meeting.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import io.agora.meeting.ui.databinding.WidgetLoadingButtonBinding;

/**
 * A button with its android:text that shows a spinning progress and takes no click while loading.
 */
public class LoadingButton extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text};

    private final WidgetLoadingButtonBinding binding;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        binding = WidgetLoadingButtonBinding.inflate(LayoutInflater.from(context), this);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        binding.pbText.setCurrentText(array.getText(0));
        array.recycle();
    }

    public void setLoading(boolean loading) {
        binding.pbProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // A disabled view takes no clicks, so the click listener stays quiet until
        // setLoading(false).
        setEnabled(!loading);
    }

    public boolean isLoading() {
        return binding.pbProgress.getVisibility() == View.VISIBLE;
    }
}
