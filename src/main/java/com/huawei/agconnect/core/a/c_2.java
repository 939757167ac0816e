/*
 * Indexes a list of services by the class each reports from getInterface. A null element throws
 * NullPointerException, and a later service with the same interface replaces an earlier one.
 */
package com.huawei.agconnect.core.a;

import com.huawei.agconnect.core.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 用于register {@link Service}。
 */
public final class c_2 {
    public Map<Class<?>, Service> a = new HashMap<>();

    /**
     * 构造
     *
     * @param services {@link Service}列表
     */
    public c_2(List<Service> services) {
        new HashMap<>();
        for (Service service : services) {
            Objects.requireNonNull(service);
            this.a.put(service.getInterface(), service);
        }
    }

}
