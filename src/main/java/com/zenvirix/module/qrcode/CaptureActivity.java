/*
 * Closes the scanner screen once a code is decoded. An empty or null result just closes it. Any
 * other text goes to CaptureResultActivity as the "result" extra first.
 */
package com.zenvirix.module.qrcode;

import android.content.Intent;
import android.text.TextUtils;

import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.huahansoftqrcodeutils.activity.CaptureResultActivity;

/**
 * 开启扫一扫
 */

public final class CaptureActivity extends com.zenvirix.huahansoftqrcodeutils.activity.CaptureActivity {
    @Override
    protected void handleResult(String result) {
        // The decoded text is logged in full before any check, so an empty result is logged too.
        LogUtils.log("onHandleDecode", "result==" + result);
        if (TextUtils.isEmpty(result)) {
            finish();
        } else {
            Intent intent = new Intent(getContext(), CaptureResultActivity.class);
            intent.putExtra("result", result);
            startActivity(intent);
            finish();
        }
    }
}
