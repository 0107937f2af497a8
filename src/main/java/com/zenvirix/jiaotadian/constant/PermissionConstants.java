/*
 * String arrays of permissions handed to the runtime permission request.
 */
package com.zenvirix.jiaotadian.constant;

import android.Manifest;

/**
 * Permission groups asked for at start and before file downloads.
 */
public class PermissionConstants {
    /**
     * Has the same two storage permissions as FILE_PERMISSIONS.
     */
    public static final String[] READ_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Kept as its own array, so the download check can change apart from the start check.
     */
    public static final String[] FILE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
