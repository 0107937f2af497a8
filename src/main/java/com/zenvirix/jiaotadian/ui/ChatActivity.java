/*
 * Runs a one-to-one chat screen. It reads the peer, room and optional goods preview from the
 * launching Intent, then builds the views. The room history is fetched from the server on a worker
 * thread and posted to a Handler. Stored messages are read from ChatDataStore by refreshMessages,
 * which also works out the peer's id, phone, nickname and remark and redraws the header. Outgoing
 * messages are written into the pendingContent field and then handed to ChatSendTask on a new
 * thread. Picked images are compressed one index at a time before upload, and two one-second
 * timers run until onDestroy cancels them.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.constant.MessageType;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.data.chat.RoomMessage;
import com.zenvirix.jiaotadian.data.holder.Spacer;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.shop.ResponseParser;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ProgressDialogFragment;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.maingoods.ChatSelectGoodsActivity;
import com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment;
import com.zenvirix.modules.smack.fragment.OrderDetailDialogFragment;
import com.zenvirix.modules.smack.new_view.AudioSensorBinder;
import com.zenvirix.modules.smack.new_view.NewChatMenuView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.DensityUtil;
import app.common.KeyboardWatcher;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Besides the chat menu, it receives ItemChangeListener callbacks, passed to ChatAdapter as
 * `this`; onSelect ignores them.
 */
public class ChatActivity extends BaseActivity implements
        ItemChangeListener {

    /**
     * Keys for Intent extras. initViews reads the store user, room, receiver name/phone/portrait,
     * goods and third-party nickname keys.
     */
    public static String EXTRA_STORE_USER_ID = "store_user_id";
    public static String EXTRA_CHAT_ROOM_ID = "chat_room_id";
    public static String EXTRA_CHAT_ROOM_RECEIVE_NAME = "chat_room_receive_name";
    public static String EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT = "chat_room_receive_portrait";
    public static String EXTRA_CHAT_ROOM_RECEIVE_PHONE = "chat_room_receive_phone";
    public static String EXTRA_GOODS_IMAGE_URL = "goods_image_url";
    public static String EXTRA_GOODS_NAME = "goods_name";
    public static String EXTRA_GOODS_PRICE = "goods_price";
    public static String EXTRA_GOODS_ID = "goods_id";
    public static String EXTRA_THIRD_PARTY_SELLER_NICKNAME = "third_party_seller_nickname";
    public static String EXTRA_ROLE = "role";
    public static String EXTRA_REMARK = "remark";
    public static String EXTRA_SUB_ID = "sub_id", EXTRA_TARGET_ID = "target_id";

    /**
     * Backing list shared with ChatAdapter. refreshMessages clears and refills this same object,
     * so the adapter keeps seeing it; assigning a new list here would leave the adapter showing
     * the old one.
     */
    ArrayList<ChatMessage> messages;
    /**
     * Set to null by refreshMessages each time the list is reloaded from the store.
     */
    ArrayList<ChatMessage> messageCopies;
    ChatAdapter chatAdapter;
    Context context;
    SmartRefreshLayout refreshLayout;
    NewChatMenuView chatMenuView;
    String pendingText;
    ProgressDialogFragment uploadProgressFragment;
    OrderDetailDialogFragment orderListFragment;
    private CustomerInfoDialogFragment userInfoFragment;
    private FragmentTransaction fragmentTransaction;

    /**
     * Paths returned by the photo picker under "flag_result". compressAndUploadImage reads the
     * entry at sendIndex, so it must be non-empty before compression starts.
     */
    ArrayList<String> selectedImagePaths;
    /**
     * Goods the user ticked in ChatSelectGoodsActivity. It is rebuilt on every goods result, and
     * selectedGoodsIndex is the position of the one being sent.
     */
    ArrayList<GoodsInfo> selectedGoods;
    int selectedGoodsIndex;
    /**
     * Both request codes are final int fields with constant initialisers, which lets
     * onActivityResult use them as case labels.
     */
    public final int requestSelectPhoto = 10000;
    public final int requestSelectGoods = 5;
    /**
     * Index into selectedImagePaths of the image being compressed and uploaded.
     */
    int sendIndex = 0;

    /**
     * Body of the next outgoing message: plain text, a voice file path, or a JSON string for goods
     * and orders. sendMessage takes only the type and url, so every caller writes this field
     * first.
     */
    String pendingContent;
    String messageType;

    private RelativeLayout backLayout;
    private TextView titleView, subtitleView;

    private ImageView phoneButton;
    private EditText inputField;
    RecyclerView messageList;

    ResponseParser responseParser;
    /**
     * pollTimer is started once in initViews, and refreshTimer lazily on the first
     * refreshMessages. onDestroy cancels both pairs.
     */
    private Timer pollTimer;
    private Timer refreshTimer;
    private TimerTask pollTask;
    private TimerTask refreshTask;
    /**
     * Despite the name, it holds the remark name read from ChatDataStore. When it is non-empty,
     * updateHeader shows it as the only title.
     */
    String lastMessage = "";

    String storeUserId;
    String receiveName;
    String receivePortrait;
    String receivePhone;
    String thirdPartySellerNickname;
    /**
     * Page passed to the history request. initViews sets it to "0" before the first loadChatRoom.
     */
    String pageIndex = "";
    String chatRoomId;
    ChatRoom chatRoomInfo;
    /**
     * The other party's user id, taken from the first loaded message that names one. The order and
     * user-info dialogs receive it.
     */
    String customerUserId;

    RoomMessage roomMessage;

    ChatDataStore chatDataStore;

    /**
     * True only when the stored "isSalesman" value is exactly "1". It changes the chat menu, the
     * adapter and the order dialog's arguments.
     */
    private boolean isSalesman;

    private final int kindNone = 0;
    private final int kindText = 1;
    private final int kindImage = 2;

    /**
     * Message.what codes posted to the handler. loadChatRoom posts msgHistoryLoaded (17) or
     * msgHistoryFailed (18).
     */
    private final int msgUploadDone = 13;
    private final int msgUploadFailed = 14;
    private final int msgRoomLoaded = 15;
    private final int msgRoomFailed = 16;
    private final int msgHistoryLoaded = 17;
    private final int msgHistoryFailed = 18;
    private final int msgRefresh = 19;

    /**
     * Receives the Message objects that background threads such as loadChatRoom build.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ChatMessageHandler(this);

    long lastRefreshTime = 0;

    /**
     * Requests one page of ten history messages on a new thread, so no network call runs on the
     * main thread. Null ids are sent as "", e.g. pageIndex "0", chatRoomId null and storeUserId
     * "42" give getChatMsgHistory("0", 10, "", "42", "").
     */
    final void loadChatRoom() {
        new Thread(() -> {
            String resultJson = ChatApi.getChatMsgHistory(pageIndex, 10, chatRoomId == null ? "" : chatRoomId, storeUserId == null ? "" : storeUserId, "");
            // The ChatRoom instance itself becomes the success payload; only the code and message
            // are read here.
            BaseResponse2 response = new ChatRoom(resultJson);
            // Message.obtain takes a recycled Message from the platform pool rather than
            // allocating one.
            Message message = Message.obtain();
            // Any code other than 100 is treated as failure, and the server's message string goes
            // to the handler instead of the room.
            if (response.getCode() != 100) {
                message.what = msgHistoryFailed;
                message.obj = response.getMessage();
            } else {
                message.what = msgHistoryLoaded;
                message.obj = response;
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Runs ChatLoadRunnable on its own thread; initData calls this once.
     */
    private void loadChatMessages() {
        new Thread(new ChatLoadRunnable(this)).start();
    }

    /**
     * Reloads the whole visible list from ChatDataStore and then derives the header data from it.
     * It touches views and the adapter, so it must run on the main thread after initViews has
     * created messages, chatAdapter and chatDataStore.
     */
    final void refreshMessages() {
        if (messages != null && !messages.isEmpty()) {
            messages.clear();
        }
        // the list is read anew from the store: copies the poll fetched before are in it already
        messageCopies = null;
        // With a room id, the room's stored messages are loaded and the peer is worked out from
        // them. Without one, the conversation between storeUserId and the current user is loaded
        // instead.
        if (!TextUtils.isEmpty(chatRoomId)) {
            messages.addAll(chatDataStore.listRoomMessages(chatRoomId, ""));
            // Peer lookup, first pass: the target user of the first received message that has one.
            for (ChatMessage message : messages) {
                if (message.getSendOrReceive().equals(MessageDirection.RECEIVE.getValue())) {
                    if (!TextUtils.isEmpty(message.getTargetUserId())) {
                        storeUserId = message.getTargetUserId();
                        break;
                    }
                }
            }
            // Second pass, only if the first found nothing: the receiver of the first sent message
            // that has one.
            if (TextUtils.isEmpty(storeUserId)) {
                for (ChatMessage message : messages) {
                    if (message.getSendOrReceive().equals(MessageDirection.SEND.getValue())) {
                        if (!TextUtils.isEmpty(message.getReceiveUserId())) {
                            storeUserId = message.getReceiveUserId();
                            break;
                        }
                    }
                }
            }
            // Stamps the found peer on every sent message and writes each one back, so stored sent
            // messages all name the same receiver.
            if (!TextUtils.isEmpty(storeUserId)) {
                for (ChatMessage message : messages) {
                    if (message.getSendOrReceive().equals(MessageDirection.SEND.getValue())) {
                        message.setReceiveUserId(storeUserId);
                        chatDataStore.updateReceiveUserId(message);
                    }
                }
            }


            // The room is expected to be stored by now. Its name and portrait replace the values
            // that came in the Intent.
            chatRoomInfo = chatDataStore.getChatRoom(chatRoomId);
            receiveName = chatRoomInfo.getRoomName();
            receivePortrait = chatRoomInfo.getRoomPortrait();
            chatAdapter.setHeadImageUrl(receivePortrait);

            if (messages != null && !messages.isEmpty()) {
                for (ChatMessage message : messages) {
                    // Only messages whose target is someone other than the logged-in user are
                    // searched for the peer's phone. The first non-empty phone shows the call
                    // button and stops the search.
                    if (!message.getTargetUserId().equals(UserUtils.getUserId(context))) {
                        receivePhone = message.getTargetUserPhone();
                        if (!TextUtils.isEmpty(receivePhone)) {
                            phoneButton.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }

                // Each sent message overwrites the nickname until a non-empty one ends the loop.
                // If none has one, the field keeps the last sent message's value, replacing the
                // Intent extra.
                for (ChatMessage message : messages) {
                    if (message.getSendOrReceive().equals(MessageDirection.SEND.getValue())) {
                        thirdPartySellerNickname = message.getNickname();
                        if (!TextUtils.isEmpty(thirdPartySellerNickname)) {
                            break;
                        }
                    }
                }
            }
        } else {
            messages.addAll(chatDataStore.listConversation(storeUserId, UserUtils.getUserId(context), ""));

            if (!TextUtils.isEmpty(receivePhone)) {
                phoneButton.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(storeUserId)) {
            // With a known peer, the remark is looked up by the pair (current user, peer).
            lastMessage = chatDataStore.getRemarkName(UserUtils.getUserId(context), storeUserId);
        } else {
            if (messages != null && messages.size() != 0) {
                // This local shadows the field, which is why the assignments below go through
                // this.lastMessage.
                ChatMessage lastMessage = messages.get(messages.size() - 1);
                String direction = lastMessage.getSendOrReceive();
                // For the newest message, the two user ids are passed in swapped order for sent
                // and received messages.
                if (direction.equals(MessageDirection.SEND.getValue())) {
                    this.lastMessage = chatDataStore.getRemarkName(lastMessage.getTargetUserId(),
                            lastMessage.getReceiveUserId());
                } else if (direction.equals(MessageDirection.RECEIVE.getValue())) {
                    this.lastMessage = chatDataStore.getRemarkName(lastMessage.getReceiveUserId(), lastMessage.getTargetUserId());
                }
            }
        }

        // Runs only after lastMessage, receivePhone, receiveName and the nickname are all settled,
        // since updateHeader picks its layout from them.
        updateHeader();

        // The customer is the first id found in list order: the receiver for a sent message, the
        // target for any other. With an empty list, it falls back to storeUserId.
        if (messages != null && messages.size() != 0) {
            for (ChatMessage message : messages) {
                if (message.getSendOrReceive().equals(MessageDirection.SEND.getValue())) {
                    if (!TextUtils.isEmpty(message.getReceiveUserId())) {
                        customerUserId = message.getReceiveUserId();
                        break;
                    }
                } else {
                    if (!TextUtils.isEmpty(message.getTargetUserId())) {
                        customerUserId = message.getTargetUserId();
                        break;
                    }
                }
            }
        } else {
            customerUserId = storeUserId;
        }

        // Final decision on the call button, overriding the visibility set earlier in either
        // branch.
        if (!TextUtils.isEmpty(receivePhone)) {
            phoneButton.setVisibility(View.VISIBLE);
        } else {
            phoneButton.setVisibility(View.GONE);
        }

        chatAdapter.notifyDataSetChanged();

        // Safe to reach on every refresh: startRefreshTimer returns early once a timer or task
        // exists, so timers never stack.
        startRefreshTimer();
    }

    /**
     * Opens the "修改备注" text dialog with empty content and hint. Its button callbacks go to
     * ChatDialogClickListener.
     */
    private void showRemarkDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改备注");
        bundle.putString("content", "");
        bundle.putString("hint", "");
        bundle.putInt("input_type", InputType.TYPE_CLASS_TEXT);
        editInfoFragment = (EditDialogFragment) Fragment
                .instantiate(context, EditDialogFragment.class
                        .getName(), bundle);
        editInfoFragment.init(context,
                new ChatDialogClickListener(this));
        editInfoFragment.showDialog(getSupportFragmentManager(),
                "EditInfoFragmentDialog");

    }

    EditDialogFragment editInfoFragment;

    /**
     * Picks one of three header layouts. A non-empty remark wins. Next, with no nickname, the
     * title shows the receiver name, adding "-phone" unless the name already contains it:
     * receiveName "Shop A" with receivePhone "555" gives "Shop A-555", while "Shop A 555" stays as
     * is. Otherwise the nickname follows the same phone rule and the receiver name moves to the
     * subtitle.
     */
    final void updateHeader() {
        if (!TextUtils.isEmpty(lastMessage)) {
            subtitleView.setVisibility(View.GONE);
            // The first two cases replace the title's layout params with centred wrap-content and
            // set 16sp. The third case leaves params and size as a previous call left them.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleView.setLayoutParams(params);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setText(lastMessage);
        } else if (TextUtils.isEmpty(thirdPartySellerNickname)) {
            subtitleView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleView.setLayoutParams(params);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (!TextUtils.isEmpty(receivePhone) && !TextUtils.isEmpty(receiveName) && receiveName.contains(receivePhone)) {
                titleView.setText(receiveName);
            } else if (!TextUtils.isEmpty(receivePhone)) {
                titleView.setText(receiveName + "-" + receivePhone);
            } else {
                titleView.setText(receiveName);
            }
        } else {
            if (!TextUtils.isEmpty(receivePhone) && thirdPartySellerNickname.contains(receivePhone)) {
                titleView.setText(thirdPartySellerNickname);
            } else if (!TextUtils.isEmpty(receivePhone)) {
                titleView.setText(thirdPartySellerNickname + "-" + receivePhone);
            } else {
                titleView.setText(thirdPartySellerNickname);
            }
            subtitleView.setText(receiveName);
        }
    }

    /**
     * Turns the goods preview from the Intent extras into the same JSON keys the goods picker path
     * uses, then sends it as a GOODS message with no url.
     */
    final void sendGoodsCard() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("goods_name", goodsName);
            jsonObject.put("cover", goodsCover);
            jsonObject.put("price_range", goodsPriceRange);
            pendingContent = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendMessage(MessageType.GOODS.getValue(), "");

    }

    /**
     * The guard makes this idempotent. Once started, the task runs immediately and then every 1000
     * ms on the Timer's own thread, not the main thread.
     */
    final void startRefreshTimer() {
        if (refreshTimer != null || refreshTask != null) {
            return;
        }
        refreshTimer = new Timer();
        refreshTask = new ChatRefreshTask(this);
        refreshTimer.schedule(refreshTask, 0, 1000);
    }

    /**
     * Has no guard, unlike startRefreshTimer; initViews is its only shown caller. It runs at once
     * and then every second.
     */
    private void startPollTimer() {
        pollTimer = new Timer();
        pollTask = new ChatPollTask(this);
        pollTimer.schedule(pollTask, 0, 1000);
    }

    /**
     * The adapter's item callback; selection needs no action on this screen.
     */
    @Override
    public void onSelect(int position) {

    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Keeps only goods flagged selected; an empty or missing list ends here. The
                    // first selected item is sent at once, with selectedGoodsIndex 0 marking it.
                    case requestSelectGoods:
                        selectedGoods = new ArrayList<>();
                        ArrayList<GoodsInfo> list = data.getParcelableArrayListExtra("LIST");
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        for (GoodsInfo info : list) {
                            if (info.isSelected()) {
                                selectedGoods.add(info);
                            }
                        }
                        if (selectedGoods.isEmpty()) {
                            return;
                        }
                        GoodsInfo info = selectedGoods.get(0);
                        selectedGoodsIndex = 0;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("goods_id", info.getGoodsId());
                            jsonObject.put("goods_name", info.getGoodsName());
                            jsonObject.put("cover", info.getCover());
                            jsonObject.put("price_range", info.getSellPrice());
                            pendingContent = jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendMessage(MessageType.GOODS.getValue(), "");
                        break;
                    // The picker returns paths under "flag_result". A non-empty list opens the
                    // progress dialog, then compression of the first image starts.
                    case requestSelectPhoto:
                        selectedImagePaths = data.getStringArrayListExtra("flag_result");// 图片地址
                        if (selectedImagePaths == null || selectedImagePaths.size() == 0) {
                            return;
                        }
                        showUploadProgress(1);
                        setSendIndex(0);
                        sendIndex = 0;
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted sticky, so subscribers registered after this screen closes still receive the
        // Spacer.
        EventBus.getDefault().postSticky(new Spacer());
        // Both the task and its Timer are cancelled. Timer threads keep running, holding this
        // activity, until Timer.cancel is called.
        if (pollTimer != null && pollTask != null) {
            pollTask.cancel();
            pollTimer.cancel();
        }
        if (refreshTimer != null && refreshTask != null) {
            refreshTask.cancel();
            refreshTimer.cancel();
        }

    }

    /**
     * Existing dialogs are hidden rather than dismissed. onMenuTypeSelected reuses them by calling
     * getDialog().show() instead of building new fragments.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (orderListFragment != null && orderListFragment.getDialog() != null) {
            orderListFragment.getDialog().hide();
        }
        if (userInfoFragment != null && userInfoFragment.getDialog() != null) {
            userInfoFragment.getDialog().hide();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Records which picked image is current and starts compressing it.
     */
    private void setSendIndex(int index) {
        sendIndex = index;
        compressAndUploadImage(sendIndex);
    }

    /**
     * Passes `count` as the current index and "0" as the total. Button callbacks go to
     * ChatItemClickListener.
     */
    private void showUploadProgress(int count) {
        Bundle bundle = new Bundle();
        bundle.putString(ProgressDialogFragment.KEY_CURRENT_INDEX, String.valueOf(count));
        bundle.putString(ProgressDialogFragment.KEY_COUNT, "0");
        bundle.putString(ProgressDialogFragment.KEY_TIPS, "正在发送:");
        uploadProgressFragment = (ProgressDialogFragment) Fragment
                .instantiate(this, ProgressDialogFragment.class
                        .getName(), bundle);
        uploadProgressFragment.setListener(new ChatItemClickListener(this));
        uploadProgressFragment.showDialog(getSupportFragmentManager(), "uploadImageProgressFragment");
    }

    private String goodsCover;
    private String goodsName;
    private String goodsPriceRange;
    private String goodsId;

    /**
     * Loads the stored messages in the background; the network history request is started
     * separately in initViews.
     */
    @Override
    protected void initData() {

        loadChatMessages();
    }

    /**
     * Sets `context` here because initViews and most helpers use it rather than `this`.
     */
    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_chat, null);
        return contentView;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so it needs no call permission.
     * An empty number shows a toast instead.
     */
    private void dialPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "号码为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The order matters here. Extras are read first. chatDataStore must exist before the peer
     * lookup. messages must exist before the adapter is built. pageIndex must be set before
     * loadChatRoom reads it on its thread.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        hideLoading();
        anchorLayout.setVisibility(View.GONE);
        backLayout = contentView.findViewById(R.id.rl_leftMenu);
        titleView = contentView.findViewById(R.id.tv_topTitle);
        subtitleView = (TextView) contentView
                .findViewById(R.id.tv_sub_header);
        phoneButton = contentView.findViewById(R.id.imgbtn_phone);
        phoneButton.setOnClickListener(view -> dialPhone(receivePhone));
        goodsLayout = contentView.findViewById(R.id.ll_goods);
        goodsImageView = contentView.findViewById(R.id.iv_goods);
        goodsNameView = contentView.findViewById(R.id.tv_goods_name);
        goodsPriceView = contentView.findViewById(R.id.tv_goods_price);
        goodsCardView = (TextView) contentView
                .findViewById(R.id.tv_send_goods_card);
        Intent intent = getIntent();
        storeUserId = intent.getStringExtra(EXTRA_STORE_USER_ID);
        chatRoomId = intent.getStringExtra(EXTRA_CHAT_ROOM_ID);
        goodsCover = intent.getStringExtra(EXTRA_GOODS_IMAGE_URL);
        goodsName = intent.getStringExtra(EXTRA_GOODS_NAME);
        goodsPriceRange = intent.getStringExtra(EXTRA_GOODS_PRICE);
        goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
        thirdPartySellerNickname = intent.getStringExtra(EXTRA_THIRD_PARTY_SELLER_NICKNAME);

        // The goods bar is shown only when both a cover and a name were passed.
        if (TextUtils.isEmpty(goodsCover) || TextUtils.isEmpty(goodsName)) {
            goodsLayout.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.default_loading, goodsCover, goodsImageView);
            goodsNameView.setText(goodsName);
            // A range "a~b" gets the currency unit before each bound, so "10~20" becomes
            // unit+"10~"+unit+"20". A single price gets one unit prefix.
            if (goodsPriceRange.contains("~")) {
                String[] split = goodsPriceRange.split("~");
                goodsPriceView.setText(context.getResources().getString(R.string.unit_money) + split[0] + "~" + context.getResources().getString(R.string.unit_money) + split[1]);
            } else {
                goodsPriceView.setText(context.getResources().getString(R.string.unit_money) + goodsPriceRange);
            }
            goodsCardView.setOnClickListener(new ChatClickListener(this));
        }

        receiveName = intent.getStringExtra(EXTRA_CHAT_ROOM_RECEIVE_NAME);
        receivePhone = intent.getStringExtra(EXTRA_CHAT_ROOM_RECEIVE_PHONE);
        if (!TextUtils.isEmpty(receivePhone)) {
            phoneButton.setVisibility(View.VISIBLE);
        }
        receivePortrait = intent.getStringExtra(EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT);

        // Must be created before getPeerUserId below and before any refreshMessages call.
        chatDataStore = new ChatDataStore(context);
        // Opened with a room only (Message tab, search, push): the peer is the other user of the
        // room's stored messages.
        if (TextUtils.isEmpty(storeUserId) && !TextUtils.isEmpty(chatRoomId)) {
            storeUserId = chatDataStore.getPeerUserId(chatRoomId);
        }
        chatMenuView = (NewChatMenuView) contentView
                .findViewById(R.id.chatMenu);
        chatMenuView.setConversation(0);
        chatMenuView.setChatMenuViewClickListener(new ChatMenuListener());

        // Any value other than "1", including a missing one, means not a salesman.
        String isSalesmanValue = UserUtils.getStoredValue(this, "isSalesman");
        if (!TextUtils.isEmpty(isSalesmanValue) && isSalesmanValue.equals("1")) {
            isSalesman = true;
        } else {
            isSalesman = false;
        }
        chatMenuView.setIsCustomerService(isSalesman);
        backLayout.setOnClickListener(view -> finish());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps a short conversation at the bottom, next to the input field.
        linearLayoutManager.setStackFromEnd(true);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        messageList = (RecyclerView) contentView
                .findViewById(R.id.lv_message);
        inputField = contentView.findViewById(R.id.et_message);


        messageList.setLayoutManager(linearLayoutManager);
        // Pull-down is the only paging gesture. ChatRefreshListener handles it, and load-more from
        // the bottom is disabled.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        ClassicsHeader header = new ClassicsHeader(context);

        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));

        messages = new ArrayList<>();

        chatAdapter = new ChatAdapter(context, receivePortrait, messages, this, isSalesman);
        messageList.setAdapter(chatAdapter);
        // History paging starts from "0" on every open of the screen.
        pageIndex = "0";
        loadChatRoom();

        new AudioSensorBinder(this);

        KeyboardWatcher.watch(this, new ChatScrollListener(this));
        startPollTimer();

        // Returning false lets the list still scroll after the panel is hidden.
        messageList.setOnTouchListener((view, motionEvent) -> {
            chatMenuView.hidePanel();
            return false;
        });
    }

    /**
     * Loads the given page on a new thread via ChatLoadTask, which receives the page index
     * directly.
     */
    void fetchMessages(String directRequestPageIndex) {
        new Thread(new ChatLoadTask(this, directRequestPageIndex)).start();
    }

    /**
     * Writes compressed copies into "jiaoxiangyue" under external storage when it is mounted.
     * Otherwise they go to the parent of the cache dir, the app's private data directory. The
     * directory is created if missing.
     */
    void compressAndUploadImage(int sendIndex) {

        String mediaDir;
        mediaDir = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().getPath() + "/jiaoxiangyue" : getCacheDir()
                .getParent() + "/jiaoxiangyue";
        final File dirFile = new File(mediaDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // sendIndex must be a valid index into selectedImagePaths. ignoreBy(200) leaves files
        // under Luban's 200 KB threshold uncompressed. ImageCompressCallback receives the result.
        Luban.Builder luban = Luban.with(this)
                .load(selectedImagePaths.get(sendIndex)).ignoreBy(200).setTargetDir(
                        mediaDir)
                .filter(new NonGifCompressPredicate(this));
        luban.setCompressListener(new ImageCompressCallback(this));
        luban.launch();
    }

    /**
     * Checks the network on the calling thread, toasts and returns when it is offline. Otherwise
     * each send gets a new thread running ChatSendTask with the given type and url.
     */
    void sendMessage(String messageType, String url) {
        if (!DensityUtil.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "暂无网络连接");
            return;
        }
        new Thread(new ChatSendTask(this, messageType, url)).start();
    }

    /**
     * pendingContent is cleared first. Because sendMessage is inside the try, a failure while
     * building the JSON sends nothing.
     */
    void sendOrderMessage(OrderDetailInfo order) {
        pendingContent = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order.getOrderId());
            jsonObject.put("order_sn", order.getOrderSn());
            jsonObject.put("pay_amount", order.getPayAmount());
            jsonObject.put("consignee", order.getConsignee());
            jsonObject.put("consignee_phone", order.getConsigneePhone());
            jsonObject.put("address", order.getConsigneeAddress());
            jsonObject.put("add_time", order.getAddTime());
            jsonObject.put("pay_time", order.getPayTime());
            pendingContent = jsonObject.toString();
            sendMessage(MessageType.ORDER.getValue(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView goodsImageView;
    private TextView goodsNameView, goodsPriceView, goodsCardView;
    LinearLayout goodsLayout;

    /**
     * Opens the photo picker with a maximum count and a crop flag. Its result comes back to
     * onActivityResult under requestSelectPhoto.
     */
    protected void openPhotoPicker(int maxCount, boolean boolCrop) {
        Intent intent = new Intent(this, HHSelectPhotoActivity.class);
        intent.putExtra("flag_select_count", maxCount);
        intent.putExtra("is_cut", boolCrop);
        startActivityForResult(intent, requestSelectPhoto);
    }

    /**
     * An inner class, so each callback reads and writes the activity's fields directly, such as
     * pendingContent, chatMenuView and the dialogs.
     */
    class ChatMenuListener implements NewChatMenuView.ChatMenuListener {

        private ChatMenuListener() {
        }

        @Override
        public void onVoiceRecorded(String audioFile, int duration) {

            // A voice message carries the recorded file path as its content. The duration is not
            // passed on.
            pendingContent = audioFile;
            sendMessage(MessageType.VOICE.getValue(), "");
        }

        @Override
        public void onSendText(String content) {
            // Empty text is refused with a toast before anything is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(context, "请输入内容");
                return;
            }


            pendingContent = content;
            // The menu is told to pause sending before the send thread starts.
            chatMenuView.pauseSending();
            sendMessage(MessageType.TEXT.getValue(), "");
        }

        @Override
        public boolean isPanelShown() {
            // Returns the negated permission result, as the IMAGE case reads it: true only when
            // requestPermissionsIfNeeded reports that nothing had to be requested.
            return !requestPermissionsIfNeeded(PermissionNames.AUDIO_STORAGE_PERMISSIONS, getString(R.string.permission_des_audio_and_storage));
        }

        @Override
        public void onMenuTypeSelected(NewChatMenuView.MenuItemType type) {

            // Scrolls to the newest message before any menu action, as long as the adapter has
            // items.
            if (chatAdapter != null) {
                if (chatAdapter.getItemCount() != 0) {
                    messageList.scrollToPosition(messages.size() - 1);
                }
            }

            switch (type) {
                case IMAGE:
                    // If a camera/storage permission request was started, the picker is not opened
                    // now. At most 6 images can be picked, without cropping.
                    if (requestPermissionsIfNeeded(PermissionNames.CAMERA_STORAGE_PERMISSIONS, getString(R.string.permission_des_camera_and_storage))) {
                        return;
                    }
                    openPhotoPicker(6, false);
                    break;
                case ORDER:
                    // Reuses the dialog hidden in onResume when its fragment still has one, rather
                    // than adding a second fragment.
                    if (orderListFragment != null) {
                        if (orderListFragment.getDialog() != null) {
                            orderListFragment.getDialog().show();
                            break;
                        }
                    }
                    Bundle bundle = new Bundle();
                    // A salesman sees the customer's orders under "客户". Anyone else sees their
                    // own, using their own user id, under "我的".
                    if (isSalesman) {
                        bundle.putString(OrderDetailDialogFragment.ARG_CUSTOMER_NAME, "客户");
                        bundle.putString(OrderDetailDialogFragment.ARG_CUSTOMER_ID, customerUserId);
                    } else {
                        bundle.putString(OrderDetailDialogFragment.ARG_CUSTOMER_NAME, "我的");
                        bundle.putString(OrderDetailDialogFragment.ARG_CUSTOMER_ID, UserUtils.getUserId(context));
                    }
                    bundle.putBoolean(OrderDetailDialogFragment.ARG_SHOW_SEND_BUTTON, true);
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    orderListFragment = (OrderDetailDialogFragment) Fragment
                            .instantiate(context, OrderDetailDialogFragment.class
                                    .getName(), bundle);
                    orderListFragment.show(fragmentTransaction, "smackOrderListFragment");
                    // The listener is attached after show, and ShowDialogCallback receives the
                    // chosen order.
                    orderListFragment.setOrderListener(new ShowDialogCallback(ChatActivity.this));
                    break;
                case USER_INFO:
                    if (userInfoFragment != null) {
                        if (userInfoFragment.getDialog() != null) {
                            userInfoFragment.getDialog().show();
                            break;
                        }
                    }
                    bundle = new Bundle();
                    // The user-info fragment receives the customer id under the order fragment's
                    // ARG_CUSTOMER_ID key.
                    bundle.putString(OrderDetailDialogFragment.ARG_CUSTOMER_ID, customerUserId);
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    userInfoFragment = (CustomerInfoDialogFragment) Fragment.instantiate(context,
                            CustomerInfoDialogFragment.class.getName(), bundle);
                    userInfoFragment.show(fragmentTransaction, "smackUserInfoMainFragment");
                    break;
                case GOODS:
                    Intent intent = new Intent(context, ChatSelectGoodsActivity.class);
                    // The picked goods return to onActivityResult under requestSelectGoods.
                    startActivityForResult(intent, requestSelectGoods);
                    break;
                case REMARK:
                    showRemarkDialog();
                    break;
                case REPORT:
                    // Reporting needs the stored room's code. Without a loaded room or code, the
                    // tap is ignored.
                    if (chatRoomInfo == null || TextUtils.isEmpty(chatRoomInfo.getRoomCode())) {
                        return;
                    }
                    intent = new Intent(context, ChatReportActivity.class);
                    intent.putExtra("room_code", chatRoomInfo.getRoomCode());
                    startActivity(intent);
                    break;
            }
        }

        /**
         * Panel visibility changes need no handling on this screen.
         */
        @Override
        public void onPanelVisibilityChanged(boolean visible) {
        }

        @Override
        public void setPanelOpen(boolean open) {
        }
    }
}
