/*
 * Builds a horizontal, vertically centred row from an inflated text field and clear button, and
 * copies the standard text and hint attributes from XML into the field. A text watcher re-checks
 * the clear button's visibility after every edit. The constructor also checks it once, so text set
 * from XML shows the button straight away. Clicking the button empties the field, and the same
 * watcher then hides the button.
 */
package io.agora.meeting.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import io.agora.meeting.ui.databinding.WidgetAutoEdittextBinding;

/**
 * A one-line text field with a clear button that shows while it holds text; android:hint and
 * android:text are its field's.
 */
public class AutoEditText extends LinearLayout {
    /**
     * TypedArray indexes follow this array: 0 reads text and 1 reads hint.
     */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private final WidgetAutoEdittextBinding binding;

    public AutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        binding = WidgetAutoEdittextBinding.inflate(LayoutInflater.from(context), this);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        binding.edit.setText(array.getText(0));
        binding.edit.setHint(array.getText(1));
        array.recycle();
        // Setting null text fires the watcher, which hides the button again.
        binding.btnClose.setOnClickListener(v -> binding.edit.setText(null));
        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCloseButton();
            }
        });
        updateCloseButton();
    }

    public String getText() {
        return binding.edit.getText().toString();
    }

    public void setText(CharSequence text) {
        binding.edit.setText(text);
    }

    private void updateCloseButton() {
        // length() counts characters, so a field holding only spaces still shows the button.
        binding.btnClose.setVisibility(binding.edit.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
