/*
 * Shows the chat room list: each row gets a title, an avatar, the time of the newest message and a
 * short preview of it. Taps are reported by position to an ItemChangeListener. Rows are inflated
 * from adapter_chat, and their views are attached by ButterKnife in the ViewHolder constructor.
 * For the title, a remark name set for the other user takes priority over the room name.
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

import butterknife.ButterKnife;

import app.common.DateUtils;
import app.image.loader.ImageLoader;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.emoji.EmojiHelper;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.List;

public class ChatRecordAdapter extends RecyclerView.Adapter<ChatRecordAdapter.ViewHolder> {

    private List<ChatRoom> records;
    private Context context;
    private ItemChangeListener itemClickListener;

    // 构造函数

    public ChatRecordAdapter(Context context, List<ChatRoom> records) {
        this.context = context;
        this.records = records;
    }

    // 当RecyclerView需要在ViewHolder中显示对应位置的数据项时，调用此方法
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 获取对象
        ChatRoom record = records.get(position);
        // 适配聊天标题
        if (!TextUtils.isEmpty(record.getTargetUserRemarkName())) {
            holder.tvName.setText(record.getTargetUserRemarkName());
        } else {
            holder.tvName.setText(record.getRoomName());
        }

        ImageLoader.getInstance().loadCenterCropped(context, R.drawable.default_head, record.getRoomPortrait(), holder.ivHead);

        if (record != null) {
            // The send time string is parsed with Long.valueOf only for the today check, and a
            // non-numeric value throws NumberFormatException. Today's messages go to
            // formatHourMinute and older ones to formatMonthDayTime.
            if (DateUtils.isToday(Long.valueOf(record.getNewMessageSendTime()))) {
                holder.tvTime.setText(DateUtils.formatHourMinute(record.getNewMessageSendTime()));
            } else {
                holder.tvTime.setText(DateUtils.formatMonthDayTime(record.getNewMessageSendTime()));
            }

            // Only types 1, 2, 3, 6 and 7 set the preview; any other type leaves tvContent as it
            // was.
            switch (record.getNewMessageType()) {

                // 文本
                case "1":
                    // Only text messages show their content, passed through EmojiHelper; the other
                    // listed types show a fixed bracketed label instead.
                    EmojiHelper.setEmojiText(holder.tvContent, record.getNewMessage(), true);

                    break;

                // 图片
                case "2":
                    holder.tvContent.setText("[图片]");

                    break;


                // 声音
                case "3":
                    holder.tvContent.setText("[语音]");

                    break;

                // 商品
                case "6":
                    holder.tvContent.setText("[商品]");

                    break;

                // 订单
                case "7":
                    holder.tvContent.setText("[订单]");

                    break;
            }
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(view -> {
            // position is captured when the row is bound, so it is the index reported on tap until
            // the row is bound again.
            if (itemClickListener != null) {
                itemClickListener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // records is read directly, so the list passed to the constructor must not be null.
        return records.size();
    }

    // 当RecyclerView需要使用一个新的ViewHolder时该方法被调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获取布局对象
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chat, parent, false);
        // 返回
        return new ViewHolder(view);
    }

    /**
     * 缓存View
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The four view fields are package-private so that
         * ChatRecordAdapter$ViewHolder_ViewBinding, in the same package, can assign them.
         */
        ImageView ivHead;

        TextView tvName;

        TextView tvTime;

        TextView tvContent;

        public ViewHolder(View view) {
            super(view);

            // BindView框架
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(ItemChangeListener listener) {
        // Can be set after rows are bound, because the click lambda reads the field at tap time,
        // not at bind time.
        itemClickListener = listener;
    }
}
