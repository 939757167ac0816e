/*
 * Shows one tab button per FastServer entry, labelled with its title, and reports the tapped entry
 * to the OnMenuClickListener; a null list gives no rows.
 */
package com.welrerio.im.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.response.smart.FastServer;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.viewholder.ChatTabViewHolder;
import com.welrerio.im.ui.utils.RxViewUtils;

import java.util.List;

public class ChatTabAdapter extends RecyclerView.Adapter {

    private List<FastServer> array;

    private OnMenuClickListener listener;

    public ChatTabAdapter(@NonNull List<FastServer> faq,OnMenuClickListener listener) {
        this.array = faq;
        this.listener = listener;
    }

    /**
     * Returns the list passed to the constructor, not a copy.
     */
    public List<FastServer> getData(){
        return array;
    }

    @Override
    public int getItemCount() {
        return array == null?0:array.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Picks the entry by the holder's adapter position rather than by i.
        FastServer f = array.get(holder.getAdapterPosition());
        TextView textView = holder.itemView.findViewById(R.id.tab_btn);
        textView.setText(f.title);
        // Clicks are wired through RxViewUtils.clicks on each bind; with a null listener, taps do
        // nothing.
        RxViewUtils.clicks(textView,v->{
            if(null != listener){
                listener.onMenuClick(f);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row inflates item_tab; the view type argument is ignored.
        return new ChatTabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab,viewGroup,false));
    }

    public interface OnMenuClickListener{
        void onMenuClick(com.welrerio.im.akc.api.response.smart.FastServer faq);
    }
}
