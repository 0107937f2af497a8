package com.zenvirix.modules.smack;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.event.ContactRequest;
import com.veltabex.lib.imsmacklib.model.ErrorStatus;
import com.veltabex.lib.imsmacklib.model.ImageListResult;
import com.veltabex.lib.imsmacklib.model.ResponseStatus;
import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.imlib.ImClient.Listener;
import com.veltabex.lib.imsmacklib.imlib.listener.RosterListener;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.ChatSession;
import com.veltabex.lib.imsmacklib.manager.MessageStore;
import com.veltabex.lib.imsmacklib.util.NetworkUtil;
import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.albetia.hhbaseutils.fragment.BaseDataFragment;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.modules.smack.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the conversation list and keeps it in step with IM and message store events. Pinned
 * sessions stay above unpinned ones, and each group is ordered newest first.
 */
public class MessageListFragment extends BaseDataFragment {
  ConversationAdapter adapter;
  ListView listView;
  private LinearLayout statusLayout;
  private TextView statusText;
  private List<ChatSession> messages;
  private MessageListener messageListener;
  Listener imListener = new ConnectionStatusListener(this);


  /**
   * Converts an adapter index into a child of the list view. Header rows are added to the index
   * and scrolled-off rows are subtracted, so the result is null when the row is not on screen.
   */
  View getVisibleChildView(int i) {
    int visibleStartIndex = i + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
    return listView.getChildAt(visibleStartIndex);
  }

  /**
   * Offers a pin or unpin entry, chosen by the session's current top flag, and a second action.
   * The dialog listener gets the session and the index as they were when the menu opened.
   */
  final void showItemMenu(int index) {
    final ChatSession target = adapter.getItem(index);
    List actionItems = new ArrayList();

    actionItems.add(target.isTop() ? getString(R.string.cancel_the_top) : getString(R.string.top_the_conversation));

    actionItems.add(getString(R.string.delete_the_conversation));
    DialogUtils.showList(getHostContext(), actionItems, new ConversationOptionsDialogListener(this, target, index));
  }

  private void hideStatusLayout() {
    statusLayout.setVisibility(View.GONE);
  }

  /**
   * When the device network is up, the status row shows one message, because the IM link itself is
   * down. When the network is also down, it shows a different message.
   */
  private void showDisconnectedStatus() {
    LogUtil.info("msglist", "onConnectionDisconnected==");
    statusLayout.setVisibility(View.VISIBLE);
    if (NetworkUtil.isNetworkAvailable(getHostContext())) {
      statusText.setText(R.string.hint_openfire_server_connect_no);
    } else {
      statusText.setText(R.string.net_error);
    }
  }

  /**
   * Posts the adapter's unread total on the default EventBus. The adapter is checked first because
   * this can run before initData creates it.
   */
  private void postUnreadChanged() {
    if (adapter != null) {
      EventBus.getDefault().post(adapter.getUnreadTotal());
    }
  }

  @Override
  public void initListeners() {
    listView.setOnItemClickListener(new ConversationItemClickListener(this));
    listView.setOnItemLongClickListener(new ConversationItemLongClickListener(this));
  }

  @Override
  public void onDestroyView() {
    // Unregisters both listeners before the view is destroyed, so callbacks stop reaching a list
    // view that is gone.
    ImClient.getInstance().removeListener(imListener);
    MessageStore.getInstance().removeListener(messageListener);
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Removes any pending message with the same code before posting it again, so only one status
    // update is queued per resume.
    if (NetworkUtil.isNetworkAvailable(getHostContext())) {
      if (getHandler().hasMessages(4)) {
        getHandler().removeMessages(4);
      }
      sendHandlerMessage(4);
    } else {
      if (getHandler().hasMessages(5)) {
        getHandler().removeMessages(5);
      }
      sendHandlerMessage(5);
    }
  }

  @Override
  public View createContentView() {
    View rootView = View.inflate(getHostContext(), R.layout.layout_message_list_fragment, null);
    listView = ((ListView) findView(rootView, R.id.listview));
    View statusView = View.inflate(getHostContext(), R.layout.layout_message_list_fragment_2, null);
    statusLayout = ((LinearLayout) findView(statusView, R.id.ll_parent));
    statusText = ((TextView) findView(statusView, R.id.tv_connect_errormsg));
    // The status row is a list header, which shifts adapter positions by one against list
    // positions.
    listView.addHeaderView(statusView);
    statusLayout.setVisibility(View.GONE);
    return rootView;
  }


  @Override
  public void initData() {
    // The fresh list and adapter are built before the listeners are registered, so early callbacks
    // always find an adapter.
    getBaseTopLayout().removeAllViews();
    messages = new ArrayList();
    adapter = new ConversationAdapter(getHostContext(), messages);
    listView.setAdapter(adapter);
    messageListener = new MessageListener();
    MessageStore.getInstance().addListener(messageListener);

    ImClient.getInstance().addListener(imListener);
    ImClient.getInstance().queryContactList(new ConversationListCallback(this));
  }

  /**
   * Here the index is a list position that includes the header, so the adapter row is index minus
   * one. The refresh and the query run only when there is something unread to clear.
   */
  final void clearUnreadCount(int index, ChatSession session) {
    if (session.getUnreadCount() > 0) {
      session.setUnreadCount(0);
      adapter.getView(index - 1, getVisibleChildView(index), listView);
      ImClient.getInstance().queryObject(session.getType(), session.getTargetId(), null);
    }
  }

  /**
   * Adds sessions the adapter does not yet hold. For sessions already present, only the unread
   * count is copied.
   */
  void mergeMessages(List<ChatSession> sessions) {
    for (ChatSession session : sessions) {
      int index = adapter.findPosition(session.getType(), session.getTargetId());
      if (index < 0) {
        adapter.addConversation(session);
      } else {
        adapter.getItem(index).setUnreadCount(session.getUnreadCount());
      }
    }
  }

  /**
   * Returns where a session belongs in the sort order. A pinned session goes after every pinned
   * one that is strictly newer. An unpinned session goes after all pinned ones and after unpinned
   * ones that are strictly newer. Ties go before the existing item, so the newer arrival comes
   * first.
   */
  int findInsertPosition(ChatSession session) {
    int insertPos = 0;
    int total = adapter.getCount();
    for (int index = 0; index < total; index++)
      if (session.isTop()) {
        if ((!adapter.getItem(index).isTop()) || (adapter.getItem(index).getSortWeight() <= session.getSortWeight())) {
          break;
        }
        insertPos++;
      } else {
        if ((!adapter.getItem(index).isTop()) && (adapter.getItem(index).getSortWeight() <= session.getSortWeight())) {
          break;
        }
        insertPos++;
      }
    return insertPos;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 5:
        showDisconnectedStatus();
        break;
      case 4:
        hideStatusLayout();
    }
  }

  /**
   * Callbacks from the message store. Each one moves the affected session to its sorted slot.
   */
  class MessageListener implements RosterListener {
    final MessageListFragment fragment = MessageListFragment.this;

    private MessageListener() {
    }

    @Override
    public void onResponseStatus(ResponseStatus status) {
      int index = adapter.findPosition(status.getCode(), status.getMessage());
      if (index >= 0) {
        adapter.removeAt(index);
        adapter.notifyDataSetChanged();
        MessageListFragment.this.postUnreadChanged();
      }
    }

    @Override
    public void onMessageUpdated(ChatMessage msg) {
      if (msg != null) {
        int position = adapter.findPosition(msg.getConversationType(), msg.getTargetId());
        if (position < 0) {
          ChatSession session = ChatSession.fromMessage(msg);
          int index = findInsertPosition(session);
          adapter.insertConversation(session, index);
          adapter.notifyDataSetChanged();
        } else {
          ChatSession session = adapter.getItem(position);

          // The session is removed before the position is searched, so it is not compared against
          // itself. When it lands back at the same index, only that row is redrawn rather than the
          // whole list.
          adapter.removeAt(position);
          session.updateFrom(msg);
          int index = findInsertPosition(session);
          adapter.insertConversation(session, index);
          if (index == position) {
            adapter.getView(index, getVisibleChildView(index), listView);
          } else {
            adapter.notifyDataSetChanged();
          }
        }
      }
    }

    @Override
    public void onMessageSent(ChatMessage msg) {
      if (msg != null) {
        int position = adapter.findPosition(msg.getConversationType(), msg.getTargetId());
        if (position < 0) {
          ChatSession session = ChatSession.fromMessage(msg);
          int index = findInsertPosition(session);
          adapter.insertConversation(session, index);
          adapter.notifyDataSetChanged();
        } else {
          ChatSession session = adapter.getItem(position);

          adapter.removeAt(position);
          session.updateFrom(msg);
          int index = findInsertPosition(session);
          adapter.insertConversation(session, index);
          if (index == position) {
            adapter.getView(index, getVisibleChildView(index), listView);
          } else {
            adapter.notifyDataSetChanged();
          }
        }
      }
    }

    @Override
    public void onImageListResult(ImageListResult result) {
      // The count and title are used as the session type and target id in this lookup.
      int position = adapter.findPosition(result.getCount(), result.getTitle());
      if (position >= 0) {
        ChatSession session = adapter.getItem(position);
        if (result.getImages().contains(session.getMessageId())) {
          ImClient.getInstance().getContact(result.getCount(), result.getTitle(), new ConversationRefreshCallback(this, position));
        }
        MessageListFragment.this.postUnreadChanged();
      }
    }

    @Override
    public void onErrorStatus(ErrorStatus status) {
      int position = adapter.findPosition(status.getCode(), status.getMessage());
      if (position >= 0) {
        adapter.getItem(position).setUnreadCount(0);
        adapter.getView(position, getVisibleChildView(position), listView);

        MessageListFragment.this.postUnreadChanged();
      }
    }

    @Override
    public void onMessagesLoaded(Map<String, List<ChatMessage>> result) {
      // Each map value is taken to be a non-empty list whose last element is the newest message.
      // An empty list would throw here.
      for (Map.Entry entry : result.entrySet()) {
        List messages = (List) entry.getValue();
        ChatMessage last = (ChatMessage) messages.get(messages.size() - 1);


        int position = adapter.findPosition(last.getConversationType(), last.getTargetId());
        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = listView.getLastVisiblePosition();
        if (position < 0) {
          ChatSession session = ChatSession.fromMessage(last);
          // For a new session, every loaded message counts as unread.
          session.setUnreadCount(messages.size());
          int index = findInsertPosition(session);
          adapter.insertConversation(session, index);
          adapter.notifyDataSetChanged();
        } else {
          ChatSession session = adapter.getItem(position);
          // Older or equal timestamps are ignored, so out-of-order batches do not move a session
          // backwards. The unread count grows by size minus one, on top of whatever updateFrom
          // set.
          if (last.getTextAsLong() > session.getSortWeight()) {
            session.updateFrom(last);
            session.setUnreadCount(session.getUnreadCount() + messages.size() - 1);
            adapter.removeAt(position);
            int index = findInsertPosition(session);
            adapter.insertConversation(session, index);
            // Redraws only if the final index is on screen. A move that lands off screen skips
            // notifyDataSetChanged.
            if (index == position) {
              if ((index >= firstVisible) && (index <= lastVisible)) {
                adapter.getView(index, getVisibleChildView(index), listView);
              }
            } else if ((index >= firstVisible) && (index <= lastVisible)) {
              adapter.notifyDataSetChanged();
            }
          }
        }
        MessageListFragment.this.postUnreadChanged();
      }
    }

    @Override
    public void onMessageReceived(ChatMessage msg) {
      if (msg != null) {
        int type = msg.getConversationType();
        String targetId = msg.getTargetId();
        LogUtil.info("msglist", "onEventReceiveMessage==" + type + "==" + targetId);
        int position = adapter.findPosition(type, targetId);
        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = listView.getLastVisiblePosition();
        if (position < 0) {
          ChatSession session = ChatSession.fromMessage(msg);
          int index = findInsertPosition(session);
          adapter.insertConversation(session, index);
          adapter.notifyDataSetChanged();
        } else {
          ChatSession session = adapter.getItem(position);
          // Only a strictly newer message reorders an existing session.
          if (msg.getTextAsLong() > session.getSortWeight()) {
            session.updateFrom(msg);
            adapter.removeAt(position);
            int index = findInsertPosition(session);
            adapter.insertConversation(session, index);
            if (index == position) {
              if ((index >= firstVisible) && (index <= lastVisible)) {
                adapter.getView(index, getVisibleChildView(index), listView);
              }
            } else if ((index >= firstVisible) && (index <= lastVisible)) {
              adapter.notifyDataSetChanged();
            }
          }
        }
        MessageListFragment.this.postUnreadChanged();
      }
    }

    @Override
    public void onContactRequest(ContactRequest request) {
      ImClient.getInstance().getContact(request.getConversationType(), request.getTargetId(), new ConversationSyncCallback(this, request));
    }
  }
}
