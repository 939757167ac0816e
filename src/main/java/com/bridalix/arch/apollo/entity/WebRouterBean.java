/*
 * Holds the web route strings that Gson fills from the webRouter section of ApolloBean, one field
 * per JSON key of the same name. The fields come in pairs, a name and the same name ending in C.
 * Keys absent from the JSON leave their field null.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class WebRouterBean implements Serializable {
    public String feedbacklist;
    public String feedbacklistC;
    public String orderDetail;
    public String orderDetailC;
    public String orderList;
    public String orderListC;
    public String shopConfig;
    public String shopConfigC;
    public String authExplain;
    public String authExplainC;
    public String aftersale;
    public String aftersaleC;
    public String newBStep1Link;
    public String newBStep1LinkC;
    public String newBStep2Link;
    public String newBStep2LinkC;
    public String privacy;
    public String privacyC;
    public String userAgreement;
    public String userAgreementC;
    public String aftersaleApply;
    public String aftersaleApplyC;
    public String aftersaleDetail;
    public String aftersaleDetailC;
    public String customer;
    public String customerC;
    public String aftersalePolicy;
    public String aftersalePolicyC;
    public String wallet;
    public String walletC;
    public String transrecord;
    public String transrecordC;
    public String register;
    public String registerC;
    public String revenue;
    public String revenueC;
    public String couponManager;
    public String couponManagerC;
    public String vipLevel;
    public String vipLevelC;
    public String commitment;
    public String commitmentC;
    public String card;
    public String cardC;
    public String cash;
    public String cashC;
    public String shopCertification;
    public String shopCertificationC;

    /**
     * imlogistic is the only field without a C counterpart.
     */
    public String imlogistic;
    public String imSetting;
    public String imSettingC;
}
