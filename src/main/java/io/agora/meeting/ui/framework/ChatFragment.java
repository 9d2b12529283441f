/*
 * Shows the chat screen by letting a ChatUC controller build its views straight into the parent
 * container. It binds the controller's view model to the host activity once the view exists.
 */
package io.agora.meeting.ui.framework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.agora.meeting.ui.base.KBaseFragment;
import io.agora.meeting.ui.module.chat.ChatUC;

public final class ChatFragment extends KBaseFragment {

    /**
     * Created eagerly during construction, unlike the lazy controllers of the other fragments.
     */
    private final ChatUC chatUC = createUiController(ChatUC.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return chatUC.createViewBinding(requireContext(), getViewLifecycleOwner(), container, false)
                .getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the activity, not the fragment as the settings page does, so the binding is tied
        // to the activity.
        chatUC.bindViewModel(requireActivity());
    }
}
