/*
 * Converts org.json trees into plain Java collections. toMap and toList call each other
 * recursively, turning every nested JSONObject into a HashMap and every nested JSONArray into an
 * ArrayList. All other values are kept as get returns them.
 */
package com.lorvavel.vitiaz.weather.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    public static final Map<String, Object> toMap(JSONObject object) throws JSONException {
        // Key order of the source object is not preserved, since the result is a HashMap.
        HashMap<String, Object> map = new HashMap<>();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // A JSON null comes back as the JSONObject.NULL sentinel and is stored as that, not as
            // a Java null.
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static final List<Object> toList(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        // Array elements keep their original order in the returned list.
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

}
