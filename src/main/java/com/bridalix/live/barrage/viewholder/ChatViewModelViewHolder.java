package com.bridalix.live.barrage.viewholder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that keeps the data binding of its item view.
 */
public class ChatViewModelViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public Binding binding;

    /**
     * Hands the binding's root view to the holder and keeps the binding for later access.
     */
    public ChatViewModelViewHolder(@NonNull Binding itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }


}
