/*
 * Declares the app's custom permission name as a constant string, MIPUSH_RECEIVE.
 */
package com.valnodor;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.valnodor.permission.MIPUSH_RECEIVE";
    }
}
