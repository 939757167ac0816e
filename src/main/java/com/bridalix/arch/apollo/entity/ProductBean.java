/*
 * Nine string lists of product tag settings, reached through ApolloBean.tagConfig and
 * TagConfigBean.product and parsed by Gson. Each field reads the JSON key spelled exactly like its
 * snake_case name, and absent keys leave it null.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ProductBean implements Serializable {
    public List<String> product_list_angle;
    public List<String> activity_detail_product_list_angle;

    public List<String> product_detail_angle;

    public List<String> product_list_title;
    public List<String> activity_detail_product_list_title;
    public List<String> product_detail_title;

    public List<String> product_detail_coupon;
    public List<String> product_detail_security;

    public List<String> forwarding_product_list_label;
}
