/*
 * Routes UI events from the JavaScript bridge to the hybrid view. The event name is compared
 * case-insensitively against fixed strings, and the first match runs. Branches that take a param
 * parse it from JSON with gson into a model class and pass the result to validateRequest before
 * using any field. Every branch except event.ui.dialog ends with jsCallback.onFinish, so the page
 * hears back even when a step was skipped; the dialog branch hands the callback to onReady
 * instead. Names not matched here go to the superclass handler.
 */
package com.bridalix.arch.hybrid.jsbridge;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog;
import com.bridalix.arch.hybrid.jsbridge.model.JsModalBottomSheets;
import com.bridalix.arch.hybrid.jsbridge.model.JsSetBtn;
import com.bridalix.arch.hybrid.jsbridge.model.JsSetTitleStyle;
import com.bridalix.arch.hybrid.jsbridge.model.JsToast;
import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.ToolbarMenu;
import com.bridalix.arch.utils.ToastUtils;

import org.json.JSONException;

public class MXUIProvider_ extends MXUIProvider {
    /**
     * param can go unused: the four show/hide branches for title and loading act without reading
     * it.
     */
    @Override
    public void handleEvent(String event, String param, JSCallback jsCallback) throws JSONException {
        if ("event.ui.title.hide".equalsIgnoreCase(event)) {
            hybridView.closePage();
            jsCallback.onFinish();

        } else if ("event.ui.title.show".equalsIgnoreCase(event)) {
            hybridView.clearRightButtons();
            jsCallback.onFinish();
        } else if ("event.ui.loading.show".equalsIgnoreCase(event)) {
            hybridView.setBackButtonHidden(false);
            jsCallback.onFinish();
        } else if ("event.ui.loading.hide".equalsIgnoreCase(event)) {
            hybridView.setBackButtonHidden(true);
            jsCallback.onFinish();
        } else if ("event.ui.title.leftBtn".equalsIgnoreCase(event)) {
            JsSetBtn leftBtn = gson.fromJson(param, JsSetBtn.class);
            validateRequest(leftBtn);
            boolean isHidden = leftBtn.hide;
            String icon = leftBtn.image;
            String callback = leftBtn.onclick;
            hybridView.setRightButtonHidden(isHidden);
            // A non-empty image wins and the text fields are ignored. Text and its color are
            // applied only when image is empty and text is non-empty. With both empty, only the
            // hidden flag and the callback take effect.
            if (!TextUtils.isEmpty(icon)) {
                hybridView.setRightIcon(icon);
            } else if (!TextUtils.isEmpty(leftBtn.text)) {
                String color = leftBtn.textColor;
                hybridView.setRightTextColor(color);
                String titleStr = leftBtn.text;
                hybridView.setSubtitle(titleStr);
            }
            // Runs whichever way the branch above went, passing onclick as parsed, which is null
            // when the JSON lacks it.
            hybridView.registerCallback(callback);
            jsCallback.onFinish();
        } else if ("event.ui.title.rightBtn".equalsIgnoreCase(event)) {
            JsSetBtn rightBtn = gson.fromJson(param, JsSetBtn.class);
            validateRequest(rightBtn);
            boolean isHidden = rightBtn.hide;
            String icon = rightBtn.image;
            String callback = rightBtn.onclick;
            hybridView.setStatusBarHidden(isHidden);
            if (!TextUtils.isEmpty(icon)) {
                hybridView.setLeftIcon(icon);
            } else {
                String color = rightBtn.textColor;
                hybridView.setTitleColor(color);
                String titleStr = rightBtn.text;
                hybridView.setBackText(titleStr);
            }
            hybridView.invokeCallback(callback);
            jsCallback.onFinish();
        } else if ("event.ui.title.rightMenu".equalsIgnoreCase(event)) {
            ToolbarMenu toolbarMenu = gson.fromJson(param, ToolbarMenu.class);
            validateRequest(toolbarMenu);
            hybridView.setToolbarMenu(toolbarMenu);
            jsCallback.onFinish();
        } else if ("event.ui.toast".equalsIgnoreCase(event)) {
            JsToast jsToast = gson.fromJson(param, JsToast.class);
            validateRequest(jsToast);
            String message = jsToast.message;
            // TextUtils.isEmpty covers both null and "", so a missing message shows nothing but
            // still reports finish.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.getInstance().showToast(message, Toast.LENGTH_SHORT, Toast.LENGTH_SHORT);
            }
            jsCallback.onFinish();
        } else if ("event.ui.titleStyle".equalsIgnoreCase(event)) {
            JsSetTitleStyle titleStyle = gson.fromJson(param, JsSetTitleStyle.class);
            validateRequest(titleStyle);
            // 标题文案
            hybridView.setTitle(titleStyle.title);
            // 标题背景色
            hybridView.setNavBarColor(titleStyle.bgColor);
            // 标题文字颜色
            hybridView.setLeftTextColor(titleStyle.textColor);
            // 右边按钮
            JsSetBtn rightBtn = titleStyle.rightBtn;
            // Each nested button is optional and skipped when null. Unlike the single-button
            // events, every setter here runs without an emptiness check, so image and text are
            // both applied.
            if (rightBtn != null) {
                hybridView.setStatusBarHidden(rightBtn.hide);
                hybridView.setTitleColor(titleStyle.rightBtn.textColor);
                hybridView.setBackText(titleStyle.rightBtn.text);
                hybridView.setLeftIcon(titleStyle.rightBtn.image);
                hybridView.invokeCallback(titleStyle.rightBtn.onclick);
            }
            // 左边按钮
            JsSetBtn leftBtn = titleStyle.leftBtn;
            if (leftBtn != null) {
                hybridView.setRightButtonHidden(leftBtn.hide);
                hybridView.setSubtitle(titleStyle.leftBtn.text);
                hybridView.setRightTextColor(titleStyle.leftBtn.textColor);
                hybridView.setRightIcon(titleStyle.leftBtn.image);
                hybridView.registerCallback(titleStyle.leftBtn.onclick);
            }
            jsCallback.onFinish();
        } else if ("event.ui.dialog".equalsIgnoreCase(event)) {
            // Parsed into a plain Object with no validateRequest; onReady receives the callback,
            // so no onFinish is called here.
            onReady(gson.fromJson(param, Object.class), jsCallback);
        } else if ("event.ui.modalBottomSheet".equalsIgnoreCase(event)) {
            JsModalBottomSheets str = gson.fromJson(param, JsModalBottomSheets.class);
            validateRequest(str);
            Context context = getContext();
            IHybridView hybridView1 = hybridView;
            int width = BottomDialog.DEFAULT_VALUE;
            // When no context is available the sheet is not shown, but onFinish still runs.
            if (context != null) {
                // The dialog builds its grid from str.btns when first shown, so btns must be
                // present.
                BottomDialog dialog = new BottomDialog(context, str, hybridView1);
                dialog.show();
            }
            jsCallback.onFinish();
        } else {
            super.handleEvent(event, param, jsCallback);
        }
    }
}
