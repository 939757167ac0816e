/*
 * Declares a user-info lookup by id and a batch upsert that also takes the batch's latest update
 * time.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MUserInfo;

import java.util.List;

public interface IDBUserService extends IRouterService {
    MUserInfo getUserInfo(String userId);

    void saveOrUpdateUserInfo(List<MUserInfo> userInfoList, long maxUpdateTime);
}
