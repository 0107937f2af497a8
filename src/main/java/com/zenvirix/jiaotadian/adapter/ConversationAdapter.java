/*
 * Binds a list of chat rooms into RecyclerView rows that show a title, a time, an avatar, a
 * last-message preview and an unread badge. When a room's message list is non-empty, the last
 * message in it drives the title, time and preview. Otherwise the room's own name and update time
 * are used. The ChatDataStore passed in supplies a contact remark name, which takes priority over
 * the room name. Row clicks and long clicks are handled by listener objects created with this
 * adapter and the bound position.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.DateUtils;
import app.image.loader.ImageLoader;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.emoji.EmojiHelper;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.listener.IndexPickListener;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {

    public Context context;
    ItemChangeListener clickListener;
    IndexPickListener longClickListener;
    private List<ChatRoom> items;
    private ChatDataStore formatter;

    public ConversationAdapter(Context context, List<ChatRoom> values, ItemChangeListener clickListener, IndexPickListener longClickListener, ChatDataStore formatter) {
        this.context = context;
        // A null values list becomes a new empty list, so onBindViewHolder can index items without
        // a null check. A non-null list is kept by reference, so later changes to it appear after
        // a notify call.
        this.items = values == null ? new ArrayList<>() : values;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.formatter = formatter;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
        return new ConversationViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        final ChatRoom room = items.get(position);

        if (room.getMessageList() != null && room.getMessageList().size() != 0) {
            // The last element of the message list is taken as the newest message. The same lookup
            // is repeated below for the preview.
            ChatMessage msg = room.getMessageList().get((room.getMessageList().size() - 1));
            String fid = msg.getSendOrReceive();
            String remarkName = "";
            // The direction value decides the argument order for getRemarkName. A sent message
            // passes (sender, receiver) and a received one passes (receiver, sender), so in both
            // branches the first argument is the local user's code and the second is the other
            // party's. When the value matches neither direction, remarkName stays empty and the
            // room name is shown instead.
            if (fid.equals(MessageDirection.SEND.getValue())) {
                // I send
                remarkName = formatter.getRemarkName(msg.getSendUserCode(), msg.getReceiveUserCode());
            } else if (fid.equals(MessageDirection.RECEIVE.getValue())) {
                // I receive
                remarkName = formatter.getRemarkName(msg.getReceiveUserCode(), msg.getSendUserCode());
            }
            if (!TextUtils.isEmpty(remarkName)) {
                holder.title.setText(remarkName);
            } else {
                holder.title.setText(room.getRoomName());
            }
            if (msg != null && !TextUtils.isEmpty(msg.getSendTime())) {
                // The send time string is parsed as a long. Messages from today show hour and
                // minute, and older ones show month, day and time. A non-numeric string makes
                // Long.valueOf throw NumberFormatException.
                if (DateUtils.isToday(Long.valueOf(msg.getSendTime()))) {
                    holder.time.setText(DateUtils.formatHourMinute(msg.getSendTime()));
                } else {
                    holder.time.setText(DateUtils.formatMonthDayTime(msg.getSendTime()));
                }
            } else {
                // The time is cleared explicitly because a recycled holder still carries the
                // previous row's time.
                holder.time.setText("");
            }
        } else {
            holder.title.setText(room.getRoomName());
            // A room without messages uses its update time, with the same today-or-earlier
            // formatting.
            if (!TextUtils.isEmpty(room.getUpdateTime())) {
                if (DateUtils.isToday(Long.valueOf(room.getUpdateTime()))) {
                    holder.time.setText(DateUtils.formatHourMinute(room.getUpdateTime()));
                } else {
                    holder.time.setText(DateUtils.formatMonthDayTime(room.getUpdateTime()));
                }
            } else {
                holder.time.setText("");
            }
        }

        // The portrait load runs for every row, outside both title branches above.
        ImageLoader.getInstance().loadCenterCropped(context, R.drawable.icon_portrait, room.getRoomPortrait(), holder.avatar);

        if (room.getMessageList() != null && room.getMessageList().size() != 0) {
            ChatMessage msg = room.getMessageList().get((room.getMessageList().size() - 1));
            holder.extraLabel.setVisibility(View.GONE);

            if (msg != null) {
                // The preview depends on the message type code. Code "1" renders the content with
                // emoji handling. Codes "2", "3", "6" and "7" show fixed bracketed labels for
                // image, voice, goods and order instead of the content. Any other code sets
                // nothing here.
                switch (msg.getMsgType()) {
                    case "1":
                        EmojiHelper.setEmojiText(holder.preview, msg.getMsgContent(), true);
                        break;
                    case "2": {
                        holder.preview.setText("[图片]");
                        break;
                    }
                    case "3": {
                        holder.preview.setText("[语音]");
                        break;
                    }
                    case "6": {
                        holder.preview.setText("[商品]");
                        break;
                    }
                    case "7": {
                        holder.preview.setText("[订单]");
                        break;
                    }
                }
            }
        }

        // The unread count string is shown as-is, so "3" shows a badge reading "3". An empty
        // string or exactly "0" hides the badge.
        if (!TextUtils.isEmpty(room.getUnreadCount()) && !room.getUnreadCount().equals("0")) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(room.getUnreadCount());
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        holder.title.setVisibility(View.VISIBLE);

        // Set listeners
        holder.itemView.setOnClickListener(new ConversationClickListener(this, position));
        // Both listeners capture the position at bind time rather than reading it when the click
        // happens.
        holder.itemView.setOnLongClickListener(new ConversationLongClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id follows the index and not the room.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ConversationViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView preview;
        private TextView time;
        private TextView badge;
        private TextView extraLabel;
        private ImageView avatar;

        public ConversationViewHolder(View itemView, Context context) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            title = itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            preview = (TextView) itemView.findViewById(R.id.preview);
            badge = itemView.findViewById(R.id.badge);
            extraLabel = itemView.findViewById(R.id.label);
        }

    }
}
