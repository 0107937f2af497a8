/*
 * Binds a list of Welfare coupons into RecyclerView cards whose visible buttons depend on the
 * coupon's status string. onBindViewHolder fills the image and texts, then picks which of the
 * claimed text, use button, receive button and status text show. The receive button opens the user
 * coupon screen through CouponOpenListener. The use button hands the coupon id to the DataCallback
 * through UseButtonListener. Both listeners read this adapter's package-visible context and
 * callback fields.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.model.user.Welfare;

import app.image.loader.ImageLoader;

import java.util.ArrayList;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {
    /**
     * Package-visible so UseButtonListener can pass it the id of the tapped coupon.
     */
    DataCallback callback;
    /**
     * Package-visible so CouponOpenListener can start an activity from it.
     */
    Context context;
    private FragmentManager fragmentManager;

    private ArrayList<Welfare> coupons;

    public CouponListAdapter(Context context, ArrayList<Welfare> coupons, FragmentManager fragmentManager, DataCallback callback) {
        super();
        this.context = context;
        this.coupons = coupons;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        // The bottom area is hidden on every bind, whatever the coupon.
        holder.bottomLayout.setVisibility(View.GONE);

        Welfare coupon = coupons.get(position);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.defaulticon, coupon.getImageUrl(), holder.imageView);

        // An empty or null name clears the text, so a recycled card never keeps the previous
        // coupon's name. The type and valid-date fields below follow the same rule.
        if (!TextUtils.isEmpty(coupon.getName()))
            holder.nameText.setText(coupon.getName());
        else
            holder.nameText.setText("");

        if (!TextUtils.isEmpty(coupon.getTypeName()))
            holder.typeText.setText(coupon.getTypeName());
        else
            holder.typeText.setText("");

        // The valid date gets a fixed prefix, e.g. "30天" is shown as "有效期: 30天".
        if (!TextUtils.isEmpty(coupon.getValidDate()))
            holder.validText.setText("有效期: " + coupon.getValidDate());
        else
            holder.validText.setText("");


        String status = coupon.getStatus();
        // Status "0" shows the use button, "1" shows the receive button with a fixed claimed text,
        // and "2" shows only the status text. Each of these branches sets all four views.
        switch (status){
            case "0":
                // The claim count shows only when it is present and not "0". For example, "12"
                // becomes "12人已领取", while "" or "0" hides the text.
                if (!TextUtils.isEmpty(coupon.getReceivedCount()) && !coupon.getReceivedCount().equals("0")){
                    holder.claimedText.setText(coupon.getReceivedCount()+"人已领取");
                    holder.claimedText.setVisibility(View.VISIBLE);
                } else {
                    holder.claimedText.setVisibility(View.GONE);
                }

                holder.useButton.setVisibility(View.VISIBLE);
                holder.receiveButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);

                break;
            case "1":
                holder.claimedText.setVisibility(View.VISIBLE);
                holder.claimedText.setText("已领取");
                holder.receiveButton.setVisibility(View.VISIBLE);
                holder.useButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
                break;

            case "2":
                holder.statusText.setVisibility(View.VISIBLE);
                holder.claimedText.setVisibility(View.GONE);
                holder.receiveButton.setVisibility(View.GONE);
                holder.useButton.setVisibility(View.GONE);
                break;
        }

        // Both listeners are replaced on every bind. The use listener captures this row's coupon,
        // so a recycled card reports the coupon it shows now.
        holder.receiveButton.setOnClickListener(new CouponOpenListener(this));

        holder.useButton.setOnClickListener(new UseButtonListener(this, coupon));

        // Only the last row shows the divider; with 5 coupons only position 4 does.
        if ( position == coupons.size()-1){
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, which gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * Caches each card's views once when the item is created, so binds only set values.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        //  卡片容器
        private CardView cardView;
        // 卡片图片
        private ImageView imageView;

        // 卡片标题
        private TextView nameText;
        // 卡片小标题
        private TextView typeText;
        // 有效期
        private TextView validText;
        
        // 已被领取
        private TextView statusText;
        // 已领取
        private TextView claimedText;

        // 使用按钮
        private Button useButton;
        // 立即领取按钮
        private Button receiveButton;
        
        // 底部容器
        private RelativeLayout bottomLayout;
        // 分割线
        private ImageView dividerView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_int_unused);
            imageView = itemView.findViewById(R.id.img_int_unused);
            nameText = itemView.findViewById(R.id.coupon_name_cardviewtext1);
            typeText = itemView.findViewById(R.id.coupon_type_cardviewtext3);
            validText = itemView.findViewById(R.id.coupon_valid_cardviewtext4);

            statusText = itemView.findViewById(R.id.coupon_status_cardviewtext5);
            claimedText = itemView.findViewById(R.id.text_coupon_claimed);
            useButton = itemView.findViewById(R.id.button_coupon_use);
            receiveButton = itemView.findViewById(R.id.button_coupon_receive);

            bottomLayout = itemView.findViewById(R.id.layout_coupon_bottom);
            dividerView = itemView.findViewById(R.id.image_coupon_divider);

        }
    }
}
