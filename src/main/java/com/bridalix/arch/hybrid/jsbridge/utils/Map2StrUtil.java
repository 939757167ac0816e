/*
 * Flattens one level of a JSONObject into a HashMap whose values are all strings.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

import com.github.galnobex.utils.kt.LoggerKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Map2StrUtil {
   /**
    * Strings, nested objects and arrays become their JSON text, so nested structure stays as a
    * string rather than a map; other values go through Gson, so the number 5 becomes "5" and true
    * becomes "true". If an exception occurs, it is logged and the entries added so far are
    * returned.
    */
   public static Map<String, Object> toMap(JSONObject json) {
      Map<String, Object> map = new HashMap<>();
      try {
         Gson gson = new GsonBuilder().disableHtmlEscaping().create();
         Iterator<String> keys = json.keys();
         while (keys.hasNext()) {
            String key = keys.next();
            Object value_json = json.get(key);
            Object value_map;
            if (value_json instanceof String || value_json instanceof JSONObject || value_json instanceof JSONArray) {
               value_map = value_json.toString();
            } else {
               value_map = gson.toJson(json.get(key));
            }
            map.put(key, value_map);
         }
      } catch (Exception e) {
         LoggerKt.e("", e);
      }
      return map;
   }
}
