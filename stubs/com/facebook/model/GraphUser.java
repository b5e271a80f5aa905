// Stand-in for Facebook Android SDK 3.x (com.facebook.model.GraphUser): a user's Graph object.
package com.facebook.model;

/**
 * Lacks SDK 3.x's other user getters, such as getBirthday and getLocation.
 */
public interface GraphUser extends GraphObject {
    default String getId() {
        return text("id");
    }

    default String getName() {
        return text("name");
    }

    default String getFirstName() {
        return text("first_name");
    }

    default String getLastName() {
        return text("last_name");
    }

    private String text(String propertyName) {
        Object value = getProperty(propertyName);
        return value == null ? null : value.toString();
    }
}
