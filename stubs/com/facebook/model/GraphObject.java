// Stand-in for Facebook Android SDK 3.x (com.facebook.model.GraphObject): a Graph object over a JSONObject;
// getProperty answers the raw org.json value.
package com.facebook.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Lacks SDK 3.x's cast, asMap and removeProperty.
 */
public interface GraphObject {
    Object getProperty(String propertyName);

    /** A GraphObject value is stored as its inner JSONObject, a collection as a JSONArray. */
    void setProperty(String propertyName, Object propertyValue);

    JSONObject getInnerJSONObject();

    final class Factory {
        private Factory() {
        }

        public static GraphObject create() {
            return new Json();
        }

        private static Object toJson(Object value) {
            if (value instanceof GraphObject) {
                return ((GraphObject) value).getInnerJSONObject();
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) value) {
                    array.put(toJson(item));
                }
                return array;
            }
            return value;
        }

        /** The one implementation; it answers to every Graph interface the game casts to. */
        private static final class Json implements GraphUser, OpenGraphObject, OpenGraphAction {
            private final JSONObject json = new JSONObject();

            @Override
            public Object getProperty(String propertyName) {
                return json.opt(propertyName);
            }

            @Override
            public void setProperty(String propertyName, Object propertyValue) {
                try {
                    json.put(propertyName, toJson(propertyValue));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public JSONObject getInnerJSONObject() {
                return json;
            }

            @Override
            public String toString() {
                return json.toString();
            }
        }
    }
}
