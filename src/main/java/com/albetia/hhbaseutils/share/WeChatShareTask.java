/*
 * A Runnable that shares one image to WeChat from a worker thread. It takes the model's bitmap, or
 * else decodes the file at the model's path. It then builds an image message with a JPEG thumbnail
 * made by createThumb and sends it through IWXAPI. Exactly one message always goes back to the
 * handler: MSG_SHARE_SENT when sendReq returned true, otherwise MSG_SHARE_FAILED, including when
 * no bitmap could be obtained. The handler decides the thread on which that message is processed.
 */
package com.albetia.hhbaseutils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.model.ImageModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * 在子线程中把图片分享到微信（好友或朋友圈）。图片取自ImageModel的Bitmap，没有时读其路径的文件。
 * 请求发出后handler收到{@link #MSG_SHARE_SENT}，图片读不到或请求没有发出时收到{@link #MSG_SHARE_FAILED}；
 * 分享结果由微信回调。
 */
public class WeChatShareTask implements Runnable {

    /**
     * Handlers check msg.what against these two values.
     */
    public static final int MSG_SHARE_SENT = 10;
    public static final int MSG_SHARE_FAILED = 5;

    /**
     * 微信要求缩略图不超过32KB
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * Thumbnail width in pixels; the height follows the image's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private final ImageModel model;
    private final boolean isCircle;
    private final IWXAPI wxApi;
    private final Handler handler;

    /**
     * @param isCircle true分享到朋友圈，false分享给好友
     */
    public WeChatShareTask(ImageModel model, boolean isCircle, IWXAPI wxApi, Handler handler) {
        this.model = model;
        this.isCircle = isCircle;
        this.wxApi = wxApi;
        this.handler = handler;
    }

    /**
     * The context is ignored; this only delegates to the other constructor.
     */
    public WeChatShareTask(ImageModel model, boolean isCircle, IWXAPI wxApi, Handler handler, Context context) {
        this(model, isCircle, wxApi, handler);
    }

    @Override
    public void run() {
        // decodeFile returns null for a missing or unreadable file, which leads to the failed
        // message.
        Bitmap bitmap = model.getBitmap() != null ? model.getBitmap() : BitmapFactory.decodeFile(model.getPath());
        boolean sent = false;
        if (bitmap != null) {
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
            message.thumbData = createThumb(bitmap);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A time-based transaction id, so requests made in different milliseconds differ.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = message;
            // Timeline posts to Moments; Session sends to a chat.
            req.scene = isCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            sent = wxApi.sendReq(req);
        }
        // Sent in every case, so the caller always hears back once.
        Message msg = handler.obtainMessage();
        msg.what = sent ? MSG_SHARE_SENT : MSG_SHARE_FAILED;
        handler.sendMessage(msg);
    }

    /**
     * 等比缩小到宽150像素的jpg，压缩到32KB以内
     */
    private static byte[] createThumb(Bitmap bitmap) {
        // A 600x400 image gives a height of 150*400/600 = 100. Both max(1, ...) guards stop a zero
        // width from dividing and a tiny ratio from producing a height of 0.
        int height = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
        int quality = 90;
        byte[] data;
        // Compresses at quality 90, 80 and so on down to at most 20. The loop stops at the first
        // result of 32KB or less, or after quality 20, whose bytes are returned even if still
        // larger.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 10);
        return data;
    }
}
