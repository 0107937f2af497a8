/*
 * Feeds chat messages into a list view, using one row layout for received and another for sent
 * messages, chosen through the view type. Each getView call builds or reuses a row whose child
 * views are cached in a MessageViewHolder stored as the row's tag. It then fills the shared parts
 * (time header, plain text row, avatar, select box) and adds a fresh content view chosen by
 * content type. Whether a time header shows depends on comparing each message's time with the
 * previous item's. An edit mode shows a select box on each bubble row, and clicks and edit events
 * go to an optional MessageActionListener. Methods that add, insert or remove items do not refresh
 * the list, so callers must call notifyDataSetChanged.
 */
package com.zenvirix.modules.smack.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.ChatMessage.MessageSource;
import com.veltabex.lib.imsmacklib.message.ContactInfo;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.veltabex.lib.imsmacklib.message.content.TextMessage;
import com.veltabex.lib.imsmacklib.util.NumberParser;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.modules.smack.bean.MessageItem;
import com.zenvirix.modules.smack.util.ChatTimeFormatter;
import com.zenvirix.modules.smack.view.ImageMessageView;
import com.zenvirix.modules.smack.view.TextMessageView;
import com.zenvirix.modules.smack.view.GoodsMessageView;
import com.zenvirix.modules.smack.view.VoiceMessageView;

import app.image.loader.ImageLoader;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageItem> {
  /**
   * Used to pick avatars and handed to every content view.
   */
  private UserInfo userInfo;
  private ContactInfo contactInfo;
  private MessageActionListener actionListener;
  /**
   * When true, bubble rows show a select box whose image reflects the item's checked state.
   */
  private boolean editMode = false;

  public MessageAdapter(Context context, List<MessageItem> dataList, UserInfo userInfo, ContactInfo contactInfo) {
    super(context, dataList);
    this.userInfo = userInfo;
    this.contactInfo = contactInfo;
  }

  /**
   * Returns true when either time cannot be read, or when this message is at most 180000 ms after
   * the previous one. Example: previous 1000 and current 150000 give 149000, so true; current
   * 200000 gives 199000, so false. Needs position >= 1.
   */
  private boolean isTimeGapLarge(int position) {
    long timestamp1 = 0L;
    long timestamp2 = 0L;
    Date target1 = null;
    Date target2 = null;
    String timeText1 = getDataList().get(position).getMessage().getTime();
    timestamp1 = NumberParser.parseLong(timeText1, 0L);
    // A parsed value of 0 is treated as "not a timestamp", and the text is read as a formatted
    // date instead.
    if (0L != timestamp1) {
      target1 = new Date(timestamp1);
    } else {
      target1 = parseDate(timeText1);
    }
    String timeText2 = getDataList().get(position - 1).getMessage().getTime();
    timestamp2 = NumberParser.parseLong(timeText2, 0L);
    if (0L != timestamp2) {
      target2 = new Date(timestamp2);
    } else {
      target2 = parseDate(timeText2);
    }
    if ((target1 == null) || (target2 == null)) {
      return true;
    }
    long temp = target1.getTime() - target2.getTime();
    if (temp <= 180000L) {
      return true;
    }
    return false;
  }

  /**
   * Any parse failure, including null text, yields null, which isTimeGapLarge treats as an
   * unreadable time.
   */
  private static Date parseDate(String text) {
    try {
      return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", java.util.Locale.getDefault()).parse(text);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * The first row always gets a header. A later row gets one only when isTimeGapLarge is false,
   * i.e. both times were read and the gap is over 180000 ms.
   */
  private boolean shouldShowTime(int position) {
    if (position == 0) {
      return true;
    }
    return !isTimeGapLarge(position);
  }

  /**
   * The layout follows the row's source code, so a recycled row passed back by the list always has
   * the layout for its type.
   */
  private View createItemView(int position) {
    View rootView = null;
    MessageSource source = MessageSource.fromCode(getItemViewType(position));
    if (source == MessageSource.RECEIVE) {
      rootView = View.inflate(getContext(), R.layout.layout_message_adapter, null);
    } else if (source == MessageSource.SEND) {
      rootView = View.inflate(getContext(), R.layout.layout_message_adapter_2, null);
    }
    MessageViewHolder holder = new MessageViewHolder();
    holder.timeText = ((TextView) ViewUtils.findView(rootView, R.id.tv_chat_time));
    holder.textContent = ((TextView) ViewUtils.findView(rootView, R.id.tv_chat_prompt));
    holder.bubbleRow = ((LinearLayout) ViewUtils.findView(rootView, R.id.ll_chat_bottom));

    holder.avatarView = ((ImageView) ViewUtils.findView(rootView, R.id.iv_chat_head));
    holder.sendStatusLayout = ((LinearLayout) ViewUtils.findView(rootView, R.id.ll_chat_user_info));
    holder.contentContainer = ((LinearLayout) ViewUtils.findView(rootView, R.id.ll_chat_content));
    holder.nameText = ((TextView) ViewUtils.findView(rootView, R.id.tv_chat_position));
    holder.extraText = ((TextView) ViewUtils.findView(rootView, R.id.tv_chat_name));
    holder.selectBox = ((ImageView) ViewUtils.findView(rootView, R.id.iv_chat_more));
    // Caching the looked-up views in the tag lets bindView skip findView on every rebind.
    rootView.setTag(holder);
    return rootView;
  }

  public String getMessageId(int position) {
    if (getDataList() == null) {
      return null;
    }
    if (position >= getDataList().size()) {
      return null;
    }
    MessageItem item = getDataList().get(position);
    return item.getMessage().getMsgId();
  }

  public boolean isEditMode() {
    return editMode;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    MessageItem item = getDataList().get(position);
    ChatMessage message = item.getMessage();
    return message.getSource().getCode();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = createItemView(position);
    }
    MessageItem item = getDataList().get(position);
    bindView(convertView, position, item);
    return convertView;
  }

  public void setActionListener(MessageActionListener listener) {
    actionListener = listener;
  }

  /**
   * Shared parts are bound first. The content area is then cleared and rebuilt on every call, so a
   * recycled row never keeps an earlier message's content view. Content types outside 0 to 3 (such
   * as 11) leave the area empty.
   */
  private void bindView(View convertView, int position, MessageItem item) {
    MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
    ChatMessage message = getDataList().get(position).getMessage();
    bindCommon(holder, position);
    holder.contentContainer.removeAllViews();
    switch (message.getContentType()) {
      case 0:
        // Content views receive the position and this adapter, not the message itself.
        holder.contentContainer.addView(new TextMessageView(getContext(), position, userInfo, this));
        break;
      case 1:
        holder.contentContainer.addView(new ImageMessageView(getContext(), position, userInfo, this));
        break;
      case 2:
        holder.contentContainer.addView(new VoiceMessageView(getContext(), position, userInfo, this));
        break;
      case 3:
        holder.contentContainer.addView(new GoodsMessageView(getContext(), position, userInfo, this));
    }
  }

  public void removeMessage(int position) {
    getDataList().remove(position);
  }

  private void bindCommon(MessageViewHolder holder, int position) {
    MessageItem item = getDataList().get(position);
    ChatMessage message = item.getMessage();
    if (shouldShowTime(position)) {
      holder.timeText.setVisibility(View.VISIBLE);
      holder.timeText.setText(ChatTimeFormatter.formatChatTime(getContext(), message.getTime()));
    } else {
      holder.timeText.setVisibility(View.GONE);
    }
    // Type 11 uses the centred text row in place of the avatar and bubble, and its content must be
    // a TextMessage for this cast to succeed.
    if (11 == message.getContentType()) {
      holder.textContent.setVisibility(View.VISIBLE);
      holder.bubbleRow.setVisibility(View.GONE);

      TextMessage body = (TextMessage) message.getContent();
      // Text is set only for body type code 1; any other code leaves whatever text the recycled
      // row already showed.
      if (1 == body.getTypeCode()) {
        holder.textContent.setText(body.getContent());

        holder.textContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
    } else {
      holder.textContent.setVisibility(View.GONE);
      holder.bubbleRow.setVisibility(View.VISIBLE);
      if (editMode) {
        holder.selectBox.setVisibility(View.VISIBLE);
        // A new listener is set on each bind, so the position it carries stays correct after the
        // row is recycled for another item.
        holder.selectBox.setOnClickListener(new MessageClickListener(holder, position));
        if (item.isChecked()) {
          holder.selectBox.setImageResource(R.drawable.ic_chat_item_listener_2);
        } else {
          holder.selectBox.setImageResource(R.drawable.ic_chat_item_listener);
        }
      } else {
        holder.selectBox.setVisibility(View.GONE);
      }
      switch (message.getChatType()) {
        case 0:
          // INVISIBLE rather than GONE keeps the space the layout reserves for this area.
          holder.sendStatusLayout.setVisibility(View.INVISIBLE);

          // Sent messages show the contact's avatar; all others show the user's.
          if (message.getSource() == MessageSource.SEND) {
            loadAvatar(holder.avatarView, contactInfo.getAvatar(), contactInfo.getSex());
          } else {
            loadAvatar(holder.avatarView, userInfo.getAvatar(), userInfo.getSex());
          }
          break;
      }

      // Set on every bubble row, whatever the chat type.
      holder.avatarView.setOnClickListener(new MessageClickListener(message));
    }
  }

  private void loadAvatar(ImageView ivAvatar, String photo, String sex) {
    int defRes = R.drawable.ic_shield_adapter;
    // The default drawable is passed along with the photo URL to the circle-crop loader.
    ImageLoader.getInstance().loadCircleCropped(getContext(), defRes, photo, ivAvatar);
  }

  public void notifyContentClicked(ChatMessage message) {
    if (actionListener != null) {
      actionListener.onContentClicked(message);
    }
  }

  @Override
  public MessageItem getItem(int position) {
    if (getDataList() == null) {
      return null;
    }
    if (position < getDataList().size()) {
      return getDataList().get(position);
    }
    return null;
  }

  /**
   * Does nothing without a listener. Otherwise it reports the message, turns on edit mode,
   * pre-checks the pressed item and redraws every row so all select boxes appear.
   */
  public void startEdit(int position) {
    if (actionListener != null) {
      MessageItem item = getItem(position);
      actionListener.onEditStarted(item.getMessage());
      editMode = true;
      item.setChecked(true);
      notifyDataSetChanged();
    }
  }

  /**
   * Does not refresh the list; call notifyDataSetChanged for rows to pick up the change.
   */
  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
  }


  /**
   * Scans from the end, so the last matching item wins. Example: ids a, b, a searched for a give
   * 2. Returns -1 when nothing matches.
   */
  public int indexOfMessageId(String msgId) {
    int total = getCount();
    for (int index = total - 1; index >= 0; index--) {
      if (getMessageId(index).equals(msgId)) {
        return index;
      }
    }
    return -1;
  }

  public void addMessage(MessageItem message) {
    getDataList().add(message);
  }

  public void insertMessage(MessageItem message, int position) {
    getDataList().add(position, message);
  }

  public abstract interface MessageActionListener {
    public abstract void onContentClicked(ChatMessage message);

    public abstract void onSelectToggled(MessageViewHolder holder, int position);

    public abstract void onEditStarted(ChatMessage message);
  }

  /**
   * The message constructor serves avatar clicks and the holder/position constructor serves
   * select-box clicks, so each uses only its own fields.
   */
  private class MessageClickListener implements View.OnClickListener {
    private MessageAdapter.MessageViewHolder holder;
    private int position;
    private ChatMessage message;

    public MessageClickListener(ChatMessage message) {
      this.message = message;
    }

    public MessageClickListener(MessageAdapter.MessageViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
    }

    @Override
    public void onClick(View v) {

      // Dispatches on the clicked view's id. The select-box case passes the holder and position
      // captured at bind time to onSelectToggled.
      switch (v.getId()) {
        case R.id.iv_chat_head:
          if ((message.getSource() == MessageSource.SEND) || (message.getChatType() != 0)) {
            break;
          }
          break;
        case R.id.iv_chat_more:
          if (actionListener != null)
            actionListener.onSelectToggled(holder, position);
          break;
      }
    }
  }

  public class MessageViewHolder {
    TextView timeText;
    LinearLayout bubbleRow;

    TextView textContent;


    public ImageView selectBox;
    ImageView avatarView;

    LinearLayout sendStatusLayout;
    LinearLayout contentContainer;
    TextView nameText;
    TextView extraText;

    public MessageViewHolder() {
    }
  }
}
