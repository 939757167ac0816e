/*
 * Base box contract whose two methods IMBox.invoke runs without its pre-call checks.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.annotations.DBUnsafe;

public interface IBox {
    @DBUnsafe
    String getName();

    @DBUnsafe
    void close();
}
