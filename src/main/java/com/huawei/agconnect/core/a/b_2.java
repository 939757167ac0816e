/*
 * Keeps a Context in a mutable public field, and nests a comparator that sorts map entries with
 * Integer values in ascending order of value.
 */
package com.huawei.agconnect.core.a;

import android.content.Context;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

/**
 * 用于持有{@link Context}
 */
public class b_2 {
    public Context a;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public b_2(Context context) {
        this.a = context;
    }

    public static class a_2 implements Serializable, Comparator {
        private a_2() {}

        public int a(Map.Entry<String, Integer> left, Map.Entry<String, Integer> right) {
            // The difference of the values sets the order, e.g. 3 and 5 give -2, so 3 sorts first.
            return (left.getValue()) - (right.getValue());
        }

        @Override
        @SuppressWarnings("unchecked")
        public int compare(Object left, Object right) {
            // Unchecked casts; any argument that is not a map entry throws ClassCastException.
            return a((Map.Entry<String, Integer>) left, (Map.Entry<String, Integer>) right);
        }
    }
}
