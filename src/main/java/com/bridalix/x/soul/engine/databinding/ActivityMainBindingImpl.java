/*
 * Builds the debug screen binding from an inflated view tree. It maps layout ids and tagged views
 * into numbered slots and hands them to the parent in field order. It then rewires ten buttons to
 * methods on the current SoulDebugActivity whenever a binding pass runs. A long bitmask of dirty
 * flags, guarded by synchronized blocks, records what changed between the setter and the next
 * executeBindings call, and one reusable listener object per button carries the activity
 * reference.
 */
package com.bridalix.x.soul.engine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.x.soul.engine.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Maps each view id that has no binding expression to its slot in the bindings array; for
     * example R.id.bt_banner goes to slot 16, which the private constructor passes to
     * bannerButton. Slots 0 to 10 are filled from the layout's binding tags instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_test, 11);
        sViewsWithIds.put(R.id.bt_home_page, 12);
        sViewsWithIds.put(R.id.bt_no_home_page, 13);
        sViewsWithIds.put(R.id.bt_bottom_dialog, 14);
        sViewsWithIds.put(R.id.bt_list, 15);
        sViewsWithIds.put(R.id.bt_banner, 16);
        sViewsWithIds.put(R.id.bt_flutter, 17);
        sViewsWithIds.put(R.id.bt_share_bottom_dialog, 18);
        sViewsWithIds.put(R.id.bt_bff_queryPullMessage, 19);
        sViewsWithIds.put(R.id.bt_bff_queryPullMessageHistory, 20);
        sViewsWithIds.put(R.id.bt_bff_evaluateSoulMessage, 21);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView rootScrollView;
    // listeners
    public OnClickListenerImpl2 cmsPreMsgListener;
    /**
     * Each listener is created lazily on the first binding pass that sees a non-null activity,
     * then reused; later passes only replace its value field.
     */
    public OnClickListenerImpl3 autoLineFeedListener;
    public OnClickListenerImpl4 queryPullMessageHistoryListener;
    public OnClickListenerImpl5 soulMessageFeedbackListener;
    public OnClickListenerImpl6 myProgressListener;
    public OnClickListenerImpl7 materialShareLinkListener;
    public OnClickListenerImpl8 startEngineListener;
    public OnClickListenerImpl9 loadMoreListener;
    public OnClickListenerImpl startSoulEngineListener;
    public OnClickListenerImpl1 schemaUrlListener;

    /**
     * Public entry point: mapBindings walks the tree under root and returns an array of 22 slots,
     * indexes 0 to 21, matching the highest slot used below.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    /**
     * Slot order in this call is fixed by the parent's parameter list: for example slot 2 becomes
     * autoLineFeedButton and slot 11, which holds R.id.tv_test, becomes testTextView.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // These ten buttons are the ones that receive click bindings; their tags are cleared after
        // lookup so the view tags no longer carry binding markers.
        this.autoLineFeedButton.setTag(null);
        this.materialShareLinkButton.setTag(null);
        this.loadMoreButton.setTag(null);
        this.myProgressButton.setTag(null);
        this.schemaUrlButton.setTag(null);
        this.queryPullMessageHistoryButton.setTag(null);
        this.cmsPreMsgButton.setTag(null);
        this.soulMessageFeedbackButton.setTag(null);
        this.startEngineButton.setTag(null);
        this.startSoulEngineButton.setTag(null);
        // Slot 0 is the layout root, a NestedScrollView; it also carried a lookup tag that is
        // cleared here.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Tags the root view with this binding so it can be retrieved from the view later.
        setRootTag(root);
        // The field initializer has already run by this point, so this replaces the all-ones
        // starting mask with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x2, the whole-binding bit; executeBindings tests 0x3, so this alone is
        // enough to rewire every button.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, meaning a binding pass has been requested but
     * executeBindings has not yet cleared the mask.
     */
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
        boolean variableSet = true;
        // Id 1 is the same property id that setDebugActivity passes to notifyPropertyChanged; any
        // other id leaves the binding untouched and returns false.
        if (1 == variableId) {
            setDebugActivity((com.bridalix.x.soul.engine.view.SoulDebugActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDebugActivity(@Nullable com.bridalix.x.soul.engine.view.SoulDebugActivity DebugActivity) {
        this.mDebugActivity = DebugActivity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed; it is ORed in, so a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property-change callbacks for property 1 before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (local field count 0), so no field change ever marks this
     * binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty mask and resets it to zero under the lock, so a setter call that arrives
     * during the pass sets a fresh bit and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The activity is read once, outside the lock, so every listener in this pass is bound to
        // the same instance.
        com.bridalix.x.soul.engine.view.SoulDebugActivity debugActivity = mDebugActivity;
        OnClickListenerImpl1 debugActivityOpenSchemaUrlAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl2 debugActivityQueryCmsPreMsgListAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl3 debugActivityBtAutoLineFeedLayoutActivityAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl4 debugActivityBtQueryPullMessageLastHistoryAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl5 debugActivitySoulMessageFeedbackAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl6 debugActivityMyProgressViewAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl7 debugActivityGetMaterialShareLinkAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl8 debugActivityStartEngineByUserAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl9 debugActivityLoadMoreListViewAndroidViewViewJavaLangObjectNullCheck = null;
        OnClickListenerImpl debugActivityStartSoulEngineServiceAndroidViewViewJavaLangObjectNullCheck = null;

        // Either dirty bit (0x1 or 0x2) leads to rewiring; with a mask of 0x1 the result is 0x1 &
        // 0x3 = 1, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // When the activity is null, every local listener stays null and the second block
                // below removes all ten click listeners.
                if (debugActivity != null) {
                    // read debugActivity::startSoulEngineService(android.view.View)
                    if (startSoulEngineListener == null) {
                        // Created only once, since later passes find it already set.
                        startSoulEngineListener = new OnClickListenerImpl();
                    }
                    // Repointing the shared listener is enough for a new activity; the button
                    // keeps the same listener object.
                    startSoulEngineListener.value = debugActivity;
                    debugActivityStartSoulEngineServiceAndroidViewViewJavaLangObjectNullCheck = startSoulEngineListener;
                    // read debugActivity::openSchemaUrl(android.view.View)
                    if (schemaUrlListener == null) {
                        schemaUrlListener = new OnClickListenerImpl1();
                    }
                    schemaUrlListener.value = debugActivity;
                    debugActivityOpenSchemaUrlAndroidViewViewJavaLangObjectNullCheck = schemaUrlListener;
                    // read debugActivity::queryCmsPreMsgList(android.view.View)
                    if (cmsPreMsgListener == null) {
                        cmsPreMsgListener = new OnClickListenerImpl2();
                    }
                    cmsPreMsgListener.value = debugActivity;
                    debugActivityQueryCmsPreMsgListAndroidViewViewJavaLangObjectNullCheck = cmsPreMsgListener;
                    // read debugActivity::btAutoLineFeedLayoutActivity(android.view.View)
                    if (autoLineFeedListener == null) {
                        autoLineFeedListener = new OnClickListenerImpl3();
                    }
                    autoLineFeedListener.value = debugActivity;
                    debugActivityBtAutoLineFeedLayoutActivityAndroidViewViewJavaLangObjectNullCheck = autoLineFeedListener;
                    // read debugActivity::btQueryPullMessageLastHistory(android.view.View)
                    if (queryPullMessageHistoryListener == null) {
                        queryPullMessageHistoryListener = new OnClickListenerImpl4();
                    }
                    queryPullMessageHistoryListener.value = debugActivity;
                    debugActivityBtQueryPullMessageLastHistoryAndroidViewViewJavaLangObjectNullCheck = queryPullMessageHistoryListener;
                    // read debugActivity::soulMessageFeedback(android.view.View)
                    if (soulMessageFeedbackListener == null) {
                        soulMessageFeedbackListener = new OnClickListenerImpl5();
                    }
                    soulMessageFeedbackListener.value = debugActivity;
                    debugActivitySoulMessageFeedbackAndroidViewViewJavaLangObjectNullCheck = soulMessageFeedbackListener;
                    // read debugActivity::myProgressView(android.view.View)
                    if (myProgressListener == null) {
                        myProgressListener = new OnClickListenerImpl6();
                    }
                    myProgressListener.value = debugActivity;
                    debugActivityMyProgressViewAndroidViewViewJavaLangObjectNullCheck = myProgressListener;
                    // read debugActivity::getMaterialShareLink(android.view.View)
                    if (materialShareLinkListener == null) {
                        materialShareLinkListener = new OnClickListenerImpl7();
                    }
                    materialShareLinkListener.value = debugActivity;
                    debugActivityGetMaterialShareLinkAndroidViewViewJavaLangObjectNullCheck = materialShareLinkListener;
                    // read debugActivity::startEngineByUser(android.view.View)
                    if (startEngineListener == null) {
                        startEngineListener = new OnClickListenerImpl8();
                    }
                    startEngineListener.value = debugActivity;
                    debugActivityStartEngineByUserAndroidViewViewJavaLangObjectNullCheck = startEngineListener;
                    // read debugActivity::loadMoreListView(android.view.View)
                    if (loadMoreListener == null) {
                        loadMoreListener = new OnClickListenerImpl9();
                    }
                    loadMoreListener.value = debugActivity;
                    debugActivityLoadMoreListViewAndroidViewViewJavaLangObjectNullCheck = loadMoreListener;
                }
        }
        // Runs under the same mask test as the block above, attaching whatever each local holds:
        // the cached listener or null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.autoLineFeedButton.setOnClickListener(debugActivityBtAutoLineFeedLayoutActivityAndroidViewViewJavaLangObjectNullCheck);
            this.materialShareLinkButton.setOnClickListener(debugActivityGetMaterialShareLinkAndroidViewViewJavaLangObjectNullCheck);
            this.loadMoreButton.setOnClickListener(debugActivityLoadMoreListViewAndroidViewViewJavaLangObjectNullCheck);
            this.myProgressButton.setOnClickListener(debugActivityMyProgressViewAndroidViewViewJavaLangObjectNullCheck);
            this.schemaUrlButton.setOnClickListener(debugActivityOpenSchemaUrlAndroidViewViewJavaLangObjectNullCheck);
            this.queryPullMessageHistoryButton.setOnClickListener(debugActivityBtQueryPullMessageLastHistoryAndroidViewViewJavaLangObjectNullCheck);
            this.cmsPreMsgButton.setOnClickListener(debugActivityQueryCmsPreMsgListAndroidViewViewJavaLangObjectNullCheck);
            this.soulMessageFeedbackButton.setOnClickListener(debugActivitySoulMessageFeedbackAndroidViewViewJavaLangObjectNullCheck);
            this.startEngineButton.setOnClickListener(debugActivityStartEngineByUserAndroidViewViewJavaLangObjectNullCheck);
            this.startSoulEngineButton.setOnClickListener(debugActivityStartSoulEngineServiceAndroidViewViewJavaLangObjectNullCheck);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings only when the activity is non-null. A listener is attached to a
         * button only in that case, so a click reaches a listener whose value is set.
         */
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the activity's handler; the other nine
            // listener classes follow the same pattern with their own method.
            this.value.startSoulEngineService(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openSchemaUrl(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.queryCmsPreMsgList(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.btAutoLineFeedLayoutActivity(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.btQueryPullMessageLastHistory(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.soulMessageFeedback(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.myProgressView(arg0); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getMaterialShareLink(arg0); 
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.startEngineByUser(arg0); 
        }
    }
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        public com.bridalix.x.soul.engine.view.SoulDebugActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.loadMoreListView(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): debugActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
