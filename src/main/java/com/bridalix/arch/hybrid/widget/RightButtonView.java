/*
 * A LinearLayout that inflates its button layout with itself as root, which attaches the children.
 * It keeps the RecyclerView with id recycleView in a public field.
 */
package com.bridalix.arch.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.hybrid.R;

public class RightButtonView extends LinearLayout {

  public static final int DEFAULT_MODE = 0;

  public RecyclerView recyclerView;

  public RightButtonView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    recyclerView = LayoutInflater.from(getContext()).inflate(R.layout.akc_hybrid_right_buttons_layout, this).findViewById(R.id.recycleView);
  }

}
