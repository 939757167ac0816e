/*
 * Holds the remote configuration sections, each parsed from its own JSON string. Each setter-style
 * method builds a fresh Gson, parses initValues into the matching type and replaces the field with
 * the same name. The list sections use a TypeToken so that Gson keeps the element type. A null
 * string yields a null field, and malformed JSON throws JsonSyntaxException.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

@Keep
public class ApolloBean implements Serializable {
    public CommonBean common;
    public HostsBean hosts;
    public NetworkDiagnosticBean networkDiagnostic;
    public ShotCodeBean shotCode;
    public TagConfigBean tagConfig;
    public List<TagUIBean> tagUI;
    public List<String> huaweiyunOBSHosts;
    public WebRouterBean webRouter;
    public CanaryBean canary;

    @Keep
    public void common(String initValues) {
        common = new Gson().fromJson(initValues, CommonBean.class);
    }

    @Keep
    public void hosts(String initValues) {
        hosts = new Gson().fromJson(initValues, HostsBean.class);
    }

    @Keep
    public void networkDiagnostic(String initValues) {
        networkDiagnostic = new Gson().fromJson(initValues, NetworkDiagnosticBean.class);
    }

    @Keep
    public void shotCode(String initValues) {
        shotCode = new Gson().fromJson(initValues, ShotCodeBean.class);
    }

    @Keep
    public void tagConfig(String initValues) {
        tagConfig = new Gson().fromJson(initValues, TagConfigBean.class);
    }

    @Keep
    public void tagUI(String initValues) {
        // The anonymous TypeToken subclass captures List<TagUIBean>, so the elements become
        // TagUIBean objects rather than generic maps.
        tagUI = new Gson().fromJson(initValues, new TypeToken<List<TagUIBean>>() {
        }.getType());
    }

    @Keep
    public void huaweiyunOBSHosts(String initValues) {
        huaweiyunOBSHosts = new Gson().fromJson(initValues, new TypeToken<List<String>>() {
        }.getType());
    }

    @Keep
    public void webRouter(String initValues) {
        webRouter = new Gson().fromJson(initValues, WebRouterBean.class);
    }

    @Keep
    public void canary(String initValues) {
        canary = new Gson().fromJson(initValues, CanaryBean.class);
    }
}
