/*
 * Five strings, X01 through X05, parsed by Gson from ApolloBean's shotCode section by exact key.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ShotCodeBean implements Serializable {
    public String X01;
    public String X02;
    public String X03;
    public String X04;
    public String X05;
}
