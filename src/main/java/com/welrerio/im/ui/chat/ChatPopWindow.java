/*
 * Shows a horizontal popup menu of message actions next to a chat message's anchor view. show
 * builds the item list from the message type, sender, send state and source, and from the current
 * user's admin role in the chat. It inflates a RecyclerView for that list and wraps it in a
 * focusable PopupWindow sized to the measured content. It then places the popup at a point
 * computed from the anchor's window position. A tap passes the item's text to the caller's
 * listener and then dismisses the popup. The text itself serves as the action identifier, so
 * listeners compare it against these constants.
 */
package com.welrerio.im.ui.chat;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.R;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChatPopWindow {

    // @formatter:off
    public static final String COPY = "复制";
    public static final String DOWNLOAD = "下载到手机";
    public static final String FORWARD = "转发";
    public static final String MULTISELECT = "多选";
    public static final String REVERT = "撤回";
    public static final String SHARE = "分享";
    private String[] all = new String[] {COPY, REVERT, SHARE};
    /**
     * Recall window in milliseconds: 3 * 60 * 1000 = 180000. A sender may therefore recall their
     * own message for up to three minutes after its server time.
     */
    public static final int REVERT_TIME = 3 * 60 * 1000;
    // @formatter:on

    private Activity activity;
    private View anchorView;
    private PopupWindow popupWindow;
    private MChatMessage chatMessage;
    private ChatPopWindow.OnPopItemClickListener onPopItemClickListener;
    /**
     * Messages from a virtual group never get the share action.
     */
    private boolean isVirtualGroup;

    public ChatPopWindow(Activity activity, View anchorView, MChatMessage msg, OnPopItemClickListener onPopItemClickListener) {
        this.activity = activity;
        this.chatMessage = msg;
        this.anchorView = anchorView;
        this.onPopItemClickListener = onPopItemClickListener;
        // msg must be non-null. Its virtual-group flag is read once here and kept for getListItem.
        isVirtualGroup = msg.isVirtualGroupMessage();
    }

    /**
     * Returns null when no actions apply, and show treats that as nothing to display.
     */
    private View createPopList() {
        List<String> data = getListItem(chatMessage);
        if (data.isEmpty()) {
            return null;
        }

        // Inflated with no parent, so the layout's root must itself be a RecyclerView for this
        // cast to succeed.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.layout_chat_popup, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, RecyclerView.HORIZONTAL);

        itemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider_chat_pop_item));

        recyclerView.addItemDecoration(itemDecoration);

        // The listener is notified before the popup is dismissed, so it runs while the popup is
        // still showing. popupWindow is assigned in createPopWindow before any tap can happen.
        Adapter adapter = new Adapter(data, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = (String) v.getTag();
                onPopItemClickListener.onItemClick(v, data);
                popupWindow.dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * Measures with UNSPECIFIED so every item fits its natural width on one row. The measured
     * height is reused later by getShowPoint.
     */
    private PopupWindow createPopWindow(View contentView) {
        popupWindow = new PopupWindow();

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(contentView.getMeasuredWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // An empty ColorDrawable gives the window a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Focusable together with outside-touchable lets a touch outside the popup, or the back
        // key, close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        return popupWindow;
    }

    /**
     * Items are added in this order: copy for text-like types; share for images and videos outside
     * virtual groups; forward and multiselect, which are always present; and recall when it is
     * allowed.
     */
    private List<String> getListItem(MChatMessage msg) {
        List<String> list = new ArrayList<>(4);
        int type = msg.getContentType();
        if (type == ContentType.TYPE_TEXT || type == ContentType.TYPE_ALT || type == ContentType.TYPE_ALT_ALL || type == ContentType.TYPE_SYS_GROUP_NOTICE) {
            list.add(COPY);
        }

        msg.isOut();
        if (!isVirtualGroup && (type == ContentType.TYPE_IMAGE || type == ContentType.TYPE_VIDEO)) {
            list.add(SHARE);
        }
        list.add(FORWARD);
        list.add(MULTISELECT);

        // Recall is allowed when all of the following hold: the message was sent successfully, its
        // source is not 1, and either the user is an admin in this chat or the message is the
        // user's own and no older than REVERT_TIME. Example: a non-admin's own message with a
        // server time 100000 ms ago gives selfRevert true and notRevert false, so recall is shown
        // if the message is SUCCESS. At 200000 ms the recall action is hidden.
        MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(msg.getChatId(), Config.userSettings().getImUserId());
        boolean notRevert = member == null || !member.isAdmin();
        boolean selfRevert = msg.isFromMe() && System.currentTimeMillis() - msg.getServerTime() <= REVERT_TIME;
        notRevert = notRevert && !selfRevert;

        // A message whose send state is not SUCCESS cannot be recalled, even by an admin.
        notRevert = notRevert || msg.getSendState() != MChatMessage.SUCCESS;

        if (!notRevert && msg.getSource() != 1) {
            list.add(REVERT);
        }

        return list;
    }

    /**
     * Returns [x, y] in window coordinates. x is the anchor's left edge. When the anchor's top
     * minus 60 exceeds the popup height, y places the popup's bottom at the anchor's top;
     * otherwise y is fixed at 100. Example: with the anchor's top at 400 and a popup 120 high, 340
     * > 120, so y = 280.
     */
    private int[] getShowPoint() {
        int[] anchorViewLoc = new int[2];
        anchorView.getLocationInWindow(anchorViewLoc);

        // 使用contentView的getMeasureHeight方法获取popupWindow的高度
        int popHeight = popupWindow.getContentView().getMeasuredHeight();

        boolean hasTop = anchorViewLoc[1] - 60 > popHeight;
        int popTop = hasTop ? anchorViewLoc[1] - popHeight : 100;
        return new int[] {anchorViewLoc[0], popTop};
    }

    public static void show(Activity activity, View anchorView, MChatMessage msg, OnPopItemClickListener onPopItemClickListener) {
        new ChatPopWindow(activity, anchorView, msg, onPopItemClickListener).show();
    }

    /**
     * The order matters here: the popup must be created before getShowPoint runs, because it reads
     * the content view's measured height.
     */
    public void show() {

        View contentView = createPopList();

        if (contentView == null) {
            return;
        }

        createPopWindow(contentView);

        int[] point = getShowPoint();
        // 在指定的location显示popupWindow
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, point[0], point[1]);
    }

    public interface OnPopItemClickListener {
        void onItemClick(View view, String data);
    }

    /**
     * Each item's text is also set as its view tag, so the one shared click listener can tell
     * which action was tapped.
     */
    public static class Adapter extends RecyclerView.Adapter<Holder> {
        public List<String> data;
        public View.OnClickListener onItemClick;

        public Adapter(List<String> data, View.OnClickListener onItemClick) {
            this.data = data;
            this.onItemClick = onItemClick;
        }

        @Override
        public int getItemCount() {
            // Null data counts as an empty list.
            return data == null ? 0 : data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ChatPopWindow.Holder holder, int position) {
            String name = data.get(position);
            holder.setText(name);
            holder.itemView.setTag(name);
        }

        @NonNull
        @Override
        public ChatPopWindow.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_popup_item, parent, false);
            // The same listener instance is shared by every item view.
            v.setOnClickListener(onItemClick);
            return new ChatPopWindow.Holder(v);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public TextView textView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }

        public void setText(String text) {
            textView.setText(text);
        }
    }
}
