package com.albetia.hhbaseutils.model;

/**
 * 状态
 */

public enum LoadState{

    /**
     * Load states for list and page screens.
     */
    LOADING,//加载中
    FAILED, //加载失败
    NODATA,//暂无数据
    SUCCESS,//成功
    NONETWORK//无网络
}
