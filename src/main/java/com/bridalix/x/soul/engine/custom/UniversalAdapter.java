/*
 * Binds SwipeCardBean items to rows inflated from R.layout.test1. Each bean's image resource
 * becomes the row image's background, and its title goes into the text view. The items list is
 * held by reference, so changes made to it elsewhere show after a notify call.
 */
package com.bridalix.x.soul.engine.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.x.soul.engine.R;

import java.util.ArrayList;

/**
 * RecyclerView的通用adapter
 */
public class UniversalAdapter extends RecyclerView.Adapter {
    //数据源
    public ArrayList<SwipeCardBean> items;
    //上下文
    public Context context;
    //构造器
    public UniversalAdapter(ArrayList<SwipeCardBean> items, Context context) {
        this.items = items;
        this.context = context;
    }
    //创建ViewHolder
    public UniversalViewHolder inflateViewHolder(){
        //创建RecyclerView的项布局视图
        View rowView = LayoutInflater.from(context).inflate(R.layout.test1, null);
        //新建一个自定义的ViewHolder
        return new UniversalViewHolder(rowView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // All positions share one view type, so viewType is ignored. inflateViewHolder passes a
        // null parent, so the layout_ attributes on the row's XML root are not applied and
        // RecyclerView falls back to the layout manager's WRAP_CONTENT defaults.
        return inflateViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns UniversalViewHolder.
        UniversalViewHolder universalViewHolder = (UniversalViewHolder)viewHolder;
        //绑定图片和标题
        universalViewHolder.image.setBackgroundResource(items.get(position).imageRes);
        universalViewHolder.title.setText(items.get(position).title);
    }
    //返回数据源的大小
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0:items.size();
    }
    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class UniversalViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;//图片
        public TextView title;//标题文本
        //构造器
        public UniversalViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.recy_item_im);
            title = itemView.findViewById(R.id.recy_item_tv);
        }
    }
}
