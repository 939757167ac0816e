/*
 * Model with no fields whose toString always returns the same fixed text, whatever the instance.
 */
package com.github.galnobex.utils;

public class PropertyConfigModel {

    public PropertyConfigModel() {

    }


    @Override
    public String toString() {
        return "PropertyConfigModel{apiUrl='null', otherParams=null}";
    }
}
