// Stand-in for the rudolph router library (unserved): one registered route (path, type, target, typed params).
package cn.altavik.android.rudolph;

import android.net.Uri;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RouteInfo {
    private final String path;
    private final RouteType type;
    private final String className;
    private final Map<String, String> params;

    private RouteInfo(Builder builder) {
        path = builder.path;
        type = builder.type;
        className = builder.className;
        params = new LinkedHashMap<>(builder.params);
    }

    public String getPath() {
        return path;
    }

    public RouteType getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    /** Declared parameters, name to type name, in the order the table gave them. */
    public Map<String, String> getParams() {
        return params;
    }

    /** The target class, or null when it is not in this build. */
    public Class<?> target() {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** The url's query parameters as extras, typed as this route declares them (String otherwise). */
    public Bundle queryExtras(Uri uri) {
        Bundle extras = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            String kind = String.valueOf(params.get(name));
            switch (kind) {
                case "int": case "java.lang.Integer": extras.putInt(name, Integer.parseInt(value)); break;
                case "long": case "java.lang.Long": extras.putLong(name, Long.parseLong(value)); break;
                case "boolean": case "java.lang.Boolean": extras.putBoolean(name, Boolean.parseBoolean(value)); break;
                case "float": case "java.lang.Float": extras.putFloat(name, Float.parseFloat(value)); break;
                case "double": case "java.lang.Double": extras.putDouble(name, Double.parseDouble(value)); break;
                default: extras.putString(name, value);
            }
        }
        return extras;
    }

    @Override
    public String toString() {
        return type + " " + path + " -> " + className;
    }

    public static class Builder {
        /** The path. */
        public String path;
        /** The route type. */
        public RouteType type;
        private String className;
        private final Map<String, String> params = new LinkedHashMap<>();

        /** Sets the target class name. */
        public Builder target(String name) {
            className = name;
            return this;
        }

        /** Declares a parameter and its type name. */
        public Builder putParam(String name, String type) {
            params.put(name, type);
            return this;
        }

        /** Builds the route. */
        public RouteInfo build() {
            return new RouteInfo(this);
        }
    }
}
