/*
 * Holds the C2D_MESSAGE permission name as a string constant nested in a permission class.
 */
package com.jalroro.syrilin;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalroro.syrilin.permission.C2D_MESSAGE";
    }
}
