/*
 * A text view with only the inflation constructor, so it can be built from XML but not in code
 * from a Context alone.
 */
package io.agora.meeting.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a notice's count-down.
 */
public class CountDownTextView extends AppCompatTextView {
    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
