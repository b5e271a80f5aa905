// Stand-in for Facebook Android SDK 3.x (com.facebook.model.OpenGraphAction): an Open Graph action to post; its
// "type" property is the type given to createForPost.
package com.facebook.model;

import java.util.List;

public interface OpenGraphAction extends GraphObject {
    default void setExplicitlyShared(boolean explicitlyShared) {
        setProperty("fb:explicitly_shared", explicitlyShared);
    }

    default void setTags(List<? extends GraphObject> tags) {
        setProperty("tags", tags);
    }

    final class Factory {
        private Factory() {
        }

        public static OpenGraphAction createForPost(String type) {
            OpenGraphAction action = (OpenGraphAction) GraphObject.Factory.create();
            action.setProperty("type", type);
            return action;
        }
    }
}
