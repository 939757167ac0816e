/*
 * Shows eight sample cards in a RecyclerView stacked by SwipeCardLayoutManager, and lets the user
 * swipe the top card left or right to send it to the bottom of the stack. onCreate builds the
 * data, then installs the layout manager, the adapter, a 10-pixel margin on every side of each
 * item, and an ItemTouchHelper driven by SwipeCardCallBack. The list and the adapter are static
 * because SwipeCardCallBack reads them directly, so they must be assigned here before any swipe is
 * handled.
 */
package com.bridalix.x.soul.engine.custom;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.x.soul.engine.R;

import java.util.ArrayList;

/**
 * 列表页面
 */
public class ListActivity extends AppCompatActivity {


    public RecyclerView recyclerView;
    /**
     * Replaced on every onCreate; SwipeCardCallBack refreshes whichever instance was assigned
     * last.
     */
    public static UniversalAdapter adapter;//供滑动回调刷新列表
    //卡片列表数据
    public static ArrayList<SwipeCardBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_list2);
        list = new ArrayList<>();
        recyclerView = findViewById(R.id.activity_review);

        //卡片的图片资源，我这里用的都一样
        int[] ids = {R.mipmap.head_icon_tang_tang, R.mipmap.head_icon_tang_tang, R.mipmap.head_icon_tang_tang
                , R.mipmap.head_icon_tang_tang, R.mipmap.head_icon_tang_tang, R.mipmap.head_icon_tang_tang
                , R.mipmap.head_icon_tang_tang, R.mipmap.head_icon_tang_tang};
        //初始化数据，
        for (int i = 0; i < 8; i++) {
            // i runs from 0 to 7, so ids needs at least eight entries or ids[i] throws.
            SwipeCardBean bean = new SwipeCardBean();
            bean.imageRes = ids[i];
            bean.title = "美丽" + i;
            list.add(bean);
        }

        // Creating the layout manager also writes the shared CardConfig steps that
        // SwipeCardCallBack uses while drawing.
        SwipeCardLayoutManager lm = new SwipeCardLayoutManager(this);
        recyclerView.setLayoutManager(lm);//设置RecyclerView的布局管理器
        // The adapter keeps this same ArrayList, so the callback's remove and insert on list are
        // what it shows after a refresh.
        adapter = new UniversalAdapter(list, this);//新建适配器
        recyclerView.setAdapter(adapter);//设置适配器
        //每一项显示的边距
        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        //入参的顺序是 left top right bottom
                        outRect.set(10, 10, 10, 10);
                    }
                }
        );
        //滑动删除回调
        ItemTouchHelper.Callback swipeCardCallBack = new SwipeCardCallBack();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCardCallBack);
        //设置touchHelper关联recyclerView
        itemTouchHelper.attachToRecyclerView(recyclerView);


    }

}
