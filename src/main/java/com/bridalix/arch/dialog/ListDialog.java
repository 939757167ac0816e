/*
 * Full-screen dialog showing an optional title and message above a vertical RecyclerView of
 * ItemButton entries taken from the buttons field. onCreate builds a ListButtonAdapter over that
 * list. It sets the adapter's listener to dismiss the dialog and then pass the tapped
 * button's name and position to itemListener. Texts, buttons and listener must be set before the first show, since
 * onCreate reads them once. onStart makes the window transparent and screen-sized.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.dialog.adapter.ListButtonAdapter;
import com.bridalix.arch.dialog.entity.ItemButton;
import com.bridalix.arch.dialog.listener.ItemButtonListener;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class ListDialog extends Dialog implements View.OnKeyListener{

    public String titleText;
    public String contentText;
    public RecyclerView listView;
    public List<ItemButton> buttons;
    public LinearLayout rootLayout;
    public TextView titleView;
    public TextView contentView;

    public ListDialog(Context context) {
        super(context);
    }

    public boolean enabled = true;
    public ItemButtonListener itemListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxpd_dialog_list);

        titleView = findViewById(R.id.confirm_title);
        contentView = findViewById(R.id.confirm_content);
        listView = findViewById(R.id.list_recycleView);
        rootLayout = findViewById(R.id.dialog_confirm_ll);

        if (!StringUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
        titleView.setTypeface(Typeface.DEFAULT);

        // The adapter gets this same list, so buttons.get(position) below resolves the tapped
        // entry.
        ListButtonAdapter adapter = new ListButtonAdapter(getContext(), buttons);

        LinearLayoutManager  manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);//设置列表纵向显示
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

        // Dismissal happens even when itemListener is null, so any row tap closes the dialog.
        adapter.listener = (name, position) -> {
            dismiss();
            if( null != itemListener ){
                itemListener.onItemButtonClick(name, position);
            }
        };

        // With enabled true, the default, taps on the root layout are ignored.
        rootLayout.setOnClickListener(view->{
            if(!enabled) dismiss();
        });
    }

    @Override
    public void setTitle(int titleId) {
        // Stores the text for onCreate, and updates the title view if it already exists.
        this.titleText = getContext().getString(titleId);
        if (titleView != null) {
            titleView.setText(titleText);
            titleView.setVisibility(StringUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false leaves key events for other handlers.
        return  false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window  != null) {
            // A transparent background, zero dim and -1 (MATCH_PARENT) size make the window fill
            // the screen with no frame or shade.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
