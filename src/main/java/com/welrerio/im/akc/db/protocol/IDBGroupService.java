/*
 * Declares no methods; it only inherits the IRouterService marker type.
 */
package com.welrerio.im.akc.db.protocol;

public interface IDBGroupService extends IRouterService {


}
