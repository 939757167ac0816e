/*
 * Opens and closes a per-user ObjectBox store and hands out the data-access objects built on it.
 * The five box proxies are created once in the constructor and share this service, while the store
 * itself is built lazily by getBoxStore under boxLock and torn down by close. The higher-level
 * conversation, member, message, user and customer-service services are created on first request
 * and dropped on close, so they are rebuilt against whatever store follows. getDBFiles and clear
 * work directly on the objectbox folder under the app's files directory.
 */
package com.welrerio.im.akc.db;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import common.support.text.util.TextFormatUtil;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.akc.db.box.IBox;
import com.welrerio.im.akc.db.box.IBoxChatMessage;
import com.welrerio.im.akc.db.box.IBoxConversation;
import com.welrerio.im.akc.db.box.IBoxCsUser;
import com.welrerio.im.akc.db.box.IBoxMember;
import com.welrerio.im.akc.db.box.IBoxUser;
import com.welrerio.im.akc.db.box.impl.ChatMessageBox;
import com.welrerio.im.akc.db.box.impl.ConversationBox;
import com.welrerio.im.akc.db.box.impl.CsUserBox;
import com.welrerio.im.akc.db.box.impl.MemberBox;
import com.welrerio.im.akc.db.box.impl.UserBox;
import com.welrerio.im.akc.db.entity.MyObjectBox;
import com.welrerio.im.akc.db.protocol.IDBConversationService;
import com.welrerio.im.akc.db.protocol.IDBCsUserService;
import com.welrerio.im.akc.db.protocol.IDBMemberService;
import com.welrerio.im.akc.db.protocol.IDBMessageService;
import com.welrerio.im.akc.db.protocol.IDBService;
import com.welrerio.im.akc.db.protocol.IDBUserService;
import com.welrerio.im.akc.db.routing.DBConversationImpl;
import com.welrerio.im.akc.db.routing.DBCsUserServiceImpl;
import com.welrerio.im.akc.db.routing.DBMemberImpl;
import com.welrerio.im.akc.db.routing.DBMessageImpl;
import com.welrerio.im.akc.db.routing.DBUserServiceImpl;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.android.AndroidObjectBrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route("/im/akc/service/db")
@Export
public class DBService implements IDBService {
    private static final String TAG = "_DBService";
    private static final int DB_VERSION = 20200427;
    /**
     * Volatile because getBoxStore reads it outside boxLock as the first half of a double-checked
     * lazy build; close sets it back to null so the next call rebuilds.
     */
    private volatile BoxStore boxStore;
    private AndroidObjectBrowser browser;
    /**
     * Guards building and closing the store so a close cannot run in the middle of a build and
     * leave a half-set store or browser.
     */
    private final Object boxLock = new Object();
    /**
     * Filled once by the constructor and never cleared; close walks it in insertion order to close
     * each proxy before the store goes away.
     */
    private List<IBox> proxies;

    private IBoxConversation conversationProxy;
    private IBoxMember memberProxy;
    private IBoxChatMessage chatMessageProxy;
    private IBoxUser userProxy;
    private IBoxCsUser csUserProxy;

    /**
     * These five stay null until their getter is first called, and close nulls them again so stale
     * wrappers are not reused after a reset.
     */
    public IDBConversationService idbConversationService;
    public IDBMemberService idbMemberService;
    public IDBMessageService idbMessageService;
    public IDBUserService idbUserService;
    public IDBCsUserService idbCsUserService;

    private void dbVersionCheck(){
    }

    @Override
    public void init(Bundle bundle) {
    }

    /**
     * Returns the store entry for the current client user, or null when the folder is missing,
     * nothing matches or the lookup throws.
     */
    @Override
    public File getDBFiles() {
        try {
            File dbPath = new File(IMContext.get().getContext().getFilesDir() + File.separator + "objectbox");
            String dbName = getDBName(IMGlobalSettings.get().getClientUserId());
            if (dbPath.exists()) {
                File[] files = dbPath.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // The match ignores case and compares against the same name getBoxStore
                        // passes to the builder, so it finds only the signed-in user's store.
                        if (file.getName().equalsIgnoreCase(dbName)) {
                            return file;
                        }
                    }
                }
            }
        }catch (Exception e){
            IMLogger.e(TAG, "get database files failed...", e);
        }
        return null;
    }

    /**
     * Removes every entry in the objectbox folder, not just the current user's; each failure is
     * logged and the loop moves on to the next entry.
     */
    @Override
    public void clear(){
        IMLogger.i(TAG, "clear");
        try {
            File dbPath = new File(IMContext.get().getContext().getFilesDir() + File.separator + "objectbox");
            if (dbPath.exists()) {
                File[] files = dbPath.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String log = "";
                        if (file.isFile()) {
                            if (file.delete()){
                                continue;
                            }
                            log = "clear, delete file '" + file.getPath() + "' failed...";
                        } else {
                            // Directories are store folders, so they are removed through
                            // BoxStore.deleteAllFiles rather than File.delete, which cannot remove
                            // a non-empty directory.
                            if (BoxStore.deleteAllFiles(file)) {
                                IMLogger.i(TAG, "clear,delete box store '" +
                                    file.getPath() + "' succeed...");
                                continue;
                            }
                            log = "clear，delete box store '" + file.getPath() + "' failed...";
                        }
                        IMLogger.e(TAG, log);
                    }
                }
            }
        }catch (Exception e){
            IMLogger.e(TAG, "clear failed!!!", e);
        }
    }

    /**
     * Returns null while logged out or when building failed; a later call then tries again because
     * the field is still null.
     */
    public BoxStore getBoxStore() {
        if (boxStore == null && !Config.userSettings().isLogout()) {
            synchronized (boxLock) {
                // Rechecked inside the lock because another thread may have built the store, or a
                // logout may have happened, between the unlocked check and acquiring the lock.
                if (boxStore != null || Config.userSettings().isLogout()) {
                    return boxStore;
                }
                String userId = IMGlobalSettings.get().getClientUserId();
                if (TextUtils.isEmpty(userId)) {
                    // Thrown outside the try below, so an empty user id reaches the caller instead
                    // of being logged and swallowed like a build failure.
                    throw new IllegalArgumentException("init, failed! use can't is null!");
                }
                try {
                    IMLogger.i(TAG, " init database，user:" + userId + "...");
                    BoxStoreBuilder boxStoreBuilder = MyObjectBox.builder();
                    boxStoreBuilder.androidContext(IMContext.get().getContext());
                    boxStoreBuilder.maxReaders(1000);
                    boxStoreBuilder.queryAttempts(5);
                    // The store name comes from getDBName, so each user id gets its own store and
                    // getDBFiles can find it by the same rule.
                    boxStoreBuilder.name(getDBName(userId));
                    boxStore = boxStoreBuilder.build();
                    startAndroidObjectBrowser(IMContext.get().getContext());
                    IMLogger.i(TAG, "init database，success");
                } catch (Exception e) {
                    IMLogger.e(TAG, "init database，failed...", e);
                }
            }
        }
        return boxStore;
    }

    /**
     * Closing first drops the old store and services, so the rebuild reads the current client user
     * id and may open a different user's store.
     */
    public BoxStore resetBoxStore() {
        close();
        return getBoxStore();
    }

    /**
     * Shared by getBoxStore and getDBFiles; both must use it so the lookup name matches the name
     * the store was built with.
     */
    @Override
    public String getDBName(String userId) {
        return TextFormatUtil.concat("AKC_", userId);
    }

    @Override
    public boolean startAndroidObjectBrowser(Context context) {
        if (browser == null) {
            browser = new AndroidObjectBrowser(boxStore);
        }
        return browser.start(context);
    }

    /**
     * Proxies receive this service rather than a store, so they can reach whichever store is
     * current after a reset without being recreated.
     */
    public DBService() {
        dbVersionCheck();
        proxies = new ArrayList<>();

        chatMessageProxy = ChatMessageBox.create(this);
        proxies.add(chatMessageProxy);

        conversationProxy = ConversationBox.create(this);
        proxies.add(conversationProxy);

        memberProxy = MemberBox.create(this);
        proxies.add(memberProxy);

        userProxy = UserBox.create(this);
        proxies.add(userProxy);

        csUserProxy = CsUserBox.create(this);
        proxies.add(csUserProxy);
    }

    @Override
    public void close(){
        try {
            IMLogger.i(TAG, "----------------- close ------------------ >>>");
            synchronized (boxLock){
                browser = null;
                // Proxies are closed before the store so none keeps using box objects from a store
                // that is about to be closed.
                for (IBox proxy : proxies) {
                    proxy.close();
                }
                if (boxStore != null) {
                    boxStore.close();
                    boxStore = null;
                }
                // Dropping the services makes the next getter build a fresh wrapper instead of
                // returning one bound to the closed session.
                idbMessageService = null;
                idbConversationService = null;
                idbMemberService = null;
                idbCsUserService = null;
                idbUserService = null;
            }
            IMLogger.i(TAG, "<<<----------------- close ------------------ ");
        }catch (Exception e){
            IMLogger.e(TAG, "objectBox close exception", e);
        }
    }


    public IBoxConversation getBoxConversation() {
            return conversationProxy;
    }

    public IBoxCsUser getBoxCsUser() {
        return csUserProxy;
    }

    public IBoxMember getBoxMember() {
            return memberProxy;
    }

    public IBoxChatMessage getBoxMessage() {
            return chatMessageProxy;
    }

    public IBoxUser getBoxUser() {
            return userProxy;
    }

    /**
     * Created on first call and reused until close clears it.
     */
    @Override
    public IDBConversationService getConversationService() {
        if (idbConversationService == null) {
            idbConversationService = new DBConversationImpl(this);
        }
        return idbConversationService;
    }

    @Override
    public IDBCsUserService getCsUserService() {
        if (idbCsUserService == null) {
            idbCsUserService = new DBCsUserServiceImpl(this);
        }
        return idbCsUserService;
    }

    @Override
    public IDBMemberService getMemberService() {
        if (idbMemberService == null) {
            idbMemberService = new DBMemberImpl(this);
        }
        return idbMemberService;
    }

    @Override
    public IDBMessageService getMessageService() {
        if (idbMessageService == null) {
            idbMessageService = new DBMessageImpl(this);
        }
        return idbMessageService;
    }

    /**
     * Read from the global settings on each call, so it reflects the current login, which may
     * differ from the user whose store is open until resetBoxStore runs.
     */
    @Override
    public String getUserId(){
        return IMGlobalSettings.get().getClientUserId();
    }

    @Override
    public IDBUserService getUserService() {
        if (idbUserService == null) {
            idbUserService = new DBUserServiceImpl(this);
        }
        return idbUserService;
    }
}
