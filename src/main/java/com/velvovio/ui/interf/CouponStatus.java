package com.velvovio.ui.interf;

// 券状态
public @interface CouponStatus {}
