/*
 * Presenter for the conversation list screen, keeping three pieces of state: customer-service
 * conversations, group conversations and an optional banner. loadSingleConversations fills the
 * first from the database, and getBannerConfig fetches remote config that sets the banner and
 * decides whether group conversations are loaded or cleared. Each completed load calls
 * notifyDataSetChanged, which flattens the current state into one mixed list of Head,
 * MConversation and Banner objects for the view. The two loads run independently, so the view may
 * be redrawn more than once per load, each time with whatever state has arrived.
 */
package com.welrerio.im.ui.conversation;

import android.widget.Toast;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.akc.api.response.ConfigResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.ui.base.BasePresenter;
import com.welrerio.im.ui.base.observer.IMMVPSimpleObserver;
import com.welrerio.im.ui.conversation.entity.Head;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ConversationPresenter extends BasePresenter<IConversationView> implements IConversationPresenter {
    private static final String TAG = "ConversationPresenter";

    /**
     * Both lists are final and filled in place; they are only cleared and refilled, never
     * replaced.
     */
    private final List<MConversation> mCSConversations = new ArrayList<>();
    private final List<MConversation> mGroupConversations = new ArrayList<>();
    /**
     * Stays null until config arrives; a null banner is simply left out of the list.
     */
    private Banner mBanner = null;

    public ConversationPresenter(IConversationView view) {
        super(view);
    }

    /**
     * 获取banner配置
     */
    public void getBannerConfig() {
        // The network call runs on the io scheduler, and results are handled on the main thread,
        // where the shared lists are touched.
        APIService.getInstance().getCsApi().getConfig(Config.userSettings().getClientUserId(), "1")
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPSimpleObserver<ConfigResp>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        IMLogger.e(TAG, "getBannerConfig", throwable);
                    }

                    @Override
                    public void onNext(ConfigResp resp) {
                        super.onNext(resp);
                        if (resp != null) {
                            // A config with the group module off empties the group list so those
                            // rows disappear on the rebuild below.
                            mBanner = resp.getMessageListCapsule();
                            if(resp.isShowGroupChatModule()) {
                                loadGroupConversations();
                            } else if(mGroupConversations != null){
                                mGroupConversations.clear();
                            }
                        }
                        // Runs even for a null response, so the list still redraws with the
                        // current state.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * The database read and sort happen on the calling thread, before Observable.just captures the
     * finished list; only delivery is moved to the main thread.
     */
    public void loadSingleConversations() {
        List<MConversation> conversations = DBServiceRouter.get().getConversationService().getCSConversations();
        if (conversations == null || conversations.isEmpty()) {
            conversations = new ArrayList<>();
        } else {
            // Sorting uses MConversation's natural ordering, so it must implement Comparable.
            Collections.sort(conversations);
        }
        io.reactivex.Observable.just(conversations)
                .subscribeOn(Schedulers.io())
                .map(list -> list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPSimpleObserver<List<MConversation>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        IMLogger.e(TAG, "loadSingleConversations", e);
                        // Ends the pull-to-refresh spinner and shows a toast using the view's
                        // context; the existing list is left unchanged.
                        ConversationPresenter.this.getView().setRefresh(false);
                        Toast.makeText(ConversationPresenter.this.getView().getContext(), "加载聊天列表失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(@NotNull List<MConversation> mConversations) {
                        // Replaces the whole customer-service list, then rebuilds and stops the
                        // refresh indicator.
                        mCSConversations.clear();
                        if (!mConversations.isEmpty()) {
                            mCSConversations.addAll(mConversations);
                        }
                        notifyDataSetChanged();
                        ConversationPresenter.this.getView().setRefresh(false);
                    }
                });
    }

    /**
     * Called from the config callback on the main thread; the list is cleared first so stale
     * groups never survive a reload.
     */
    private void loadGroupConversations() {
        List<MConversation> conversations = ConversationManager.getInstance().getGroupConversations();
        mGroupConversations.clear();
        if (conversations != null && !conversations.isEmpty()) {
            Collections.sort(conversations);
            mGroupConversations.addAll(conversations);
            // Notifies only when groups exist; in the empty case the config callback's own rebuild
            // refreshes the view.
            notifyDataSetChanged();
        }
    }

    /**
     * Builds the list in a fixed order: optional head and customer-service rows, then banner, then
     * optional head and group rows. Example, channel not xApp, two service chats, banner on, one
     * group: [Head, cs1, cs2, Banner, Head, g1], six items. On channel xApp it is [cs1, cs2, g1].
     */
    private void notifyDataSetChanged() {
        ArrayList<Object> data = new ArrayList<>();
        if (mCSConversations.size() > 0) {
            // 多渠道，消息频道标题
            if(!"xApp".equalsIgnoreCase(Config.configuration().getChannel())){
                data.add(new Head("客服消息","重要通知一条不漏"));
            }
            data.addAll(mCSConversations);
        }
        // 开放是否，banner才显示
        if(mBanner != null && Objects.equals(true,mBanner.isOn) && !"xApp".equalsIgnoreCase(Config.configuration().getChannel())){
            data.add(mBanner);
        }
        if(mGroupConversations.size() > 0){
            if(!"xApp".equalsIgnoreCase(Config.configuration().getChannel())){
                data.add(new Head("群聊列表","新的交流，经验分享"));
            }
            data.addAll(mGroupConversations);
        }
        // A fresh list is built on every call, so the view receives a new list object each time.
        getView().notifyDataSetChanged(data);
    }

    @Override
    public void load() {
        loadSingleConversations();
        getBannerConfig();
    }

    @Override
    public void loadConversation() {
        loadSingleConversations();
        getBannerConfig();
    }

    /**
     * 移除群组对话
     */
    @Override
    public void removeGroup(MConversation conversation) {
        // Removal from the local list relies on MConversation equality; the record itself is
        // soft-deleted through ConversationManager before the list is rebuilt.
        if(mGroupConversations != null) {
            mGroupConversations.remove(conversation);
        }
        ConversationManager.getInstance().removeConversation(conversation);
        notifyDataSetChanged();
    }
}
