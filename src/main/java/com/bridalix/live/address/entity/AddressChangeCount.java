/*
 * Serializable @Keep holder of two int counters, allcount and changecount, each with a plain
 * getter and setter. Both stay 0 until set.
 */
package com.bridalix.live.address.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddressChangeCount implements Serializable {

    private int allcount;
    private int changecount;

    public int getAllcount() {
        return allcount;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public int getChangecount() {
        return changecount;
    }

    public void setChangecount(int changecount) {
        this.changecount = changecount;
    }

}
