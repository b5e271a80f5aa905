// Stand-in for Facebook Android SDK 3.x (com.facebook.model.OpenGraphObject): an Open Graph object to post; its
// "type" property is the type given to createForPost.
package com.facebook.model;

import java.util.List;

public interface OpenGraphObject extends GraphObject {
    default void setTitle(String title) {
        setProperty("title", title);
    }

    default void setImageUrls(List<String> urls) {
        setProperty("image", urls);
    }

    default void setDescription(String description) {
        setProperty("description", description);
    }

    default void setUrl(String url) {
        setProperty("url", url);
    }

    final class Factory {
        private Factory() {
        }

        public static OpenGraphObject createForPost(String type) {
            OpenGraphObject object = (OpenGraphObject) GraphObject.Factory.create();
            object.setProperty("type", type);
            return object;
        }
    }
}
