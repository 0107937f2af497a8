/*
 * Opens the full-screen image viewer from an image bubble. On click it rebuilds the owner's
 * bigImages list from every image-type message in the owner's messages list. It then starts
 * LookBigImageActivity with that list and the index of the tapped image.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.constant.MessageType;
import com.zenvirix.jiaotadian.data.SimpleInfo;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.ui.LookBigImageActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final ImageMessageView owner;
    final String messageJson;

    ImageClickListener(ImageMessageView owner, String messageJson) {
        this.owner = owner;
        this.messageJson = messageJson;
    }

    @Override
    public void onClick(View v) {
        // Rebuilt on each click, so images added to the conversation since the last tap are
        // included.
        owner.bigImages = new ArrayList<>();
        int currentPosition = 0;
        for (ChatMessage message : owner.messages) {
            if (message.getMsgType().equals(MessageType.IMAGE.getValue())) {
                SimpleInfo image = new SimpleInfo();
                String content = message.getMsgContent();
                String sourceUrl = JsonParser.optStringField(content, "source_url");
                String thumbUrl = JsonParser.optStringField(content, "thumb_url");
                JsonParser.optStringField(content, "is_show_big_image");

                // The tapped image is found by comparing JSON content, and the position counts
                // image messages only. For example, [image A, text, image B] with B tapped gives
                // 1. If several messages have identical content, the last match wins; if nothing
                // matches, the position stays 0.
                if (messageJson.equals(content)) {
                    currentPosition = owner.bigImages.size();
                }

                // LookBigImageActivity shows avatarUrl and saves nickname (the original) first.
                image.setNickname(sourceUrl);
                image.setAvatarUrl(thumbUrl);
                image.setChecked(false);
                owner.bigImages.add(image);
            }
        }

        Intent intent = new Intent(owner.context, LookBigImageActivity.class);
        intent.putExtra(LookBigImageActivity.EXTRA_IMAGE_LIST, owner.bigImages);
        intent.putExtra(LookBigImageActivity.EXTRA_POSITION, currentPosition);
        owner.context.startActivity(intent);
    }
}
