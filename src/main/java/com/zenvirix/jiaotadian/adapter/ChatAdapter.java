/*
 * Binds a list of chat messages to RecyclerView rows, choosing a received or a sent row layout
 * from each message's direction. Each bind sets the time header, the avatar and, for sent
 * messages, a read mark, then replaces the row's content area with a message view chosen by the
 * message type string. Those message views receive the adapter and the position, and the image
 * view also gets the whole list. The list is held by reference and not copied, so later changes to
 * it show once the adapter is notified.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.modules.smack.new_view.GoodsMessageView;
import com.zenvirix.modules.smack.new_view.ImageMessageView;
import com.zenvirix.modules.smack.new_view.OrderMessageView;
import com.zenvirix.modules.smack.new_view.TextMessageView;
import com.zenvirix.modules.smack.new_view.VoiceMessageView;

import app.common.DateUtils;
import app.image.loader.ImageLoader;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatMessageHolder> {

    public Context context;
    private ArrayList<ChatMessage> messages;
    private String headImageUrl;
    private ItemChangeListener listener;
    /**
     * Passed unchanged to each OrderMessageView.
     */
    private boolean flag;

    public ChatAdapter(Context context, String imgUrl, ArrayList<ChatMessage> messages, ItemChangeListener listener, boolean flag) {
        this.context = context;
        this.messages = messages;
        this.headImageUrl = imgUrl;
        this.listener = listener;
        this.flag = flag;
    }

    public void setHeadImageUrl(String imageUrl) {
        this.headImageUrl = imageUrl;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but the other methods index the list directly.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the received layout in onCreateViewHolder; every other direction value,
        // not only SEND, gets type 2.
        if (messages.get(position).getSendOrReceive().equals(MessageDirection.RECEIVE.getValue())) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(ChatMessageHolder holder, int position) {
        ChatMessage message = messages.get(position);
        String direction = messages.get(position).getSendOrReceive();

        if (shouldShowTime(position)) {
            holder.timeView.setVisibility(View.VISIBLE);
            // The group code is parsed as a long for the today check, so a non-numeric value makes
            // Long.valueOf throw NumberFormatException; messages from today show hour and minute,
            // older ones show month, day and time.
            if (DateUtils.isToday(Long.valueOf(message.getGroupCode()))) {
                holder.timeView.setText(DateUtils.formatHourMinute(message.getGroupCode()));
            } else {
                holder.timeView.setText(DateUtils.formatMonthDayTime(message.getGroupCode()));
            }
        } else {
            // Recycled holders keep their last visibility, so the header is hidden explicitly when
            // it is not due.
            holder.timeView.setVisibility(View.GONE);
        }

        holder.statusLayout.setVisibility(View.VISIBLE);
        if (direction.equals(MessageDirection.RECEIVE.getValue())) {
            // Incoming rows use the other party's image from headImageUrl, which setHeadImageUrl
            // can replace; outgoing rows use the user's own image stored under head_image; both
            // fall back to the default head drawable.
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.default_head_img, headImageUrl, holder.avatar);
        } else {
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.default_head_img, UserUtils.getStoredValue(context, "head_image"), holder.avatar);
        }

        if (direction.equals(MessageDirection.SEND.getValue())) {
            holder.readStatusView.setVisibility(View.VISIBLE);
            // Only the string "0" marks a message unread; any other value, null included, shows
            // the read label.
            if ("0".equals(message.getIsAlready())) {
                holder.readStatusView.setText("未读");
                holder.readStatusView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.readStatusView.setText("已读");
                holder.readStatusView.setTextColor(context.getResources().getColor(R.color.colorSecondary));
            }
        } else {
            holder.readStatusView.setVisibility(View.GONE);
        }

        // Holders are recycled, so the previous message view must be removed before a new one is
        // added, or a row would stack content from earlier messages.
        holder.contentLayout.removeAllViews();
        switch (message.getMsgType()) {
            case "1":
                TextMessageView textView = new TextMessageView(context, position, message, this);
                holder.contentLayout.addView(textView);
                break;
            case "2":
                holder.contentLayout.addView(new ImageMessageView(context, position, message, this, messages));
                break;
            case "3":
                holder.contentLayout.addView(new VoiceMessageView(context, position, message, this));
                break;
            case "6":
                holder.contentLayout.addView(new GoodsMessageView(context, position, message, this));
                break;
            case "7":
                holder.contentLayout.addView(new OrderMessageView(context, position, message, this, flag));
                break;
            default:
                // The notice is written into the message object itself, so the list entry keeps
                // this text after the bind.
                message.setMsgContent("[当前版本暂不支持查看此消息]");
                holder.contentLayout.addView(new TextMessageView(context, position, message, this));
                break;
        }
    }

    @Override
    public ChatMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_im_received_message, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_im_sent_message, parent, false);
        }
        // The adapter's own context is passed in, not the parent's; the holder constructor does
        // not use it.
        ChatMessageHolder holder = new ChatMessageHolder(view,context);
        return holder;
    }

    public static class ChatMessageHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView timeView, nameView, readStatusView;
        LinearLayout statusLayout, extraLayout, contentLayout;

        public ChatMessageHolder(View itemView, Context context) {
            super(itemView);

            timeView = itemView.findViewById(R.id.time_txt_view);
            nameView = (TextView) itemView.findViewById(R.id.name_txt_view);
            // The name label is hidden once, at holder creation, and this adapter never shows it
            // again.
            nameView.setVisibility(View.GONE);

            statusLayout = itemView.findViewById(R.id.status_layout);
            avatar = itemView.findViewById(R.id.avatar_view);

            extraLayout = (LinearLayout) itemView.findViewById(R.id.extra_area_layout);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            readStatusView = (TextView) itemView.findViewById(R.id.read_txt_view);
        }
    }

    // The time is shown only when it differs from the previous message's time
    private boolean shouldShowTime(int position) {
        // Example: group codes A, A, B give true at position 0, false at 1 because it matches 0,
        // and true at 2.
        if (position == 0) return true;
        if (messages.get(position - 1).getGroupCode().equals(messages.get(position).getGroupCode())) {
            return false;
        }
        return true;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows are inserted or removed before
        // it.
        return position;
    }
}
