/*
 * Checks Android runtime permissions and asks for those not yet granted. A static list covers the
 * app's full set and is used by checkPermissionAllGranted. The getter methods build fresh
 * per-feature lists to pass to checkPermissionForOrder with one of the request-code constants.
 * Both checks drop granted entries and hand the rest to ActivityCompat.requestPermissions, whose
 * answer comes back to the activity's result callback with the same request code.
 */
package com.valnodor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionUtils {
    public static ArrayList<String> permissionList = new ArrayList<>();
    /**
     * Request code that checkPermissionAllGranted sends with its request.
     */
    public static int MY_PERMISSIONS_REQUEST = 8897;
    public static final int MESSAGE_PERMISSION_REQUEST_HUANXIN = 1313;
    public static final int MESSAGE_PERMISSION_REQUEST_ALI = 1414;
    public static final int MESSAGE_PERMISSION_REQUEST_WCHAT = 1515;
    public static final int MESSAGE_PERMISSION_REQUEST_PUIN = 1616;

    static {
        permissionList.add(Manifest.permission.READ_CONTACTS);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        // 一些是特殊情況需要
        permissionList.add("android.permission.READ_PHONE_STATE");
        permissionList.add("android.permission.MOUNT_UNMOUNT_FILESYSTEMS");
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.GET_TASKS);
        permissionList.add(Manifest.permission.CHANGE_WIFI_STATE);
        permissionList.add(Manifest.permission.WAKE_LOCK);
        // 改变声音控制
        permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        permissionList.add(Manifest.permission.RECEIVE_BOOT_COMPLETED);
        // 汇报App信息
        permissionList.add(Manifest.permission.UPDATE_DEVICE_STATS);
    }

    /**
     * 按顺序获取权限，在回掉中计算checkpermission是否允许
     *
     * @param permisssionList
     * @param request
     */
    public static boolean checkPermissionForOrder(Context aContext, List<String> permisssionList, int request) {
        // Before Android 6.0 (API 23) permissions are granted at install, so the method reports
        // success without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Granted entries are removed from the caller's list itself, so afterwards it holds only
        // the permissions still missing; pass a list you own, such as one from the getters below.
        Iterator<String> iterator = permisssionList.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            int hasPermission = ContextCompat.checkSelfPermission(aContext, permission);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                iterator.remove();
            }
        }
        // An empty list, including the one from getWChatPermissions, returns true without any
        // request.
        if (permisssionList.size() == 0) {
            return true;
        }
        String[] requestPermission = permisssionList.toArray(new String[0]);
        // aContext must be an Activity or the cast throws; false means the answer arrives later
        // through the request-code callback, not through this return value.
        ActivityCompat.requestPermissions((Activity) aContext, requestPermission, request);
        return false;
    }

    /**
     * 检查并提示用户开通权限
     *
     * @param aContext
     */
    public static void checkPermissionAllGranted(Context aContext) {
        // Works on a copy so the shared static list keeps all its entries for later calls.
        List<String> loopPermissionLis = new ArrayList<>(permissionList);
        Iterator<String> iterator = loopPermissionLis.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            int hasPermission = ContextCompat.checkSelfPermission(aContext, permission);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                iterator.remove();
            }
        }
        if (loopPermissionLis.size() == 0) {
            return;
        }
        String[] requestPermission = loopPermissionLis.toArray(new String[0]);
        // Unlike checkPermissionForOrder, this has no version check and returns nothing; the
        // outcome arrives only through the activity's result callback.
        ActivityCompat.requestPermissions((Activity) aContext, requestPermission, MY_PERMISSIONS_REQUEST);
    }

    public static List<String> getWChatPermissions() {
        // Each getter builds a new list on every call, so the removals done by
        // checkPermissionForOrder never affect later calls.
        List<String> permissionList = new ArrayList<String>();
        return permissionList;
    }

    public static List<String> getAliPayPermissions() {
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        return permissionList;
    }

    public static List<String> getUnionPayPermissions() {
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        permissionList.add(Manifest.permission.CHANGE_NETWORK_STATE);
        permissionList.add(Manifest.permission.ACCESS_WIFI_STATE);
        permissionList.add(Manifest.permission.NFC);
        return permissionList;
    }

    public static List<String> getHuanXinPermissions() {
        List<String> permissionList = new ArrayList<String>();
        permissionList.add(Manifest.permission.VIBRATE);
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.GET_TASKS);
        permissionList.add(Manifest.permission.WAKE_LOCK);
        permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.RECEIVE_BOOT_COMPLETED);
        permissionList.add(Manifest.permission.BROADCAST_STICKY);
        permissionList.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        permissionList.add(Manifest.permission.CHANGE_NETWORK_STATE);
        return permissionList;
    }
}
