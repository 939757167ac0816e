/*
 * Concrete binding for the group info screen. It finds the views once. On each rebind it copies
 * conversation fields into the nickname text, notice text and mute switch, and routes the switch
 * to the handler's silentGroup method. Setters record one dirty bit per variable and request a
 * rebind. executeBindings takes and clears those bits under the lock and updates only the views
 * that depend on what changed.
 */
package com.welrerio.im.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.BR;
import com.welrerio.im.ui.R;

public class ActivityGroupInfoBindingImpl extends ActivityGroupInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 have no id entry. They are the views whose tags the constructor clears and
        // that executeBindings writes to.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.group_member_manage, 6);
        sViewsWithIds.put(R.id.silent_group, 7);
        sViewsWithIds.put(R.id.myname_group, 8);
        sViewsWithIds.put(R.id.imageView1, 9);
        sViewsWithIds.put(R.id.notice_group, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
        sViewsWithIds.put(R.id.search_history, 12);
        sViewsWithIds.put(R.id.destroy_group, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnCheckedChangeListenerImpl silentGroupListener;

    public ActivityGroupInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGroupInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myName.setTag(null);
        this.notice.setTag(null);
        this.silentSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 mask for conversation views and the 0x6 mask for
                // the listener, so this one bit refreshes both groups.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two known ids. Any other id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.conversation == variableId) {
            setConversation((com.welrerio.im.akc.db.protocol.model.MConversation) variable);
        }
        else if (BR.switchHandler == variableId) {
            setSwitchHandler((com.welrerio.im.ui.GroupInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversation(@Nullable com.welrerio.im.akc.db.protocol.model.MConversation Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass refreshes the conversation views and leaves
            // the listener alone: 0x1 & 0x5 is 1, while 0x1 & 0x6 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conversation);
        super.requestRebind();
    }
    @Override
    public void setSwitchHandler(@Nullable com.welrerio.im.ui.GroupInfoActivity SwitchHandler) {
        this.mSwitchHandler = SwitchHandler;
        synchronized(this) {
            // Bit 0x2 is inside 0x6 only, so a new handler rebuilds the listener without rereading
            // the conversation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.switchHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so setters called during this pass
            // set bits again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String conversationRoomNotice = null;
        com.welrerio.im.akc.db.protocol.model.MConversation conversation = mConversation;
        boolean conversationIsUnDisturb = false;
        java.lang.String conversationNickname = null;
        boolean conversationRoomNoticeEmpty = false;
        com.welrerio.im.ui.GroupInfoActivity switchHandler = mSwitchHandler;
        OnCheckedChangeListenerImpl switchHandlerSilentGroupAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null conversation keeps the defaults: no nickname, unchecked switch, and a
                // null notice that the empty test turns into the no_notice string.
                if (conversation != null) {
                    // read conversation.roomNotice
                    conversationRoomNotice = conversation.getRoomNotice();
                    // read conversation.isUnDisturb()
                    conversationIsUnDisturb = conversation.isUnDisturb();
                    // read conversation.nickname
                    conversationNickname = conversation.getNickname();
                }


                // read TextUtils.isEmpty(conversation.roomNotice)
                conversationRoomNoticeEmpty = android.text.TextUtils.isEmpty(conversationRoomNotice);
            if((dirtyFlags & 0x5L) != 0) {
                if(conversationRoomNoticeEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(conversation.roomNotice) ? @string/no_notice : conversation.roomNotice
                conversationRoomNotice = conversationRoomNoticeEmpty ? notice.getResources().getString(R.string.no_notice) : conversationRoomNotice;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (switchHandler != null) {
                    // read switchHandler::silentGroup
                    switchHandlerSilentGroupAndroidWidgetCompoundButtonOnCheckedChangeListener = (((silentGroupListener == null) ? (silentGroupListener = new OnCheckedChangeListenerImpl()) : silentGroupListener).setValue(switchHandler));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myName, conversationNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, conversationRoomNotice);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.silentSwitch, conversationIsUnDisturb);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener clears the switch's listener. The null InverseBindingListener means
            // checked changes are not written back to any variable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.silentSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) switchHandlerSilentGroupAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.welrerio.im.ui.GroupInfoActivity value;
        public OnCheckedChangeListenerImpl setValue(com.welrerio.im.ui.GroupInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the switch and its new checked state to silentGroup on the stored handler.
            this.value.silentGroup(arg0, arg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conversation
        flag 1 (0x2L): switchHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
