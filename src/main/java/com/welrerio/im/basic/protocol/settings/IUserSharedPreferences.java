/*
 * Self-typed contract for a SharedPreferences file named from a prefix and a client user id; T
 * lets init return the implementing type for chaining.
 */
package com.welrerio.im.basic.protocol.settings;

import android.content.SharedPreferences;

public interface IUserSharedPreferences<T extends IUserSharedPreferences<T>> {
    boolean delete();

    void deleteAll();

    String getClientUserId();

    SharedPreferences getPreferences();

    String getPrefix();

    String getSPName();

    T init(String prefix);

    T init(String prefix, String clientUserId);
}
