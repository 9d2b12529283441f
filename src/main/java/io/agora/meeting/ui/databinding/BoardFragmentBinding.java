package io.agora.meeting.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import io.agora.meeting.ui.R;

/**
 * The board fragment binding class.
 */
public final class BoardFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Create a new instance for board fragment.
     *
     * @param rootView the root view.
     * @param container the container.
     * @param toolbar the toolbar.
     */
    public BoardFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    /**
     * Root view.
     *
     * @return The root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate BoardFragmentBinding.
     *
     * @param inflater the inflater.
     * @return BoardFragmentBinding instance.
     */
    @NonNull
    public static BoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are derived and the view stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate BoardFragmentBinding.
     *
     * @param inflater the inflater.
     * @param root the root view group.
     * @param attachToRoot whether attach to root or not.
     * @return BoardFragmentBinding instance.
     */
    @NonNull
    public static BoardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root is passed only so the inflater can build layout params from it. Attaching is done
        // separately below, so attachToRoot true with a null root fails at addView.
        View rootView = inflater.inflate(R.layout.board_fragment, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Bind view.
     *
     * @param rootView the view root.
     * @return BoardFragmentBinding instance.
     */
    @NonNull
    public static BoardFragmentBinding bind(@NonNull View rootView) {
        String missingId;

        // Views are checked in order, container then toolbar. Only the first absent one is named,
        // so a layout missing both reports only container.
        FrameLayout container = (FrameLayout)rootView.findViewById(R.id.container);
        if (container == null) {
            missingId = "container";
        } else {
            Toolbar toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                missingId = "toolbar";
            } else {
                // The cast assumes the layout root is a LinearLayout. Any other root fails with
                // ClassCastException instead of the missing-id error.
                return new BoardFragmentBinding((LinearLayout)rootView, container, toolbar);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
