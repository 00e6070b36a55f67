/*
 * Holds one permission name constant, built from the app package plus ".permission.C2D_MESSAGE".
 */
package com.garledex.honza.tabulkydokapsy;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.garledex.honza.tabulkydokapsy.permission.C2D_MESSAGE";
    }
}
