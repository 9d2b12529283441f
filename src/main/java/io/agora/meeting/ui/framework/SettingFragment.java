/*
 * Shows the settings screen by inflating a layout that contains a toolbar and a container. A
 * lazily created SettingUC fills the container with its own views. Once the view exists, the
 * fragment titles the toolbar and binds the controller's view model to this fragment.
 */
package io.agora.meeting.ui.framework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import kotlin.LazyKt;

import io.agora.meeting.ui.R;
import io.agora.meeting.ui.base.KBaseFragment;
import io.agora.meeting.ui.module.setting.SettingUC;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SettingFragment extends KBaseFragment {

    /**
     * Deferred until onCreateView first calls getSettingUC, so the controller is not built during
     * fragment construction.
     */
    private final Lazy<SettingUC> settingUCDelegate = LazyKt.lazy(new Function0<SettingUC>() {
        @Override
        public final SettingUC invoke() {
            return createUiController(SettingUC.class);
        }
    });

    private final SettingUC getSettingUC() {
        return settingUCDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_fragment, container, false);
        // Only the inner container is handed to the controller, so the toolbar in the same layout
        // stays outside the controller's views.
        getSettingUC().createViewBinding(requireContext(), getViewLifecycleOwner(), view.findViewById(R.id.container), true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = requireView().findViewById(R.id.toolbar);
        setupAppBar(toolbar, false, getString(R.string.setting_title));
        // Runs after createViewBinding in onCreateView, so the binding is in place before the view
        // model is attached.
        getSettingUC().bindViewModel(this);
    }
}
