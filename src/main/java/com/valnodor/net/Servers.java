/*
 * Holds one static, app-wide Activity reference, starting as null.
 */
package com.valnodor.net;

import android.app.Activity;

public class Servers {

    public static Activity loginActivity = null;

}
