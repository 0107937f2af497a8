/*
 * Shows one chat conversation, chosen by the serialized UserInfo in the intent's "model" extra,
 * and sends and receives its messages through ImClient. Setup runs in this order: initOnCreate
 * parses the intent and loads own contact info, then initContentView, then initValues wires the
 * menu, message listener, adapter, draft and conversation registration, then initListeners
 * attaches row, refresh and touch helpers and loads the first page. initListeners uses
 * chatAdapter, so it relies on initValues having run. Hub events flow into handleIncoming, which
 * filters by conversationId and chatType and updates the messages list that the adapter also
 * holds.
 */
package com.zenvirix.modules.smack;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.KeyboardUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.BaseImageActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.interfaces.PageListener;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.modules.smack.adapter.MessageAdapter;
import com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment;
import com.zenvirix.modules.smack.fragment.OrderDetailDialogFragment;
import com.zenvirix.modules.smack.manager.ConversationManager;
import com.zenvirix.modules.smack.model.ConversationInfo;
import com.zenvirix.modules.smack.bean.MessageItem;
import com.zenvirix.modules.smack.util.MediaHelper;
import com.zenvirix.modules.smack.view.BaseChatMenuView;
import com.veltabex.lib.imsmacklib.manager.MessageListenerHub;
import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.imlib.listener.SessionListener;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.ContactInfo;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.veltabex.lib.imsmacklib.message.content.TextMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConversationActivity extends BaseImageActivity implements View.OnClickListener, PageListener {

    private static final String TAG = "ConversationActivity";
    /**
     * Intent extra name for the customer-service flag read in parseIntent.
     */
    public static String customerServiceKey = "is_customer_service";

    // 模型数据
    private static UserInfo conversationModel;
    /**
     * chatType and conversationModel are static, so all instances share the values last parsed by
     * parseIntent; DraftLoadCallback reads chatType through the class.
     */
    static int chatType;

    // 界面元素
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    BaseChatMenuView chatMenuView;
    private LinearLayout chatMenuContainer;
    TextView actionText;

    String conversationId;
    String draftText;
    /**
     * Message ids picked in edit mode or by a single content tap; ChatItemListener mutates it and
     * forwardSelectedMessages passes it on.
     */
    List<String> selectedIds = new ArrayList<>();
    protected List<MessageItem> messages = new ArrayList<>();
    protected MessageAdapter chatAdapter;

    private MessageEventListener messageListener;
    private boolean isCustomerService;
    /**
     * Captured in onPause so that listeners are unregistered once: in onPause when finishing,
     * otherwise in onDestroy.
     */
    private boolean finishing = false;
    /**
     * Own contact info from UserUtils, given to the adapter and stamped on outgoing messages as
     * self info.
     */
    ContactInfo imClient;
    private ConversationInfo conversationInfo;

    private CustomerInfoDialogFragment userInfoFragment;
    private OrderDetailDialogFragment orderFragment;
    /**
     * Holds the latest transaction, begun fresh each time a dialog fragment is first shown.
     */
    private FragmentTransaction fragmentManager;

    @Override
    public boolean initOnCreate() {
        LogUtils.info(TAG, "initOnCreate==");
        if (!parseIntent(getIntent())) {
            finish();
        }
        this.imClient = UserUtils.getImUserInfo(this.getPageContext());
        changeLoadState(LoadState.SUCCESS);
        return true;
    }

    @Override
    public View initContentView() {
        View view = View.inflate(getPageContext(), R.layout.layout_conversation_activity, null);
        refreshLayout = findViewById(view, R.id.swipeLayout);
        listView = findViewById(view, R.id.listview);

        chatMenuView = findViewById(view, R.id.chatMenuView);
        chatMenuContainer = findViewById(view, R.id.ll_edit);
        actionText = findViewById(view, R.id.tv_chat_del);

        return view;
    }

    @Override
    public void initValues() {
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getPageContext(), R.color.color_conversation_activity));
        chatMenuView.setConversation(chatType);
        chatMenuView.setIsCustomerService(isCustomerService);
        chatMenuView.setVoiceCacheDirName("JiaoTaDian");
        chatMenuView.setChatMenuViewClickListener(new ChatMenuListener());

        //绑定监听
        messageListener = new MessageEventListener();
        MessageListenerHub.getInstance().addListener(this.messageListener);

        // A new list replaces the field initializer before the adapter is built, so activity and
        // adapter hold the same instance.
        this.messages = new ArrayList<>();
        chatAdapter = new MessageAdapter(getPageContext(), messages, conversationModel, imClient);
        listView.setAdapter(chatAdapter);
        // The draft callback writes into chatMenuView, which initContentView has already bound.
        this.registerConversation();
    }


    @Override
    public void initListeners() {
        actionText.setOnClickListener(this);
        listView.setOnTouchListener(new MenuHideTouchListener(this));
        chatAdapter.setActionListener(new ChatItemListener(this));
        refreshLayout.setOnRefreshListener(new ConversationRefreshListener(this));
        // 首次进入加载最近的一页消息（列表为空时从最新一条往前取）
        loadMore(RefreshDirection.UP);
    }


    @Override
    protected void onImagesSelected(ArrayList<String> result) {
        sendImages(result);
    }

    private boolean parseIntent(Intent data) {
        // With no UserInfo, returns false and leaves the other fields unchanged; otherwise sets
        // the flag, title, conversationId and chatType (default 0).
        conversationModel = (UserInfo) data
                .getSerializableExtra("model");
        if (conversationModel == null) {
            return false;
        } else {
            isCustomerService = data.getBooleanExtra(customerServiceKey, false);
            setTitle(conversationModel.getName());
            conversationId = conversationModel.getId();
            chatType = data.getIntExtra("chat_type", 0);
            return true;
        }
    }

    private void setTitle(String name) {
        // Titles longer than 15 characters are cut; a 20-character name shows its first 15.
        if (name.length() > 15) {
            name = name.substring(0, 15);
        }
        this.setPageTitle(name);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // The activity is reused for another conversation: the list is emptied in place and a new
        // adapter is built for the new model. If no adapter exists yet, only registration runs and
        // no page is loaded here.
        if (!parseIntent(intent)) {
            finish();
        }
        if (this.messages != null) {
            this.messages.clear();
        }
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            chatAdapter = new MessageAdapter(getPageContext(), messages, conversationModel, imClient);
            listView.setAdapter(chatAdapter);
            chatAdapter.setActionListener(new ChatItemListener(this));
            this.registerConversation();
            loadMore(RefreshDirection.UP);
            return;
        }
        this.registerConversation();
    }

    // ==================================================================
    // 生命周期
    // ==================================================================

    @Override
    protected void onPause() {
        KeyboardUtils.hideSoftInput(getPageContext(), chatMenuView.getInputEditText());
        finishing = this.isFinishing();
        LogUtils.info("chat_debug", "onPause==" + finishing);
        if (finishing) {
            this.unregisterListeners();
            super.onPause();
        } else {
            super.onPause();
        }
    }

    @Override
    protected void onResume() {
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears all of this app's notifications each time the chat comes to the front.
        nm.cancelAll();
        super.onResume();
        // Dialog fragments are kept after first use so the menu can show them again; they are
        // hidden on return.
        if (orderFragment != null && orderFragment.getDialog() != null)
            orderFragment.getDialog().hide();
        if (userInfoFragment != null && userInfoFragment.getDialog() != null)
            userInfoFragment.getDialog().hide();

    }

    @Override
    protected void onDestroy() {
        LogUtils.info("chat_debug", "onDestroy==" + finishing);
        if (finishing) {
            super.onDestroy();
        } else {
            this.unregisterListeners();
            super.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it leaves edit mode first and finishes only when not editing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void handleBack() {
        if (chatAdapter != null && chatAdapter.isEditMode()) {
            this.setEditMode(false);
        } else {
            this.finish();
        }
    }

    // ==================================================================
    // 私有方法
    // ==================================================================


    private void registerConversation() {
        // The draft is reset before the async lookup because DraftLoadCallback returns without
        // touching it when no session comes back.
        draftText = "";
        //先取草稿
        ImClient.getInstance().getContact(chatType, conversationId, new DraftLoadCallback(this));
        // This same instance is later handed to unregister, so it must stay in the field.
        this.conversationInfo = ConversationInfo.create(chatType, conversationId);
        //注册会话
        ConversationManager.getInstance().register(conversationInfo);
    }


    private void unregisterListeners() {
        MediaHelper.release();
        //停止监听消息
        MessageListenerHub.getInstance().removeListener(messageListener);
        //清除当前会话
        ConversationManager.getInstance().unregister(conversationInfo);
    }


    //
    // 数据处理
    //

    enum RefreshDirection {DOWN, UP}

    private View getChildViewAt(int position) {
        // Maps an adapter position to an on-screen row: position 10 with 1 header and first
        // visible position 8 gives child index 3. getChildAt returns null when the row is off
        // screen.
        int _position = position + listView.getHeaderViewsCount();
        int first = listView.getFirstVisiblePosition();
        return listView.getChildAt(_position - first);
    }

    void setEditMode(boolean edit) {
        // Entering hides input panels, shows the edit bar and colours the action text. Leaving
        // restores voice input, turns off adapter edit mode and unchecks every item. selectedIds
        // is left as is; ChatItemListener clears it before adding.
        if (edit) {
            chatMenuView.hideAllPanels();
            chatMenuContainer.setVisibility(View.VISIBLE);
            actionText.setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_chat_item_listener_2));
        } else {
            chatMenuView.showVoiceInput();
            chatMenuContainer.setVisibility(View.GONE);
            chatAdapter.setEditMode(false);
            for (int i = 0; i < messages.size(); i++) {
                messages.get(i).setChecked(false);
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    final void forwardSelectedMessages() {
        // Both a single content tap and the edit-bar button end here, passing the current
        // selectedIds with a RemoveMessagesCallback bound to this activity.
        ImClient.getInstance().queryStrings(chatType, conversationId, selectedIds, new RemoveMessagesCallback(this));
    }

    /**
     * ========================================================================
     * EventListener 消息传递监听
     * ========================================================================
     */

    private class MessageEventListener implements SessionListener {

        @Override
        public void onReceiveMessage(ChatMessage message) {
            LogUtils.info("chat_debug", "onEventReceiveMessage==" + message);
            handleIncoming(message);
        }

        @Override
        public void onResendMessage(ChatMessage message) {
            LogUtils.info("chat_debug", "onEventResendMessage==");
            handleIncoming(message);
        }

        @Override
        public void onMessageUpdated(ChatMessage message) {
            if (message == null) {
                return;
            }
            // Updates for other chats or conversations are dropped; types other than 11 go through
            // handleIncoming.
            if (chatType != message.getChatType() || !conversationId.equals(message.getTargetId()))
                return;

            if (11 == message.getMessageType()) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (1 == textMessage.getTypeCode()) {
                    String msgId = textMessage.getMsgId();
                    Iterator<MessageItem> it = messages.iterator();
                    while (it.hasNext()) {
                        if (it.next().getMessage().getMessageId().equals(msgId)) {
                            // 删除消息
                            it.remove();
                            break;
                        }
                    }
                }
                //如果是消息，直接添加
                MessageItem listItem = MessageItem.fromMessage(message);
                chatAdapter.addMessage(listItem);
                chatAdapter.notifyDataSetChanged();

            } else {

                handleIncoming(message);
            }
        }

        @Override
        public void onSendError(ChatMessage message, ImClient.ErrorCode errCode) {
            LogUtils.info("chat_debug", "OnEventMessageSendError==" + errCode);
            handleIncoming(message);
        }

    }


    void handleIncoming(ChatMessage message) {
        if (message == null) return;
        // Events for every conversation reach the same hub listener, so foreign ones are dropped
        // here.
        if (!conversationId.equals(message.getTargetId()) || chatType != message.getChatType())
            return;

        // Every type 11 message is appended as a new item; only type code 1 first removes the item
        // whose message id equals the text's msgId.
        if (11 == message.getMessageType()) {
            TextMessage textMessage = (TextMessage) message.getContent();
            if (1 == textMessage.getTypeCode()) {
                String msgId = textMessage.getMsgId();
                Iterator<MessageItem> it = messages.iterator();
                while (it.hasNext()) {
                    if (it.next().getMessage().getMessageId().equals(msgId)) {
                        // 删除消息
                        it.remove();
                        break;
                    }
                }
            }
            //如果是消息，直接添加
            MessageItem listItem = MessageItem.fromMessage(message);
            chatAdapter.addMessage(listItem);
            chatAdapter.notifyDataSetChanged();
        } else {
            // A known id is updated in place: the item's message is swapped and only its row is
            // rebound through getView with the on-screen view. Unknown ids are appended with a
            // full refresh.
            int index = chatAdapter.indexOfMessageId(message.getMessageId());
            if (index >= 0) {
                chatAdapter.getItem(index).setMessage(message);
                chatAdapter.getView(index, getChildViewAt(index), listView);
            } else {
                MessageItem listItem = MessageItem.fromMessage(message);
                chatAdapter.addMessage(listItem);
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    void loadMore(final RefreshDirection direction) {
        int startIndex = 0;
        if (this.messages.size() != 0) {
            // Paging starts from the stored id of the oldest loaded message (index 0), or 0 when
            // the list is empty. Each call asks for 15 messages, and LoadMessagesCallback receives
            // the direction and start index.
            startIndex = messages.get(0).getMessage().getId();
        }
        ImClient.getInstance().queryPage(chatType, conversationId, startIndex, 15,
                new LoadMessagesCallback(this, direction, startIndex));
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Any handler message ends the refresh spinner and dismisses the progress dialog.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        DialogManager.getInstance().dismissProgressDialog();
    }
    //
    // 发送消息
    //

    private void sendText(String text) {
        // Null or empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(text)) {
            DialogManager.getInstance().showToast(this.getPageContext(), R.string.input_content);
        } else {
            this.sendMessage(ChatMessage.createTextMessage(text));
        }
    }

    private void sendImages(final ArrayList<String> paths) {
        if (paths != null && paths.size() > 0) {
            // Each picked path becomes its own message, sent in list order.
            for (int i = 0; i < paths.size(); ++i) {
                this.sendMessage(ChatMessage.createExpressionMessage(paths.get(i), true));
            }
        }
    }

    private void sendCustomMessage(String iconName, String text) {
        // The recording's name and its size as text are packed into createAudioMessage.
        this.sendMessage(ChatMessage.createAudioMessage(iconName, text));

    }

    private void sendMessage(ChatMessage message) {
        // Every outgoing message is stamped with chat type, target user and self info;
        // SendMessageListener receives the send result.
        if (message == null) return;

        message.setChatType(chatType);
        message.setTargetUser(conversationModel);
        message.setSelfInfo(imClient);
        //
        // 发送
        //
        ImClient.getInstance().sendMessageWithListener(message, new SendMessageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat_del:
                forwardSelectedMessages();
                break;
        }
    }

    @Override
    public void loadPageData() {
    }

    private class ChatMenuListener implements BaseChatMenuView.MenuCallback {

        @Override
        public void onSendText(String text) {
            sendText(text);
        }

        @Override
        public void onVoiceRecordFinished(String name, int size) {
            sendCustomMessage(name, "" + size);
        }

        @Override
        public boolean canHideInput() {
            // checkAndRequestPermissions returns false when nothing needs requesting, the same
            // reading the IMAGE case uses; only then may input be hidden.
            return !ConversationActivity.this.checkAndRequestPermissions(PermissionNames.AUDIO_STORAGE_PERMISSIONS, getString(R.string.audio_read_permission));
        }

        @Override
        public void onPanelToggled(boolean success) {
        }

        @Override
        public void onEmojiPanelToggled(boolean success) {
        }

        @Override
        public void onMenuItemSelected(BaseChatMenuView.MenuType type) {
            switch (type) {
                case IMAGE:
                    // At most 9 images; the picks come back through onImagesSelected.
                    if (!checkAndRequestPermissions(PermissionNames.STORAGE_PERMISSIONS, getString(R.string.please_open_read_external_storage))) {
                        chooseImages(9, false);
                    }
                    break;
                case ORDER:
                    // A live dialog is shown again rather than adding a second fragment. The first
                    // time, the arguments carry customer id and name and hide the send button.
                    if (orderFragment != null && orderFragment.getDialog() != null) {
                        orderFragment.getDialog().show();
                    } else {
                        Bundle args = new Bundle();
                        args.putString(OrderDetailDialogFragment.ARG_CUSTOMER_ID, conversationId);
                        args.putString(OrderDetailDialogFragment.ARG_CUSTOMER_NAME, conversationModel.getName());
                        args.putBoolean(OrderDetailDialogFragment.ARG_SHOW_SEND_BUTTON, false);
                        fragmentManager = getSupportFragmentManager().beginTransaction();
                        orderFragment = (OrderDetailDialogFragment) Fragment.instantiate(ConversationActivity.this, OrderDetailDialogFragment.class.getName(), args);
                        orderFragment.show(fragmentManager, "smackOrderListFragment");
                    }
                    break;
                case USER_INFO:
                    if (userInfoFragment != null && userInfoFragment.getDialog() != null) {
                        userInfoFragment.getDialog().show();
                    } else {
                        Bundle args = new Bundle();
                        // The customer info fragment takes OrderDetailDialogFragment's argument
                        // keys.
                        args.putString(OrderDetailDialogFragment.ARG_CUSTOMER_ID, conversationId);
                        args.putString(OrderDetailDialogFragment.ARG_CUSTOMER_NAME, conversationModel.getName());
                        fragmentManager = getSupportFragmentManager().beginTransaction();
                        userInfoFragment = (CustomerInfoDialogFragment) Fragment.instantiate(ConversationActivity.this, CustomerInfoDialogFragment.class.getName(), args);
                        userInfoFragment.show(fragmentManager, "smackUserInfoMainFragment");
                    }
                    break;
            }
        }
    }

}
