package io.agora.meeting.ui.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for data binding.
 *
 * @param <Binding> the data binding type.
 */
public final class BindingViewHolder<Binding extends ViewBinding> extends RecyclerView.ViewHolder {
    public final Binding binding;

    /** Create a new {@link BindingViewHolder} instance. */
    public BindingViewHolder(Binding binding) {
        // The item view is the binding's root, so a null binding fails here with a
        // NullPointerException before the field is set.
        super(binding.getRoot());
        this.binding = binding;
    }

    /** Binding instance. */
    public final Binding getBinding() {
        return binding;
    }
}
