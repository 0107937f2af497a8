/*
 * Binds GoodsInfo items into item_goods_manage rows showing cover, name, a prefixed reference
 * price, order count, a new marker and the category path. The action buttons' labels, integer tags
 * and visibility come from the single status string given to the constructor, so every row in one
 * adapter gets the same set of actions. Every click, on the row or on a button, goes to
 * OrderActionListener.onItemClick with the bound position and the clicked view, whose integer tag
 * is set during binding.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import java.util.List;

/**
 * 商品管理列表阿米配
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsManageHolder> {

	private Context context;
	private OrderActionListener listener;
	private List<GoodsInfo> goods;
	/**
	 * One status for the whole list; onBindViewHolder switches on it, so it must not be null, and
	 * only "1", "2" and "3" set the buttons.
	 */
	private String status;
	/**
	 * Indexed by the switch below: 0 and 1 for status "1"; 0, 2 and 3 for status "2"; 4 for status
	 * "3".
	 */
	private String[] actionNames = {"编辑", "下架", "上架", "删除","撤销审核"};
	public GoodsListAdapter(List<GoodsInfo> goods, Context context, OrderActionListener listener, String status) {
		this.goods = goods;
		this.context = context;
		this.listener = listener;
		this.status = status;
	}

	@Override
	public void onBindViewHolder(final GoodsManageHolder holder, final int position) {
		GoodsInfo info = goods.get(position);
		// Only the first row shows the top badge; the else branch clears it on recycled rows.
		if(position == 0){
			holder.topBadge.setVisibility(View.VISIBLE);
		} else {
			holder.topBadge.setVisibility(View.GONE);
		}
		 ImageLoader.getInstance().loadBitmap(context, R.drawable.default_good_f, info.getCover(), holder.coverView);
		 holder.titleText.setText(info.getGoodsName());
		 // The jb_wfbk label followed by the fake price by plain concatenation, so a null price
		 // appears as the text "null".
		 holder.priceText.setText(context.getString(R.string.jb_wfbk)+info.getFakePrice());
		 ImageLoader.getInstance().loadBitmap(context, R.drawable.default_good_s, info.getCover(), holder.coverView);
		 holder.titleText.setText(info.getGoodsName());
		holder.salesText.setText(context.getResources().getString(R.string.sell_out, info.getSoldOrderNum()));
		// Only the exact string "1" shows the side image; null, empty or any other value hides it.
		if (!TextUtils.isEmpty(info.getIsNew()) && info.getIsNew().equals("1")) {
			holder.sideImage.setVisibility(View.VISIBLE);
		} else {
			holder.sideImage.setVisibility(View.GONE);
		}
		// With no parent name the category alone is shown; otherwise parent "Fruit" and category
		// "Apple" give "Fruit-Apple".
		if (TextUtils.isEmpty(info.getParentCategoryName())) {
			holder.skuText.setText(info.getCategoryName());
		} else {
			holder.skuText.setText(info.getParentCategoryName() + "-" + info.getCategoryName());
		}

		
		// Integer tags act as action codes for the listener: 7 for the whole row, 2 to 6 for the
		// buttons as set in the switch.
		holder.rootLayout.setTag(7);
		// Each lambda captures this bind's position; rebinding replaces all five listeners, so a
		// click reports the latest bound position.
		holder.editButton.setOnClickListener(v -> listener.onItemClick(position,holder.editButton));
		holder.stateButton.setOnClickListener(v -> listener.onItemClick(position,holder.stateButton));
		holder.deleteButton.setOnClickListener(v -> listener.onItemClick(position,holder.deleteButton));
		holder.revokeButton.setOnClickListener(v -> listener.onItemClick(position,holder.revokeButton));
		holder.rootLayout.setOnClickListener(v -> listener.onItemClick(position,holder.rootLayout));
		// "1" offers edit (tag 3) and take-down (tag 2); "2" offers edit (3), put-on (4) and
		// delete (5); "3" relabels the edit button as revoke-audit with tag 6 and hides the rest.
		// revokeButton is hidden in all three cases, and any other status leaves the buttons as a
		// previous bind set them.
		switch (this.status) {
		 case "1":
			 //发布
			 holder.editButton.setText(actionNames[0]);
			 holder.stateButton.setText(actionNames[1]);
			 holder.editButton.setTag(3);
			 holder.stateButton.setTag(2);
			 holder.stateButton.setVisibility(View.VISIBLE);
			 holder.deleteButton.setVisibility(View.GONE);
			 holder.revokeButton.setVisibility(View.GONE);
			 break;
		 case "2":
			 //下架
			 holder.editButton.setText(actionNames[0]);
			 holder.stateButton.setText(actionNames[2]);
			 holder.deleteButton.setText(actionNames[3]);
			 holder.editButton.setTag(3);
			 holder.stateButton.setTag(4);
			 holder.deleteButton.setTag(5);
			 holder.stateButton.setVisibility(View.VISIBLE);
			 holder.deleteButton.setVisibility(View.VISIBLE);
			 holder.revokeButton.setVisibility(View.GONE);
			 break;
		 case "3":
			 //待审核
			 holder.editButton.setText(actionNames[4]);
			 holder.editButton.setTag(6);
			 holder.stateButton.setVisibility(View.GONE);
			 holder.deleteButton.setVisibility(View.GONE);
			 holder.revokeButton.setVisibility(View.GONE);
			 break;
		 default:
			 break;
		 }
	}

	@Override
	public int getItemCount() {
		return goods.size();
	}

	@Override
	public GoodsManageHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Inflated with no parent, so the layout_ attributes on the item's root are not applied
		// from the XML.
		View view = View.inflate(context, R.layout.item_goods_manage, null);
		return new GoodsManageHolder(view);
	}

	public class GoodsManageHolder extends RecyclerView.ViewHolder {

		private RelativeLayout rootLayout;
		private ImageView topBadge;
		private ZQImageViewRoundOval coverView;
		private ZQImageViewRoundOval sideImage;
		private TextView titleText;
		private TextView priceText;
		private TextView skuText;
		private TextView originalPriceText;
		private TextView salesText;
		private TextView editButton;
		private TextView stateButton;
		private TextView deleteButton;
		private TextView revokeButton;

		public GoodsManageHolder(View itemView) {
			super(itemView);
			rootLayout = itemView.findViewById(R.id.rl_item_goods_manage_root);
			topBadge = itemView.findViewById(R.id.iv_item_goods_manage_top_badge);
			coverView = itemView.findViewById(R.id.iv_item_goods_manage_cover);
			sideImage = itemView.findViewById(R.id.iv_item_goods_manage_side_image);
			// Cover and side image get the same settings: type 1 and round radius 20.
			coverView.setType(1);
			coverView.setRoundRadius(20);
			sideImage.setType(1);
			sideImage.setRoundRadius(20);
			titleText = itemView.findViewById(R.id.tv_item_goods_manage_title);
			priceText = itemView.findViewById(R.id.tv_item_goods_manage_price);
			skuText = itemView.findViewById(R.id.tv_item_goods_manage_sku);
			originalPriceText = itemView.findViewById(R.id.tv_item_goods_manage_original_price);
			// Paint flags are set once per holder, since recycled holders keep their paint.
			originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			salesText = itemView.findViewById(R.id.tv_item_goods_manage_sales);
			editButton = itemView.findViewById(R.id.tv_item_goods_manage_edit);
			stateButton = itemView.findViewById(R.id.tv_item_goods_manage_state);
			deleteButton = itemView.findViewById(R.id.tv_item_goods_manage_delete);
			revokeButton = itemView.findViewById(R.id.tv_item_goods_manage_revoke);
		}

	}
}
