/*
 * Shows the outcome screen after a goods item is published and offers three actions: publish
 * another item, preview the item, or apply to put it on shelves. The shelves request runs on a
 * background thread through PublishGoodsRunnable, which posts a success or failure code back to
 * PublishGoodsResultHandler on the UI thread. That handler dismisses the progress dialog opened
 * here. goodsId comes from the launching intent and is shared with both the preview intent and the
 * runnable.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import app.common.ActivityNavigator;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

/**
 * 发布结果
 */
public class PublishGoodsResultActivity extends BaseActivity implements OnClickListener {
	Context cxt;
	private RelativeLayout publishAgainRelative, goodsInfoRelative, submitRelative;

	/**
	 * Id of the published item, taken from the launching intent in initViews. It may be null if
	 * the launcher did not supply it.
	 */
	String goodsId;

	/**
	 * These codes match the cases 0 and 1 in PublishGoodsResultHandler and are read by
	 * PublishGoodsRunnable when it builds its message.
	 */
	public final int msgSuccess = 0, msgFailure = 1;

	@SuppressLint("HandlerLeak")
	Handler handler = new PublishGoodsResultHandler(this);

	@Override
	protected View createContentView() {
		cxt = this;
		contentView = View.inflate(cxt, R.layout.ac_goods_publish_result, null);
		return contentView;
	}

	@Override
	protected void initViews() {
		hideLoading();
		titleText.setText("商品发布");
		publishAgainRelative = contentView.findViewById(R.id.rl_publish_goods_publish);
		goodsInfoRelative = contentView.findViewById(R.id.rl_goods_publish_look_info);
		submitRelative = contentView.findViewById(R.id.rl_goods_publish_submit_shelves);
		publishAgainRelative.setOnClickListener(this);
		goodsInfoRelative.setOnClickListener(this);
		submitRelative.setOnClickListener(this);
		goodsId = getIntent().getStringExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_publish_goods_publish:
				// Opens a fresh publish form and closes this result screen.
				ActivityNavigator.jumpActivity(cxt, PublishGoodsActiivty.class);
				finish();
				break;
			case R.id.rl_goods_publish_look_info:
				//商品信息
				Intent intent = getIntent();
				intent.putExtra(ShopsGoodsInfoActivity.PREVIEW_KEY, true);
				intent.setClass(cxt, ShopsGoodsInfoActivity.class);
				intent.putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, goodsId);
				intent.putExtra(ShopsGoodsInfoActivity.SHOW_APPLY_SALE_KEY,true);
				startActivity(intent);
				break;
			case R.id.rl_goods_publish_submit_shelves:
				publishGoods();
				break;
		}
	}

	private void publishGoods() {
		// Opens a progress dialog before the request starts. The handler dismisses it on both the
		// success path and the failure path.
		DialogManager.getInstance().showDialog(cxt, R.string.sending, false);
		new Thread(new PublishGoodsRunnable(this)).start();
	}

}
