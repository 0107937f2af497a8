/*
 * Aliases of three LoadState constants, so these fields are the very same enum values.
 */
package com.albetia.hhbaseutils.constant;

import com.albetia.hhbaseutils.model.LoadState;

/**
 * The page load states under the names some screens use.
 */
public class HHLoadState {
    public static final LoadState SUCCESS = LoadState.SUCCESS;
    public static final LoadState FAILED = LoadState.FAILED;
    public static final LoadState NODATA = LoadState.NODATA;
}
