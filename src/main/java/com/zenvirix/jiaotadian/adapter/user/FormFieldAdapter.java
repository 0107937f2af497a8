/*
 * Renders a form of CompanyInfoItem fields in a RecyclerView, one row per field. The field's
 * numeric type picks the title color, the placeholder text, the arrow or check mark, the divider,
 * and whether a logo image is loaded. Clicking a row only reports its index to the
 * ItemChangeListener. The adapter never changes a field, so the caller updates the list and
 * rebinds. Each position is its own view type, so a row's holder is reused only for that same
 * position.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.CompanyInfoItem;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.warkiz.widget.R;

import app.image.loader.ImageLoader;

import java.util.List;

public class FormFieldAdapter extends RecyclerView.Adapter<FormFieldAdapter.FormFieldViewHolder> {
    private ItemChangeListener listener;
    private List<CompanyInfoItem> items;
    private CompanyInfoResponse formCallback;
    public Context context;

    public FormFieldAdapter(Context context, List<CompanyInfoItem> items, ItemChangeListener listener, CompanyInfoResponse formCallback) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.formCallback = formCallback;
    }

    @Override
    public void onBindViewHolder(FormFieldViewHolder holder, int position) {
        CompanyInfoItem field = items.get(position);
        holder.titleView.setText(field.getTitle());
        holder.container.setOnClickListener(view -> listener.onSelect(position));
        // Type 2 shows the check mark when selectState is 1 and the arrow otherwise; every other
        // type shows the arrow.
        if(field.getType()==2){
            if(field.getSelectState()==1){
                holder.arrowView.setVisibility(View.GONE);
                holder.checkView.setVisibility(View.VISIBLE);
            }else{
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.checkView.setVisibility(View.GONE);

            }
        }else{
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.checkView.setVisibility(View.GONE);
        }
        // Type 1 rows take the first color, and all other types take the second.
        if (field.getType() == 1) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter));
        }else{
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));

        }
        // With an empty value the row shows a placeholder literal that depends on the type: one
        // for type 2, another for types 3 to 6, nothing for type 1, and a third for any other
        // type, including 7.
        if (TextUtils.isEmpty(field.getValue())) {
            if (field.getType() == 2) {
                holder.valueView.setText("必选");
            } else if (field.getType() == 3||field.getType()==4||field.getType()==5||field.getType()==6){
                holder.valueView.setText("必填");
            }else if(field.getType()==1){
                holder.valueView.setText("");
            }else{
                holder.valueView.setText("选填");

            }
        } else {
            // Type 7 keeps its value out of the text, because that value goes to the image loader
            // below instead.
            if(field.getType()==7){
                holder.valueView.setText("");
            }else{
                holder.valueView.setText(field.getValue());
            }

        }
        // Dividers appear only under types 1, 5 and 7.
        if (field.getType() == 1 || field.getType() == 5||field.getType() == 7) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        // Both branches hide the subtitle; only type 2 leaves it as the layout or an earlier bind
        // set it.
        if (field.getType() == 1) {
            holder.subtitleView.setVisibility(View.GONE);
        } else if (field.getType() != 2) {
            holder.subtitleView.setVisibility(View.GONE);
        }

        // For type 7 the field value is passed to ImageLoader.loadBitmap together with the
        // ic_form_field_adapter drawable and the round image view; every other type hides the
        // image.
        if (field.getType() == 7) {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_form_field_adapter, field.getValue(), holder.imageView);

        }else{
            holder.imageView.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if(items==null){
            return 0;
        }else{
            return items.size();

        }

    }

    @Override
    public FormFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_form_field_adapter, parent, false);
        return new FormFieldViewHolder(view, context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row a separate view type, so holders are not shared
     * between rows. State such as the subtitle visibility therefore stays tied to one row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class FormFieldViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        private TextView titleView;
        private ImageView dividerView;
        private ImageView arrowView;
        private ImageView checkView;
        private TextView subtitleView;
        private TextView valueView;
        private ZQImageViewRoundOval imageView;


        /**
         * Finds the row's views and sets up the round logo view once per inflation, with
         * setType(1) and a radius of 10.
         */
        public FormFieldViewHolder(View view, Context context) {
            super(view);
            container = view.findViewById(R.id.item_linear);
            imageView = view.findViewById(R.id.logo_image);
            imageView.setType(1);
            imageView.setRoundRadius(10);
            titleView = view.findViewById(R.id.item_name_tv);
            subtitleView = view.findViewById(R.id.item_name_hint_tv);
            valueView = view.findViewById(R.id.item_value_tv);
            dividerView = view.findViewById(R.id.divider);
            arrowView = view.findViewById(R.id.arrow_right_tag);
            checkView = view.findViewById(R.id.arrow_lower_tag);
        }

    }

}
