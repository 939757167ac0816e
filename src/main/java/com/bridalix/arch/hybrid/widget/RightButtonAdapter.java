/*
 * Adapter that shows the navigation bar's right-side buttons in a RecyclerView, one NavBarRightBtn
 * per row. Each row shows an icon loaded by URL, a styled title, or neither. A divider follows
 * every row but the last. The row's click goes to a RightButtonClickListener built from this
 * adapter and that row's button.
 */
package com.bridalix.arch.hybrid.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dropdown.RightButtonClickListener;

import com.bridalix.arch.hybrid.R;
import com.bridalix.arch.hybrid.protocol.NavBarRightBtn;
import com.bridalix.arch.hybrid.util.ColorUtils;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import java.util.List;

/**
 * 处理右上角按钮点击事件
 */
public class RightButtonAdapter extends RecyclerView.Adapter {

  /**
   * Nothing in this adapter assigns this field; callers set it directly.
   */
  public OnItemClickListener onItemClickListener;

  public List<NavBarRightBtn> items;
  public Context context;

/**
 * Keeps the caller's list reference, not a copy. Later changes to that list need a matching notify
 * call before the RecyclerView shows them.
 */
public RightButtonAdapter(Context context, List<NavBarRightBtn> items){
    this.context = context;
    this.items = items;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return inflateViewHolder(parent);
  }

  @NonNull
  public ViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.akc_hybrid_item_right_button_layout, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    // An icon URL takes precedence over a title. If both are empty, both child views are hidden,
    // so a recycled holder shows nothing from before.
    final NavBarRightBtn rightBtn = items.get(position);
    final boolean hasImage = !TextUtils.isEmpty(rightBtn.iconUrl);
    if (hasImage){
      //加载图片
      MXImageLoader.getInstance().with(context).load(rightBtn.iconUrl).into(viewHolder.rightImage);
      viewHolder.rightImage.setVisibility(View.VISIBLE);
      viewHolder.rightText.setVisibility(View.GONE);
    } else {
      final boolean hasTitle = !TextUtils.isEmpty(rightBtn.title);
      if (hasTitle){
        //加载文字
        viewHolder.rightText.setText(rightBtn.title);
        // An empty titleColor, or a titleSize of zero or less, leaves the text view's current
        // color or size as it is. A malformed color makes parseColor throw.
        if (!TextUtils.isEmpty(rightBtn.titleColor)){
          viewHolder.rightText.setTextColor(ColorUtils.parseColor(rightBtn.titleColor));
        }
        if (rightBtn.titleSize > 0){
          // With a single argument, setTextSize reads the value as sp.
          viewHolder.rightText.setTextSize(rightBtn.titleSize);
        }
        viewHolder.rightImage.setVisibility(View.GONE);
        viewHolder.rightText.setVisibility(View.VISIBLE);

      } else {
        viewHolder.rightImage.setVisibility(View.GONE);
        viewHolder.rightText.setVisibility(View.GONE);
      }
    }

    // Only the last row hides its divider. With three items, positions 0 and 1 show it and
    // position 2 does not.
    viewHolder.rightView.setVisibility((getItemCount() > 0 && position != getItemCount() -1) ? View.VISIBLE : View.GONE);


    viewHolder.rightLayout.setOnClickListener(new RightButtonClickListener(this, rightBtn));
  }



  @Override
  public int getItemCount() {
    // Calls size directly, so items must not be null.
    return items.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * 整个右侧按钮布局
     */
    public LinearLayout rightLayout;
    /**
     * 右侧图片按钮
     */
    public ImageView rightImage;
    /**
     * 右侧文字按钮
     */
    public TextView rightText;
    /**
     * 右侧分割线
     */
    public View rightView;

    public ViewHolder(View itemView) {
      super(itemView);
      rightLayout = itemView.findViewById(R.id.right_ll);
      rightImage = itemView.findViewById(R.id.right_image);
      rightText = itemView.findViewById(R.id.right_text);
      rightView = itemView.findViewById(R.id.right_view);
    }
  }

  public interface OnItemClickListener{
    void onItemClick(NavBarRightBtn rightBtn);
  }
}
