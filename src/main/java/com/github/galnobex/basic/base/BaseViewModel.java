/*
 * Acts as both a list item's data and its RecyclerView delegate. It reports a view type derived
 * from its class, and on bind it attaches a data binding to the item view and sets the data as a
 * binding variable. Subclasses create the view holder and may override the empty click and
 * view-lifecycle hooks.
 */
package com.github.galnobex.basic.base;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.delegate.IRVItemDelegate;

/**
 * 列表模型
 */
public abstract class BaseViewModel<T>  implements IRVItemDelegate {
    public final int typeId;

    public BaseViewModel(T data) {
        this.data = data;
        // Every instance of one class gets the same id, so two items of the same subclass share a
        // view type and their holders can be reused for each other.
        typeId = getClass().toString().hashCode();
    }

    public T data;

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return typeId;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Null data skips binding entirely, so the item view keeps its previous content.
        if (data == null) {
            return;
        }
        ViewDataBinding binder = DataBindingUtil.bind(holder.itemView);
        if (binder != null) {
            bindData(binder, data);
        }
    }

    /**
     * 绑定ViewDataBinding
     *
     * @param viewDataBinding layoutRes对应的binding
     * @param t               data
     */
    public void bindData(ViewDataBinding viewDataBinding, Object t) {
        // Sets t under binding variable id 10; a layout without a variable of that id makes
        // setVariable return false and nothing is bound.
        viewDataBinding.setVariable(10, t);
        viewDataBinding.executePendingBindings();
    }

    @Override
    public void onClick(View itemView, int pos) {
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }
}
