/*
 * Bottom dialog that lists a JsModalBottomSheets request in a grid, with a cancel view below it.
 * The UI provider constructs and shows it; the views and listeners are built in onCreate, which
 * Android calls on the first show. Item clicks go to a listener given this dialog and the adapter,
 * and the cancel view goes to one given this dialog.
 */
package com.bridalix.arch.hybrid.jsbridge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.hybrid.dialog.listeners.BottomDialogItemClickListener;
import app.hybrid.dialog.listeners.CancelClickListener;

import com.bridalix.arch.hybrid.jsbridge.R;
import com.bridalix.arch.hybrid.jsbridge.adapter.BottomDialogAdapter;
import com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheets;
import com.bridalix.arch.hybrid.protocol.IHybridView;

public class BottomDialog extends Dialog {

    public GridView sheetGrid;

    public TextView cancelView;

    public JsModalBottomSheets sheets;

    public IHybridView hybridView;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Only stores the request and the view; nothing is inflated yet.
     */
    public BottomDialog(@NonNull Context context, JsModalBottomSheets sheets, IHybridView hybridView) {
        super(context, R.style.mydialog);
        this.sheets = sheets;
        this.hybridView = hybridView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.akc_hybrid_bottom_dialog);
        sheetGrid = findViewById(R.id.gridView);
        cancelView = findViewById(R.id.tv_cancel);
        Window window = getWindow();
        // getWindow can return null, and then the default placement is kept. Otherwise the window
        // is full width and content height, pinned to the bottom with its own animation.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.akc_hybrid_dialogWindowAnim);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // sheets and sheets.btns must be non-null here, because the adapter reads the list's size.
        BottomDialogAdapter bottomDialogAdapter = new BottomDialogAdapter(getContext(), sheets.btns);
        sheetGrid.setAdapter(bottomDialogAdapter);
        sheetGrid.setOnItemClickListener(new BottomDialogItemClickListener(this, bottomDialogAdapter));
        cancelView.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
