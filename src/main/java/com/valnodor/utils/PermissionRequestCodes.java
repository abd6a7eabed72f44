/*
 * Request code for runtime permission requests. It must differ from the other codes handled in the
 * same Activity.
 */
package com.valnodor.utils;

/**
 * 运行时权限申请的 requestCode
 */
public class PermissionRequestCodes {

    public static final int REQUEST_CHECK = 1001;
}
