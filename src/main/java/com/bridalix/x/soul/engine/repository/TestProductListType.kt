package com.bridalix.x.soul.engine.repository

import com.google.gson.reflect.TypeToken
import com.bridalix.x.soul.engine.model.HttpApiModel

/**
 * 反射 泛型声明和解析 类型工具类
 */
internal class TestProductListType : TypeToken<ArrayList<HttpApiModel.Product>>()
