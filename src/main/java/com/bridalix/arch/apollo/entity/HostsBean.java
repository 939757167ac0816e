/*
 * Host strings parsed by Gson from ApolloBean's hosts section, each filled from the JSON key that
 * matches its field name exactly; absent keys leave null.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class HostsBean implements Serializable {
    public String zuulHost;
    public String gozuulHost;
    public String hydraHost;
    public String mXiang;
    public String serverHost;
    public String misHost;
    public String aftersaleH5Host;
    public String csChatH5Host;
}
