/*
 * Has only a toString override, which returns one fixed string whatever the object holds.
 */
package com.bridalix.android.library.kit.util.akc;

public class PropertyConfigModel {

    @Override
    public String toString() {
        return "PropertyConfigModel{apiUrl='null', otherParams=null}";
    }
}
