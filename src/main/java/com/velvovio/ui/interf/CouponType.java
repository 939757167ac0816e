package com.velvovio.ui.interf;

// 券类型
public @interface CouponType {}
