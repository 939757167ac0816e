/*
 * Adds database lifecycle to the router service: file location, per-user database name, clear,
 * close, starting the object browser, and the current user id.
 */
package com.welrerio.im.akc.db.protocol;

import android.content.Context;
import android.os.Bundle;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public interface IDBService extends IDBRouterService {

    @Override
    void init(@Nullable Bundle bundle);

    File getDBFiles();

    String getDBName(String userId);

    void clear();

    void close();

    boolean startAndroidObjectBrowser(Context context);

    String getUserId();



}
