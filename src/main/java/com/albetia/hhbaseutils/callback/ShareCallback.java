package com.albetia.hhbaseutils.callback;

import com.tencent.tauth.IUiListener;

/**
 * 分享界面接收QQ分享结果的回调
 */
public interface ShareCallback extends IUiListener {
}
