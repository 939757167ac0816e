/*
 * Concrete binding for the chat screen. It walks the inflated view tree once, fills an array of 29
 * slots with the views it finds and passes the named ones up to ActivityChatBinding. The layout
 * declares no bindable variables, so the only pending work it tracks is the included audio layout,
 * held as mboundView0. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to that included binding, so its refresh follows this one.
 */
package com.welrerio.im.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.R;

public class ActivityChatBindingImpl extends ActivityChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 29 is the slot count and must equal the size passed to mapBindings. Slot 0 is the root,
        // and it includes layout_audio, whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"layout_audio"},
            new int[] {3},
            new int[] {R.layout.layout_audio});
        // Maps each view id to the slot where mapBindings stores that view. Slots 0, 1 and 3 have
        // no entry: 0 and 1 have their tags cleared in the constructor, and 3 holds the included
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.face_panel, 2);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.left_icon, 5);
        sViewsWithIds.put(R.id.back_imageView, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
        sViewsWithIds.put(R.id.iv_member, 8);
        sViewsWithIds.put(R.id.tv_myTeam, 9);
        sViewsWithIds.put(R.id.title_right_iv_layout, 10);
        sViewsWithIds.put(R.id.title_right_iv, 11);
        sViewsWithIds.put(R.id.tvNetworkError, 12);
        sViewsWithIds.put(R.id.refresh_sl, 13);
        sViewsWithIds.put(R.id.listView, 14);
        sViewsWithIds.put(R.id.tv_chat_tips, 15);
        sViewsWithIds.put(R.id.event_layout, 16);
        sViewsWithIds.put(R.id.rank_list_tv, 17);
        sViewsWithIds.put(R.id.hot_merchandise_tv, 18);
        sViewsWithIds.put(R.id.svSmartThink, 19);
        sViewsWithIds.put(R.id.llSmartThink, 20);
        sViewsWithIds.put(R.id.custom_service_menu_layout, 21);
        sViewsWithIds.put(R.id.menu_title, 22);
        sViewsWithIds.put(R.id.menu_recycler, 23);
        sViewsWithIds.put(R.id.btn_forward, 24);
        sViewsWithIds.put(R.id.btn_Share, 25);
        sViewsWithIds.put(R.id.share_bottom, 26);
        sViewsWithIds.put(R.id.status_layout, 27);
        sViewsWithIds.put(R.id.status_tv, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final com.welrerio.im.ui.databinding.LayoutAudioBinding mboundView0;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which matches
        // onFieldChange always returning false. Slot 0, the root, becomes msgList.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ListView) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.welrerio.im.ui.chat.ResizeLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ScrollView) bindings[19]
            , (com.welrerio.im.ui.widget.IMStatusTextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (com.welrerio.im.ui.databinding.LayoutAudioBinding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the tags on these views, leaving the tag free for other code. setRootTag then
        // records this binding on root.
        this.mboundView1.setTag(null);
        this.msgList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has, and it means a full refresh.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so anyone waiting on this
        // binding also waits for the audio part.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, no id is compared: every call reports true and stores
        // nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout gets the same owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // the run sets them again and requests another pass.
            mDirtyFlags = 0;
        }
        // This binding has no views of its own to update, so the only work is flushing the
        // included binding.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
