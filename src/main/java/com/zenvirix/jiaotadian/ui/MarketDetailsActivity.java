/*
 * Shows one market listing with its paged comment list, and lets a logged-in user comment, chat
 * with the listing's service contact, share, or hide comments and their authors. Each network call
 * runs on a new background thread. That thread stores its result in a field or in the message,
 * then posts a numbered message to MessageHandler, which updates the views on the main thread.
 * Comment loading starts only after the detail load succeeds and the listing allows comments.
 * Paging state (pageNumber, sortOrder, comments) is shared by the click handlers, the load-more
 * listener and the handler.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.SaveModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CommentListAdapter;
import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.constant.ChatRole;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.market.response.CommentList;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.ActivityNavigator;
import app.common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MarketDetailsActivity extends BaseActivity {
    /**
     * Message codes for the chat-contact lookup and the two block actions. Codes 1, 2, 3, 16 and
     * 17 are used as bare literals in the same handler, so any new code must avoid all of them.
     */
    private final int MSG_SERVICE_SUCCESS = 13;
    private final int MSG_SERVICE_FAILED = 14;
    private final int MSG_BLOCK_USER = 15;
    private final int MSG_BLOCK_COMMENT = 18;
    RecyclerView mCommentRecyclerView;
    TextView mTvCommentCount;
    ImageView mIvSort;
    LinearLayout mLinearCommentTitle;
    View mVCommentLine;
    Context context;
    CommodityDetail commodity;
    /**
     * Comments shown so far, in order across loaded pages. The comment adapter is built over this
     * same list, so it is cleared and appended in place rather than replaced.
     */
    List<CommentList> comments;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView listView;
    TextView tvComment;
    TextView tvChat;
    private MessageHandler handler;
    private String commodityId = "";
    private String userId = "";
    String userPhone = "";
    private List<CommodityDetail> commodityList;
    private CustomerServiceInfo serviceContact;
    private InputDialogFragment commentDialog;
    private PostListAdapter commodityAdapter;
    private CommentListAdapter commentAdapter;
    private CustomerServiceInfo serviceInfo;
    /**
     * Page parsed by the background comment request and handed to the main thread through this
     * field; handler case 16 appends it to comments.
     */
    private List<CommentList> pendingComments;
    /**
     * Total comment count reported by the server; load-more is switched off once comments.size()
     * equals it.
     */
    private int commentTotal = 0;
    /**
     * 1-based page that loadComments requests; it is reset to 1 whenever the list is rebuilt.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Sort flag sent with each comment request; the sort button toggles it between "0" and "1".
     */
    private String sortOrder = "0";


    @Override
    protected View createContentView() {
        View contentView = layoutInflater.inflate(R.layout.message_clue_activity, null);
        // Binds the view fields through the generated binding, so fields such as mRefreshLayout
        // and listView are usable only after this returns.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        context = this;
        // The handler holds the activity weakly and is the only route by which the background
        // threads reach the views.
        handler = new MessageHandler(this);
        hideLoading();
        ActivityStack.getInstance().addActivity(this);
        titleText.setText("供需详情");
        navText.setText("分享");
        // Turns the title bar's right text into a share button, with the icon drawn above the
        // label.
        Drawable drawable = getResources().getDrawable(R.drawable.community_share);
        navText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        navText.setTextSize(10);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navText.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        navText.setLayoutParams(layoutParams);
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        mRefreshLayout.setPrimaryColors( getResources().getColor(R.color.red_main),
                getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        // Pull-to-refresh is off and only the footer is used: it loads on a manual pull, never
        // automatically, and works even when a short list doesn't fill the screen.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Sharing needs the loaded detail. Before it arrives, or after a failed load, the button
        // only shows a failure toast.
        navText.setOnClickListener(v -> {
            if (commodity != null) {
                shareCommodity("");
            } else {
                ToastUtils.showToast(context, "分享失败");
            }
        });
        // Load-more advances the page before fetching; a failed request steps pageNumber back so
        // the next pull retries that page.
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            pageNumber++;
            loadComments();
        });
        commodityList = new ArrayList<>();
        comments = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays empty when the launching intent carries no id; the detail request is then sent
            // with an empty id.
            commodityId = bundle.getString("commodity_id", "");
        }
        if (UserUtils.isLoggedIn(context)) {
            userId = UserUtils.getUserId(context);
            userPhone = UserUtils.getBusinessId(context);
        }
        // listView shows the commodity as a list with one item, which is added only when the
        // detail load succeeds.
        commodityAdapter = new PostListAdapter(context, commodityList, new MarketItemListener(this), 3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(commodityAdapter);
        LinearLayoutManager commentLayoutManager =  new LinearLayoutManager(this);
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The comment adapter is not attached here; setupCommentAdapter attaches it on the first
        // successful comment page, once commodity is known.
        mCommentRecyclerView.setLayoutManager(commentLayoutManager);
    }

    @Override
    protected void initData() {
        loadCommodityDetail();
    }

    /**
     * Fetches the listing and posts 1 when the code is 100 and a detail parses, otherwise 2. The
     * parsed detail is written to the commodity field on the background thread before the message
     * is sent, so handler case 1 can read it.
     */
    private void loadCommodityDetail() {
        new Thread(() -> {
            String response = ApiClient2.getCommodityDetail(commodityId);
            CommodityDetail result = new CommodityDetail(response);
            Message message = Message.obtain();
            if (result.getCode() == 100) {
                commodity = result.parseDetail();
                if (commodity != null) {
                    message.what = 1;
                } else {
                    message.what = 2;
                }
            } else {
                message.what = 2;
                // Only the non-100 branch attaches the server message, and case 2 does not read
                // it.
                message.obj = result.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Builds an ImageModel and a SaveModel from the loaded commodity and opens the share screen
     * with them; imgPath is not used. Callers must make sure commodity is non-null, as the share
     * button does.
     */
    private void shareCommodity(String imgPath) {
        ImageModel imageModel = new ImageModel();
        if (!TextUtils.isEmpty(commodity.getCommodityBrief())) {
            imageModel.setImageUrl(commodity.getCommodityBrief());
        } else {
            imageModel.setImageUrl(commodity.getCommodityDescription());
        }
        imageModel.setTitle(commodity.getCommodityDescription());
        imageModel.setDescription(commodity.getCategoryName());
        imageModel.setMiniProgram(false);
        imageModel.setMiniProgramPath("/pagesDemand/pages/detail/index?commodityId=");
        // The thumbnail is the first image's URL, or empty when the listing has no images.
        if (commodity.getImages() != null && !commodity.getImages().isEmpty()) {
            imageModel.setThumbUrl(commodity.getImages().get(0).getImageUrl());
        } else {
            imageModel.setThumbUrl("");
        }
        imageModel.setCommodityId(commodity.getCommodityId());
        Intent shareIntent = new Intent(MarketDetailsActivity.this, BaseShareActivity.class);
        shareIntent.putExtra("model", imageModel);
        shareIntent.putExtra("save_model", new SaveModel("8", "", commodity.getCommodityId(), ""));
        startActivity(shareIntent);
    }

    /**
     * Looks up the chat target for this listing's business (scene 3) behind a wait dialog that
     * cannot be cancelled. On code 100 the parsed info goes into serviceInfo for the
     * MSG_SERVICE_SUCCESS case, which also dismisses the dialog.
     */
    private void requestCustomerService() {
        if (commodity == null) {
            ToastUtils.showToast(context,"获取不到客服信息");
            return;
        }
        DialogManager.getInstance().showDialog(context, R.string.please_wait, false);
        new Thread(() -> {
            Message message = Message.obtain();
            String response = ChatApi.getSceneChatTarget(3, commodity.getBusinessId());
            CustomerServiceInfo customerServiceInfo = new CustomerServiceInfo(response);
            if (customerServiceInfo.getCode() == 100) {
                message.what = MSG_SERVICE_SUCCESS;
                customerServiceInfo.parseUsers();
                serviceInfo = customerServiceInfo;
            } else {
                message.what = MSG_SERVICE_FAILED;
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Single click entry point for the three bound views. Comment and chat require login;
     * otherwise they open LoginActivity without remembering the requested action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                if (UserUtils.isLoggedIn(context)) {
                    commentDialog = new InputDialogFragment();
                    commentDialog.show(getSupportFragmentManager(),"EditCommentDialog");
                    // publishComment receives the text the user enters in the dialog.
                    commentDialog.setListener(this::publishComment);
                } else {
                    ActivityNavigator.navigateTo(context, LoginActivity.class);
                }
                break;
            case R.id.tv_chat:
                if (UserUtils.isLoggedIn(context)) {
                    requestCustomerService();
                } else {
                    ActivityNavigator.navigateTo(context,LoginActivity.class );
                }
                break;
            // Changing the sort discards all loaded comments and reloads from page 1.
            // setNoMoreData(false) re-enables the footer, which a fully loaded list may have
            // turned off.
            case R.id.iv_sort:
                if (comments != null && !comments.isEmpty()) {
                    comments.clear();
                }
                if ("1".equals(sortOrder)) {
                    sortOrder = "0";
                } else {
                    sortOrder = "1";
                }
                if (comments != null && !comments.isEmpty()) {
                    comments.clear();
                }
                mRefreshLayout.setNoMoreData(false);
                pageNumber = 1;
                loadComments();
                break;
        }
    }

    /**
     * Posts a comment on the current commodity and sends the parsed DeleteResponse with code 3.
     * The handler shares its success path with comment blocking.
     */
    private void publishComment(String commentContent) {
        DialogManager.getInstance().showDialog(context,"正在发布留言...");
        new Thread(() -> {
            String response = ApiClient2.addComment(commodity.getCommodityId(),commentContent);
            DeleteResponse result = new DeleteResponse(response);
            Message message = Message.obtain();
            message.what = 3;
            message.obj = result;
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Created on the main thread in initViews; each case below answers one kind of background
     * request. It reads the activity's fields directly rather than through activityRef.
     */
    class MessageHandler extends Handler {
        WeakReference<MarketDetailsActivity> activityRef;

        public MessageHandler(MarketDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message message) {
            MarketDetailsActivity activity = activityRef.get();
            switch (message.what){
                case 1:
                    hideLoading();
                    hideErrorView();
                    // The detail item is appended, so the list gains one entry for each successful
                    // load.
                    commodityList.add(commodity);
                    // canComment 1 shows the comment button and loads page 1. Any other value
                    // hides the whole comment section and gives the chat button a square-cornered
                    // background.
                    if (commodity.getCanComment() == 1) {
                        tvComment.setVisibility(View.VISIBLE);
                        tvChat.setBackgroundResource(R.drawable.half_circle_background_red);
                        pageNumber = 1;
                        loadComments();
                    } else {
                        mLinearCommentTitle.setVisibility(View.GONE);
                        mVCommentLine.setVisibility(View.GONE);
                        mCommentRecyclerView.setVisibility(View.GONE);
                        tvComment.setVisibility(View.GONE);
                        tvChat.setBackgroundResource(R.drawable.background_red_no_corner);
                    }
                    commodityAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    hideLoading();
                    showLoadError();
                    break;
                case 3:
                    // Posting and blocking a comment share this branch; only posting has a
                    // progress dialog and an input dialog to close.
                    case MSG_BLOCK_COMMENT:
                    String successMessage = "";
                    if (message.what == 3) {
                        DialogManager.getInstance().dismissDialog();
                        if (commentDialog != null && commentDialog.getDialog().isShowing()) {
                            commentDialog.dismiss();
                            commentDialog = null;
                        }
                        successMessage = "留言成功";
                    }else if(message.what == MSG_BLOCK_COMMENT) {
                        successMessage = "屏蔽留言成功";
                    }
                    BaseResponse2 deleteResponse = (DeleteResponse) message.obj;
                    // On success the comment list is rebuilt from page 1. On failure the server
                    // message is shown and the loaded list stays as it is.
                    if (deleteResponse.getCode() == 100) {
                        ToastUtils.showToast(context, successMessage);
                        if (comments != null && !comments.isEmpty()) {
                            comments.clear();
                        }
                        pageNumber = 1;
                        loadComments();
                    } else {
                        ToastUtils.showToast(context, deleteResponse.getMessage());
                    }
                    break;
                case MSG_BLOCK_USER:
                    String blockSuccessMessage = "屏蔽用户成功";
                    BaseResponse2 blockResponse = (DeleteResponse) message.obj;
                    if (blockResponse.getCode() == 100) {
                        ToastUtils.showToast(context, blockSuccessMessage);
                        if (comments != null && !comments.isEmpty()) {
                            comments.clear();
                        }
                        pageNumber = 1;
                        loadComments();
                    } else {
                        ToastUtils.showToast(context, blockResponse.getMessage());
                    }
                    break;
                case MSG_SERVICE_SUCCESS:
                    DialogManager.getInstance().dismissDialog();
                    serviceContact = serviceInfo.getTarget();
                    // Chat opens only when the target's user id is non-empty, not "0" and not the
                    // current user's own id; otherwise a no-service toast is shown.
                    if (serviceContact == null || TextUtils.isEmpty(serviceContact.getUserId()) ||
                            serviceContact.getUserId().equals("0") || serviceContact.getUserId().equals(UserUtils.getUserId(context))) {
                        DialogManager.getInstance().showToast(context, getString(R.string.no_service_info));
                    } else {
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, serviceContact.getUserId());
                        intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT, serviceContact.getPortrait());
                        intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PHONE, serviceContact.getPhone());
                        // A target without a business id (empty or "0") is titled by username.
                        // Otherwise the chat title is the business name and the username is passed
                        // as the seller nickname.
                        if (TextUtils.isEmpty(serviceContact.getBusinessId()) || serviceContact.getBusinessId().equals("0")) {
                            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, serviceContact.getUsername());
                        } else {
                            intent.putExtra(ChatActivity.EXTRA_THIRD_PARTY_SELLER_NICKNAME, serviceContact.getUsername());
                            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, serviceContact.getBusinessName());
                        }
                        String isSalesman = UserUtils.getStoredValue(context,"isSalesman");
                        // The stored isSalesman value must be exactly "1" to chat as salesman; a
                        // missing value or any other value chats as customer.
                        if (TextUtils.isEmpty(isSalesman) || !isSalesman.equals("1")) {
                            intent.putExtra(ChatActivity.EXTRA_ROLE, ChatRole.CUSTOMER.getValue());
                        } else {
                            intent.putExtra(ChatActivity.EXTRA_ROLE, ChatRole.SALEMAN.getValue());
                        }
                        startActivity(intent);
                    }
                    break;
                case MSG_SERVICE_FAILED:
                    DialogManager.getInstance().dismissDialog();
                    ToastUtils.showToast(context,"获取不到客服信息");
                    break;
                // Successful page. Example: with a total of 23 and page size 10, pages 1, 2 and 3
                // leave 10, 20 and 23 items, and only the third sets no-more-data. An empty result
                // hides the comment title, divider and list.
                case 16:
                    mRefreshLayout.finishLoadMore();
                    if (pendingComments != null && !pendingComments.isEmpty()) {
                        // pendingComments is appended here, on the main thread, so the list the
                        // adapter reads changes only on that thread.
                        comments.addAll(pendingComments);
                    }
                    if (comments.isEmpty()) {
                        mLinearCommentTitle.setVisibility(View.GONE);
                        mVCommentLine.setVisibility(View.GONE);
                        mCommentRecyclerView.setVisibility(View.GONE);
                    } else {
                        mCommentRecyclerView.setVisibility(View.VISIBLE);
                        mLinearCommentTitle.setVisibility(View.VISIBLE);
                        mVCommentLine.setVisibility(View.VISIBLE);
                        mTvCommentCount.setText("全部留言(" + commentTotal +  ")");
                    }
                    // The adapter is created once over the shared comments list; later pages only
                    // notify it.
                    if (commentAdapter == null) {
                        setupCommentAdapter();
                    } else {
                        commentAdapter.notifyDataSetChanged();
                    }
                    // No-more-data is set only when the loaded count equals the server total.
                    if (comments.size() == commentTotal) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                    break;
                case 17:
                    mRefreshLayout.finishLoadMore();
                    // Never goes below 1, so a failed first-page load retries page 1.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    ToastUtils.showToast(context, (String)message.obj);
                    break;
            }
        }
    }

    /**
     * Requests pageNumber with the current sortOrder; both are read when the thread runs, not when
     * this is called. On success, commentTotal and pendingComments are set before code 16 is
     * posted; on failure, 17 is posted with the server message.
     */
    private void loadComments() {
        new Thread(()-> {
            String response = ApiClient2.getCommentList(pageNumber,pageSize,commodityId,sortOrder);
            CommentList result = new CommentList(response);
            Message message = Message.obtain();
            if (result.getCode() == 100) {
                result.parseJson();
                commentTotal = result.getDataCount();
                pendingComments = result.getDataList();
                message.what = 16;
            } else {
                message.what = 17;
                message.obj = result.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    private void setupCommentAdapter() {
        // Gives the adapter the shared comments list and the listing's business and user ids, and
        // registers a CommentMenuListener that holds this activity for the shield action.
        commentAdapter = new CommentListAdapter(context, comments, commodity.getBusinessId(),commodity.getUserId());
        mCommentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnShieldClickListener(new CommentMenuListener(this));
    }

    /**
     * Blocks the comment at an adapter position. comments.get runs on the background thread
     * against the list as it is at that moment, so the position must still point to the same
     * entry. The MSG_BLOCK_COMMENT case reloads page 1 on success.
     */
    void shieldComment(int position) {
        new Thread(()-> {
            String response = ApiClient2.blockComment(comments.get(position).getCommentId());
            DeleteResponse resultResponse = new DeleteResponse(response);
            Message msg = Message.obtain();
            msg.what = MSG_BLOCK_COMMENT;
            msg.obj = resultResponse;
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Like shieldComment, but blocks the comment's publisher; MSG_BLOCK_USER reloads from page 1
     * on success.
     */
    void shieldUser(int position) {
        new Thread(()-> {
            String response = ApiClient2.blockUser(comments.get(position).getPublisherId());
            DeleteResponse resultResponse = new DeleteResponse(response);
            Message msg = Message.obtain();
            msg.what = MSG_BLOCK_USER;
            msg.obj = resultResponse;
            handler.sendMessage(msg);
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10 with RESULT_OK closes this screen.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
