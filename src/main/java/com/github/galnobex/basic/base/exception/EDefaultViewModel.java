/*
 * List item that shows a placeholder view described by an EDefaultViewType. The type's layout is
 * inflated into a BaseHolder, and binding goes through BaseViewModel with the view type as data.
 * Clicks are forwarded to an optional listener.
 */
package com.github.galnobex.basic.base.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.base.BaseHolder;
import com.github.galnobex.basic.base.BaseViewModel;

/**
 * @see DRRequestErrorViewModel
 * @see DRNetErrorViewModel
 */
public abstract class EDefaultViewModel extends BaseViewModel<EDefaultViewType> {

  public EDefaultViewModel(EDefaultViewType data,
      OnItemClickListener itemClickListener) {
    super(data);
    this.listener = itemClickListener;
  }

  @Override
  public void onClick(View itemView, int pos) {
    // With a null listener, clicks do nothing.
    if (listener != null) {
      listener.onItemClick(itemView, pos);
    }
  }

  public OnItemClickListener listener;

  public interface OnItemClickListener {
    void onItemClick(View v, int p);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
    // Inflates with attachToRoot false, so RecyclerView adds the view itself.
    return new BaseHolder(LayoutInflater.from(context).inflate(
        data.getLayoutId(), parent, false));
  }
}
