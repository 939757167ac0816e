/*
 * Data-binding mapper for the barrage module's five chat row layouts. getDataBinder turns a layout
 * id into an index from 1 to 5 through LAYOUT_ID_LOOKUP, checks the view's tag against the
 * expected "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other
 * way, from tag to layout id, through InnerLayoutIdLookup, and collectDependencies adds the
 * library's base adapters mapper.
 */
package com.bridalix.live.barrage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.barrage.databinding.BarrageRvItemChatMessageNoticeBindingImpl;
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageBindingImpl;
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageBtnBindingImpl;
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageJoinBindingImpl;
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageMuteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the barrage's data-binding layouts (the chat item rows) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Values 1 to 5 are switch cases, not resource ids; 0 stays free because SparseIntArray.get
     * returns 0 for a missing key.
     */
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        LAYOUT_ID_LOOKUP.put(R.layout.barrage_rv_item_chat_message_notice, 1);
        LAYOUT_ID_LOOKUP.put(R.layout.barrage_rv_item_live_chat_message, 2);
        LAYOUT_ID_LOOKUP.put(R.layout.barrage_rv_item_live_chat_message_btn, 3);
        LAYOUT_ID_LOOKUP.put(R.layout.barrage_rv_item_live_chat_message_join, 4);
        LAYOUT_ID_LOOKUP.put(R.layout.barrage_rv_item_live_chat_message_mute, 5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id not in the table gives 0, and the method returns null without touching the
        // view.
        if (index > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag is rejected with a RuntimeException rather than
            // a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (index) {
                case 1:
                    // The tag must equal the exact string that InnerLayoutIdLookup maps back to
                    // this layout; any other tag throws IllegalArgumentException naming the layout
                    // and the tag received.
                    if (!"layout/barrage_rv_item_chat_message_notice_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for barrage_rv_item_chat_message_notice is invalid. Received: " + tag);
                    }
                    return new BarrageRvItemChatMessageNoticeBindingImpl(component, view);
                case 2:
                    if (!"layout/barrage_rv_item_live_chat_message_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for barrage_rv_item_live_chat_message is invalid. Received: " + tag);
                    }
                    return new BarrageRvItemLiveChatMessageBindingImpl(component, view);
                case 3:
                    if (!"layout/barrage_rv_item_live_chat_message_btn_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for barrage_rv_item_live_chat_message_btn is invalid. Received: " + tag);
                    }
                    return new BarrageRvItemLiveChatMessageBtnBindingImpl(component, view);
                case 4:
                    if (!"layout/barrage_rv_item_live_chat_message_join_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for barrage_rv_item_live_chat_message_join is invalid. Received: " + tag);
                    }
                    return new BarrageRvItemLiveChatMessageJoinBindingImpl(component, view);
                case 5:
                    if (!"layout/barrage_rv_item_live_chat_message_mute_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for barrage_rv_item_live_chat_message_mute is invalid. Received: " + tag);
                    }
                    return new BarrageRvItemLiveChatMessageMuteBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is resolved from several root views; this overload always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one missing from the map, gives 0.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys first loads InnerLayoutIdLookup, so the tag map is built on the first
        // getLayoutId call rather than with this class.
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Always null: this mapper names no binding variable ids.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> list = new ArrayList<>(1);
        // Adds one dependency, the library's base adapters mapper.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    private static class InnerLayoutIdLookup {
        /**
         * Five keys, one per layout, matching the five tag checks in getDataBinder.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(5);

        static {
            sKeys.put("layout/barrage_rv_item_chat_message_notice_0", R.layout.barrage_rv_item_chat_message_notice);
            sKeys.put("layout/barrage_rv_item_live_chat_message_0", R.layout.barrage_rv_item_live_chat_message);
            sKeys.put("layout/barrage_rv_item_live_chat_message_btn_0", R.layout.barrage_rv_item_live_chat_message_btn);
            sKeys.put("layout/barrage_rv_item_live_chat_message_join_0", R.layout.barrage_rv_item_live_chat_message_join);
            sKeys.put("layout/barrage_rv_item_live_chat_message_mute_0", R.layout.barrage_rv_item_live_chat_message_mute);
        }
    }
}
