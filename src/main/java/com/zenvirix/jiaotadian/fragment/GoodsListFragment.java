/*
 * Shows the message tab: a list of chat rooms read from local storage for the current user, plus
 * entry points for chat, phone, SMS, search, feedback and notification settings, and keeps the
 * unread badge on MainActivity in step. reloadData is the central refresh: it reads rooms locally
 * and then starts a background load. It runs on first view setup, when the tab is shown again,
 * after a successful result for request 2, and on each Spacer event. selectedContact and
 * selectedStranger gate the chat, dial and SMS actions; while they are null, those actions show
 * the refusal toast.
 */
package com.zenvirix.jiaotadian.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.data.holder.Spacer;
import com.zenvirix.jiaotadian.shop.ResponseParser;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.listener.IndexPickListener;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.ui.SearchChatActivity;
import com.zenvirix.jiaotadian.ui.ChatActivity;
import com.zenvirix.module.setting.ui.SettingFeedbackActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页：会话列表，以及聊天、电话、短信、搜索、反馈等入口。
 */
public class GoodsListFragment extends BaseFragment
{

    private final int tabIndex = 4;
    TextView titleView;
    XRecyclerView contactList;
    ResponseParser responseParser;
    /**
     * reloadData replaces this with a fresh list on every run, using an empty list when storage
     * has no rooms.
     */
    ArrayList<ChatRoom> contacts;
    /**
     * Local chat store used for room lists and unread counts. It is created in initViews, so
     * methods that use it need initViews to have run first.
     */
    ChatDataStore contactAdapter;
    Context context;
    String pendingText;
    int pageIndex = 1;
    String totalCount = "0";
    String pageSize = "10000";
    CustomerServiceInfo selectedService;
    CustomerServiceInfo selectedContact;
    CustomerServiceInfo selectedStranger;
    private LinearLayout permissionBanner;
    private LinearLayout chatLayout;
    private ImageView chatIcon;
    private ImageView dialIcon;
    private ImageView smsIcon;
    private TextView friendsText;
    private TextView inviteText;
    private LinearLayout feedbackLayout;

    private TextView reportView;

    private TextView addFriendView;

    /**
     * Receives background results; reloadData sends it code 4 when selectedService is set.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ConversationHandler(this);
    IndexPickListener indexPickListener = new ConversationDeleteListener(this);
    ItemChangeListener itemChangeListener = new ConversationClickListener(this);

    private void loadContactsAsync()
    {
        // Each call starts a new thread running GoodsLoadTask with this fragment, so overlapping
        // calls each start their own thread.
        new Thread(new GoodsLoadTask(this)).start();
    }

    private void sendSms()
    {
        // dialContact and openChat use the same guard. A contact must be set, have a non-empty
        // user id other than "0", and differ from the logged-in user; anything else shows the
        // refusal toast. Example: a contact whose id equals the current user's id gets the toast
        // and no intent.
        if (selectedContact != null && !TextUtils.isEmpty(selectedContact.getUserId()) && !selectedContact.getUserId().equals("0") && !selectedContact.getUserId().equals(UserUtils.getUserId(context)))
        {
            // Opens an SMS composer addressed to the contact's phone with an empty body.
            Uri sms_body = Uri.parse("smsto:" + selectedContact.getPhone());
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, sms_body);
            sendIntent.putExtra("sms_body", "");
            context.startActivity(sendIntent);
        }
        else
        {
            ToastUtils.showToast(context, "不能和自己聊天");
        }
    }

    private void openSearch()
    {
        startActivity(new Intent(context, SearchChatActivity.class));
    }

    private void dialContact()
    {
        if (selectedContact != null && !TextUtils.isEmpty(selectedContact.getUserId()) && !selectedContact.getUserId().equals("0") && !selectedContact.getUserId().equals(UserUtils.getUserId(context)))
        {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedContact.getPhone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else
        {
            ToastUtils.showToast(context, "不能和自己聊天");
        }
    }

    /**
     * 跳转聊天
     */
    final void openChat()
    {
        if (selectedContact != null && !TextUtils.isEmpty(selectedContact.getUserId()) && !selectedContact.getUserId().equals("0") && !selectedContact.getUserId().equals(UserUtils.getUserId(context)))
        {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_ID, selectedContact.getUserId());
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PHONE, selectedContact.getPhone());
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT, selectedContact.getPortrait());
            // A business id that is set and not "0" marks a shop contact. The shop name becomes
            // the room title and the user name is passed as the seller nickname; otherwise the
            // user name is the title.
            if (!TextUtils.isEmpty(selectedContact.getBusinessId()) && !selectedContact.getBusinessId().equals("0"))
            {
                intent.putExtra(ChatActivity.EXTRA_THIRD_PARTY_SELLER_NICKNAME, selectedContact.getUsername());
                intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, selectedContact.getBusinessName());
            }
            else
            {
                intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, selectedContact.getUsername());
            }
            startActivity(intent);
        }
        else
        {
            ToastUtils.showToast(context, "不能和自己聊天");
        }
    }

    private void openStrangerChat()
    {
        // The stranger guard is looser: it only needs a non-null id that differs from the current
        // user. The phone is added only when it is non-empty.
        if (selectedStranger != null && selectedStranger.getUserId() != null && !selectedStranger.getUserId().equals(UserUtils.getUserId(context)))
        {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_ID, selectedStranger.getUserId());
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, selectedStranger.getUsername());
            if (!TextUtils.isEmpty(selectedStranger.getPhone()))
            {
                intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PHONE, selectedStranger.getPhone());
            }
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT, selectedStranger.getPortrait());
            startActivity(intent);
        }
        else
        {
            ToastUtils.showToast(context, "不能和自己聊天");
        }
    }

    /** 消息 tab「反馈」入口 → 反馈页。 */
    private void openFeedback()
    {
        startActivity(new Intent(context, com.zenvirix.module.setting.ui.SettingFeedbackActivity.class));
    }

    private void loadBannerAsync()
    {
        new Thread(new ChatListLoadTask(this)).start();
    }

    /**
     * 刷新底部主页面的红点
     */
    final void refreshBadge()
    {
        // The loading dialog is dismissed first, so it closes even when the method returns early
        // below.
        DialogManager.getInstance().dismissDialog();
        // The badge is left untouched until responseParser is set and the fragment is attached to
        // an activity. The cast assumes that activity is MainActivity.
        if (responseParser == null || (MainActivity) getActivity() == null)
        {
            return;
        }

        TextView chatBadge = ((MainActivity) getActivity()).getMessageBadgeView();
        // The badge shows the unread total: for example, 3 unread makes it visible with "3", while
        // 0 or less hides it.
        int total = contactAdapter.countUnreadMessages();
        if (total > 0)
        {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(total));
        }
        else
        {
            chatBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 从本地重新读取当前用户的会话列表并刷新。
     */
    final void reloadData()
    {
        // Rooms come from local storage for the current user id. Unread counts are filled into the
        // room objects before they become the shown list.
        ArrayList<ChatRoom> chatRooms = this.contactAdapter.listChatRooms(UserUtils.getUserId(context));
        if (chatRooms != null && chatRooms.size() != 0)
        {
            this.contactAdapter.fillUnreadCounts(chatRooms);
            this.contacts = chatRooms;
        }
        else
        {
            this.contacts = new ArrayList<>();
        }
        // The background load starts only after the local list is in place.
        loadContactsAsync();

        // Code 4 is sent only once a service contact has been selected.
        if (selectedService != null)
        {
            Message tempMsg = Message.obtain();
            tempMsg.what = 4;
            this.handler.sendMessage(tempMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK triggers a reload, and only while the fragment is
        // attached.
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && this.isAdded() && this.getContext() != null)
        {
            reloadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Becoming visible again shows the blocking loading dialog and reloads; being hidden does
        // nothing.
        if (!hidden && this.isAdded() && this.getContext() != null)
        {
            DialogManager.getInstance().showDialog(context, "加载中", false);
            reloadData();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (this.isAdded())
        {
            // Registration is checked first because onResume runs repeatedly and EventBus throws
            // when the same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this))
            {
                EventBus.getDefault().register(this);
            }

            // The notification banner is only managed on API 23 and above; below that it keeps the
            // layout's visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (!DensityUtil.areNotificationsEnabled(context))//判断通知权限
                {
                    permissionBanner.setVisibility(View.VISIBLE);
                }
                else
                {
                    permissionBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Any Spacer event triggers a reload on the main thread. A held sticky Spacer is then removed
     * so it is not delivered again to later subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNum(Spacer event)
    {
        if (this.getContext() != null)
        {
            // 更新会话列表与红点
            reloadData();
            Spacer msg = EventBus.getDefault().getStickyEvent(Spacer.class);
            if (msg != null)
            {
                EventBus.getDefault().removeStickyEvent(msg);
            }
        }
    }

    final void runInBackground(final String userId)
    {
        // Reports the given user on a background thread; the call's result is not read.
        new Thread(() -> ChatApi.reportChatAbuse(userId)).start();

    }

    @Override
    public void initViews()
    {
        // All setup runs only while the fragment is added. The context captured here is used by
        // every other method.
        hideLoading();
        if (this.isAdded())
        {
            context = getContext();
            headerLayout.setVisibility(View.GONE);
            contactAdapter = new ChatDataStore(context);

            loadBannerAsync();
            {
                // The error view is offset 46 dp from the top, so the error or empty page leaves
                // that strip uncovered.
                FrameLayout.LayoutParams contactListParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contactListParams.setMargins(0, DensityUtil.dpToPx(context, 46), 0, 0);
                errorView.setLayoutParams(contactListParams);
            }

            reportView = placeholderView.findViewById(R.id.tv_ju_bao);
            titleView = placeholderView.findViewById(R.id.message_count_tv);
            addFriendView = placeholderView.findViewById(R.id.message_tag_image);
            contactList = placeholderView.findViewById(R.id.recycler_view);
            permissionBanner = placeholderView.findViewById(R.id.open_notice_linear);
            friendsText = placeholderView.findViewById(R.id.customer_service_image);
            inviteText = placeholderView.findViewById(R.id.chat_history);
            chatLayout = placeholderView.findViewById(R.id.business_manager_linear);
            chatIcon = placeholderView.findViewById(R.id.iv_chat);
            dialIcon = placeholderView.findViewById(R.id.call_image);
            smsIcon = placeholderView.findViewById(R.id.message_image);
            feedbackLayout = placeholderView.findViewById(R.id.feed_back_linear);
            permissionBanner.setOnClickListener(view -> {
                // 引导用户开启应用的通知权限。
                DensityUtil.openNotificationSettings(getActivity(), 10);
            });
            friendsText.setOnClickListener(view -> {
                openStrangerChat();
            });
            chatLayout.setOnClickListener(view -> {
                openChat();
            });
            inviteText.setOnClickListener(view -> {
                // 跳搜索页 SearchChatActivity。
                openSearch();
            });
            chatIcon.setOnClickListener(view -> {
                openChat();
            });
            dialIcon.setOnClickListener(view -> {
                // 拨号。
                dialContact();
            });
            smsIcon.setOnClickListener(view -> {
                // 短信。
                sendSms();
            });
            feedbackLayout.setOnClickListener(view -> {
                openFeedback();
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Paging and pull refresh are both off, so the list changes only through reloadData.
            contactList.setLoadingMoreEnabled(false);
            contactList.setPullRefreshEnabled(false);
            contactList.setLayoutManager(layoutManager);
            contactList.setLoadingListener(new ConversationRefreshListener(this));
            addFriendView.setOnClickListener(new SystemMessageClickListener(this));
            // The report entry is hidden but still wired: a click opens a text-input dialog whose
            // result goes to ReportDialogListener.
            reportView.setVisibility(View.GONE);
            reportView.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "举报");
                    bundle.putString("content", "");
                    bundle.putString("hint", "请填写举报内容");
                    bundle.putInt("input_type", InputType.TYPE_CLASS_TEXT);
                    final EditDialogFragment dialog = (EditDialogFragment) Fragment.instantiate(context, EditDialogFragment.class.getName(), bundle);
                    dialog.init(context, new ReportDialogListener(this, dialog));
                    dialog.showDialog(this.getChildFragmentManager(), "editInfoFragmentDialog");
            });
            // The first load shows the non-cancelable loading dialog and reads the local rooms at
            // once.
            DialogManager.getInstance().showDialog(context, "加载中", false);
            reloadData();

        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container)
    {
        // placeholderView is set here, and initViews looks up all its views inside it.
        placeholderView = inflater.inflate(R.layout.f_main_message, container, false);
        return placeholderView;
    }

    /**
     * Loading is driven by initViews, onHiddenChanged and events, so nothing happens here.
     */
    @Override
    public void loadData()
    {
    }
}
