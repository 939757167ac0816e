/*
 * A plain RecyclerView adapter whose rows are inflated from tdb_item_title_two_sale_layout. Each
 * row is wrapped in a TitleTwoSaleHolder that looks up a logo image and two text views once, when
 * the holder is created.
 */
package com.bridalix.x.nortetra.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.x.nortetra.R;

import org.jetbrains.annotations.NotNull;

public class TitleTwoSaleAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type gets the same holder, since the view type argument is not used.
        return inflateHolder(viewGroup);
    }

    public TitleTwoSaleHolder inflateHolder(ViewGroup register) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves the attaching to the RecyclerView.
        return new TitleTwoSaleHolder(LayoutInflater.from(register.getContext()).inflate(R.layout.tdb_item_title_two_sale_layout, register, false));
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, int i) {
        TitleTwoSaleHolder saleHolder = (TitleTwoSaleHolder) viewHolder;
        throw null;
    }

    public static class TitleTwoSaleHolder extends RecyclerView.ViewHolder{

        public ImageView logoView;
        public TextView nameView;
        public TextView moneyView;

        /**
         * findViewById runs once per holder, so binding can reuse the three fields without
         * searching the row again.
         */
        public TitleTwoSaleHolder(@NonNull View holder){
            super(holder);
            logoView = holder.findViewById(R.id.item_two_sale_logo);
            nameView = holder.findViewById(R.id.item_two_sale_name);
            moneyView = holder.findViewById(R.id.item_two_sale_money);
        }

    }
}
