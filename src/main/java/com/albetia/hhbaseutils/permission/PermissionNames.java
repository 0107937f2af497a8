/*
 * Groups of Android runtime permission names, exposed as public string arrays for permission
 * requests. The second set of names refers to the earlier arrays rather than copying them.
 */
package com.albetia.hhbaseutils.permission;

import android.Manifest;

public class PermissionNames {

	public static int initialValue = 1;

	/**
	 * 读写sd卡权限
	 */
	public static String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * 录音权限
	 */
	public static String[] AUDIO_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};

	/**
	 * 摄像权限
	 */

	public static String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};


	/**
	 * 读取手机状态权限
	 */

	public static String[] PHONE_STATE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

	/**
	 * 读取手机状态和读写存储空间的权限
	 */
	public static String[] PHONE_STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * 读取camera和读写存储空间的权限
	 */
	public static String[] CAMERA_STORAGE_PERMISSIONS = new String[]{Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * 读取Audio和读写存储空间权限
	 */
	public static String[] AUDIO_STORAGE_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * 以下为按用途命名的同组权限
	 */
	public static String[] STORAGE = STORAGE_PERMISSIONS;

	/**
	 * Refers to the same array object as CAMERA_PERMISSIONS, so changing an element through either
	 * name changes both.
	 */
	public static String[] CAMERA = CAMERA_PERMISSIONS;

	public static String[] PHONE_STATE = PHONE_STATE_PERMISSIONS;

	/**
	 * PHONE and PHONE_STATE both refer to PHONE_STATE_PERMISSIONS, so all three names share one
	 * array.
	 */
	public static String[] PHONE = PHONE_STATE_PERMISSIONS;

	public static String[] MICROPHONE = AUDIO_PERMISSIONS;

	/**
	 * Shares its array with CAMERA_STORAGE_PERMISSIONS and PHOTO_PERMISSIONS.
	 */
	public static String[] CAMERA_AND_STORAGE = CAMERA_STORAGE_PERMISSIONS;

	/**
	 * 选取/拍摄照片所需权限
	 */
	public static String[] PHOTO_PERMISSIONS = CAMERA_STORAGE_PERMISSIONS;

	/**
	 * 应用用到的全部权限
	 */
	public static String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

}
