// Stand-in for Google Play services (com.google.android.gms.plus.model.people.Person): a Google+ profile.
// Only its shape: Google+ is gone and nothing here makes one.
package com.google.android.gms.plus.model.people;

import java.util.List;

/**
 * Each getter of a Google+ profile has a has-check saying whether that field is set; nothing here
 * supplies the values.
 */
public interface Person {
    boolean hasDisplayName();

    String getDisplayName();

    boolean hasName();

    Name getName();

    boolean hasId();

    String getId();

    boolean hasGender();

    int getGender();

    boolean hasBirthday();

    String getBirthday();

    boolean hasAgeRange();

    AgeRange getAgeRange();

    boolean hasPlacesLived();

    List<PlacesLived> getPlacesLived();

    boolean hasLanguage();

    String getLanguage();

    boolean hasRelationshipStatus();

    int getRelationshipStatus();

    boolean hasUrl();

    String getUrl();

    interface Name {
        String getGivenName();

        String getFamilyName();
    }

    interface AgeRange {
        boolean hasMin();

        int getMin();

        boolean hasMax();

        int getMax();
    }

    interface PlacesLived {
        boolean hasPrimary();

        boolean isPrimary();

        String getValue();
    }

    interface Gender {
        int MALE = 0;
        int FEMALE = 1;
        int OTHER = 2;
    }
}
