/*
 * Shows an image message as its thumbnail and, through ImageClickListener, opens every image
 * message of the conversation when tapped. It holds the message list that the listener scans and
 * exposes bigImages for the listener to fill. The view registers with the default EventBus when
 * constructed and unregisters when detached from its window.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Context;
import android.widget.ImageView;

import app.image.loader.ImageLoader;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.SimpleInfo;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.model.event.ImageUpdateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图片消息视图。
 */
public class ImageMessageView extends BaseMessageView {
    private ImageView imageView;
    private String sourceUrl;
    private String thumbUrl;

    public ArrayList<SimpleInfo> bigImages;
    /**
     * Refers to the caller's list object itself, so the click listener scans its contents as they
     * are at tap time.
     */
    List<ChatMessage> messages;

    public ImageMessageView(Context context, int viewType, ChatMessage message,
                            ChatAdapter adapter, List<ChatMessage> messages) {
        super(context, viewType, message, adapter);
        this.messages = messages;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void inflateView() {
        inflater.inflate(
                message.getSendOrReceive().equals(MessageDirection.RECEIVE
                        .getValue()) ? R.layout.item_receive_image
                        : R.layout.item_send_image,
                this);
    }

    @Override
    protected void bindData() {
        String content = message.getMsgContent();
        sourceUrl = JsonParser.optStringField(content, "source_url");
        thumbUrl = JsonParser.optStringField(content, "thumb_url");
        ImageLoader.getInstance().loadBitmap(context, R.drawable.default_image, thumbUrl, imageView);
        // The listener keeps the raw content string, which it later uses to locate this image
        // among the others.
        imageView.setOnClickListener(new ImageClickListener(this, content));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in the constructor, so after the first detach this check skips
        // unregister on any later detach.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void findViews() {
        imageView = findViewById(R.id.iv_content);
    }

    @Subscribe
    public void updateImage(ImageUpdateEvent event) {
    }
}
