/*
 * Lets the user rate each goods item of one order and then submit all ratings at once. Loading and
 * submitting each run on a new thread, with the order id from the "orderId" intent extra and the
 * user id from UserUtils. processHandlerMsg then reads the result Messages by their what code.
 * Taps on a row's two rating icons change that item's level in goodsList, which the adapter
 * displays. submitComments serialises the same list into one string.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderListAdapter2;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.model.order.CommentGoodsInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

public class OrderCommentGoodsAddActivity extends BaseDataActivity implements View.OnClickListener, OrderActionListener {
    private HHAtMostListView goodsListView;
    private TextView submitButton;
    /**
     * Shared by the adapter and submitComments; rating taps change its items in place instead of
     * replacing the list.
     */
    List<CommentGoodsInfo> goodsList;

    private OrderListAdapter2 commentAdapter;


    private void submitComments() {
        String userId = UserUtils.getUserId(getPageContext());
        String orderId = getIntent().getStringExtra("orderId");
        StringBuilder commentContent = new StringBuilder();
        // Builds goodsId&level pairs joined by $ with no trailing separator; ids 11 at level 2 and
        // 12 at level 1 give 11&2$12&1, and an empty list gives an empty string.
        for (int i = 0; i < goodsList.size(); i++) {
            if (i == goodsList.size() - 1) {
                commentContent.append(goodsList.get(i).getGoodsId()).append("&").append(goodsList.get(i).getCommentLevel());
            } else {
                commentContent.append(goodsList.get(i).getGoodsId()).append("&").append(goodsList.get(i).getCommentLevel()).append("$");
            }
        }

        // The progress dialog cannot be cancelled by the user; processHandlerMsg dismisses it when
        // the submit result arrives.
        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.loading, false);
        new Thread(new CommentSubmitTask(this, userId, orderId, commentContent)).start();
    }

    private void loadComments() {
        String orderId = getIntent().getStringExtra("orderId");
        String userId = UserUtils.getUserId(getPageContext());
        new Thread(new CommentGoodsLoadTask(this, userId, orderId)).start();
    }


    @Override
    public void onPageLoad() {
        loadComments();
    }


    @Override
    public void initListeners() {
        submitButton.setOnClickListener(this);
    }


    @Override
    public boolean initTitle() {
        setPageTitle(R.string.activity_goods_order_add_comment);
        return false;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_order_comments_goods_add_submit) {
            submitComments();
        }
    }


    @Override
    public View initView() {
        View contentView = View.inflate(getPageContext(), R.layout.activity_order_comment_goods_add,null);
        goodsListView = (HHAtMostListView) getViewById(contentView, R.id.lv_order_comments_goods_add_list);
        submitButton = (TextView) getViewById(contentView, R.id.tv_order_comments_goods_add_submit);
        return contentView;
    }


    @Override
    public void initValues() {
        commentAdapter = new OrderListAdapter2(getPageContext(), goodsList, this);
        goodsListView.setAdapter(commentAdapter);
    }


    @Override
    public void onItemChildClick(int position, View v) {
        switch (v.getId()) {
            // The first icon sets level "2" and the second level "1"; notifyDataSetChanged redraws
            // the list so the row shows the new choice.
            case R.id.iv_item_order_comments_theplot:
                goodsList.get(position).setCommentLevel("2");
                commentAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_care:
                goodsList.get(position).setCommentLevel("1");
                commentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    public void processHandlerMsg(Message msg) {
        // Runs for every message, including load results for which no dialog was shown.
        DialogManager.getInstance().dismissProgressDialog();
        int arg1;
        switch (msg.what) {
            // Load result: arg1 100 means success, -1 or 100001 means failure, and any other value
            // means no data.
            case 0:
                arg1 = msg.arg1;
                if (arg1 != -1) {
                    if (arg1 == 100) {
                        changeLoadState(LoadState.SUCCESS);
                        return;
                    } else if (arg1 != 100001) {
                        changeLoadState(LoadState.NODATA);
                        return;
                    }
                }
                changeLoadState(LoadState.FAILED);
                break;
            // Submit succeeded: show the text in obj, report RESULT_OK to the caller and close.
            case 1:
                DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                setResult(RESULT_OK);
                finish();
                break;
            // Error result: -1 and 100001 show the generic network error text; any other code
            // shows the text carried in obj.
            case 100:
                arg1 = msg.arg1;
                if (arg1 != -1 && arg1 != 100001) {
                    DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                    break;
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.net_work_error);
                    break;
                }
        }
    }
}
