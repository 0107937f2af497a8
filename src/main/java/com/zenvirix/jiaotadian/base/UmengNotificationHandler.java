/*
 * Builds the status-bar notification for incoming push messages from a custom RemoteViews layout
 * with title, text, large icon and small icon, and a sound from the raw resource red. On Android O
 * and later it first registers a high-importance channel with id "default" and the same sound, so
 * the builder's channel id names an existing channel. Custom messages are ignored, and standard
 * notification messages go to the library's default handling.
 */
package com.zenvirix.jiaotadian.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.zenvirix.jiaotadian.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class UmengNotificationHandler extends UmengMessageHandler {
    final AlbetiaApplication application;

    UmengNotificationHandler(AlbetiaApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        super.dealWithNotificationMessage(context, msg);
    }

    /**
     * 自定义消息的回调方法
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
    }

    /**
     * 自定义通知栏样式的回调方法
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        String packageName = context.getPackageName();
        String CHANNEL_ID = "default";
        CharSequence CHANNEL_NAME = "Default_Channel";

        //设置通知
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.red);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again on each notification does not change its sound or
            // importance, because the system keeps the values first set for that id.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_notification);

        remoteViews.setTextViewText(R.id.tv_title, msg.title);
        remoteViews.setTextViewText(R.id.tv_content, msg.text);
        // getLargeIcon and getSmallIconId are inherited from UmengMessageHandler.
        Bitmap bitmap = getLargeIcon(context, msg);
        remoteViews.setImageViewBitmap(R.id.img_title, bitmap);
        remoteViews.setImageViewResource(R.id.iv_icon,
                getSmallIconId(context, msg));
          /*使用RemoteViews创建Notification*/
        builder.setContent(remoteViews);
        // The small icon is also set on the builder itself, matching the one placed in the layout.
        builder.setSmallIcon(getSmallIconId(context, msg));
        // The builder's sound applies only below Android O; from O onward the channel's sound is
        // used.
        builder.setSound(uri);
        builder.setTicker(msg.ticker);
        // Tapping the notification dismisses it.
        builder.setAutoCancel(true);
        return builder.build();
    }
}
