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

/**
 * Renders company-info form rows whose look depends on the field type code.
 */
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
        // The lambda captures the bind-time position, so it stays correct only while the list is
        // rebound after changes.
        holder.container.setOnClickListener(view -> listener.onSelect(position));
        // Only type 2 rows can show the check mark, and only when selectState is 1; every other
        // case shows the arrow.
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
        if (field.getType() == 1) {
            holder.titleView.setTextColor(context.getResources().getColor(2131099918));
        }else{
            holder.titleView.setTextColor(context.getResources().getColor(2131099944));

        }
        // An empty value shows a hint by type: 2 gets "必选", 3 to 6 get "必填", 1 gets nothing, any
        // other gets "选填".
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
            // Type 7 values are image sources, so the text stays blank and the value feeds the
            // image loader below.
            if(field.getType()==7){
                holder.valueView.setText("");
            }else{
                holder.valueView.setText(field.getValue());
            }

        }
        if (field.getType() == 1 || field.getType() == 5||field.getType() == 7) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        // The subtitle is hidden for every type except 2, and type 2 leaves its visibility
        // untouched, so a recycled holder keeps its old state.
        if (field.getType() == 1) {
            holder.subtitleView.setVisibility(View.GONE);
        } else if (field.getType() != 2) {
            holder.subtitleView.setVisibility(View.GONE);
        }

        if (field.getType() == 7) {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadBitmap(context, 2131231115, field.getValue(), holder.imageView);

        }else{
            holder.imageView.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        if(items==null){
            return 0;
        }else{
            return items.size();

        }

    }

    @Override
    public FormFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131493039, parent, false);
        return new FormFieldViewHolder(view, context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position, so holders are never reused across different rows.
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


        public FormFieldViewHolder(View view, Context context) {
            super(view);
            container = (LinearLayout) view.findViewById(2131297180);
            imageView = (ZQImageViewRoundOval) view.findViewById(2131297539);
            // Rounding is set up once per holder, not on every bind.
            imageView.setType(1);
            imageView.setRoundRadius(10);
            titleView = (TextView) view.findViewById(2131297182);
            subtitleView = (TextView) view.findViewById(2131297181);
            valueView = (TextView) view.findViewById(2131297186);
            dividerView = (ImageView) view.findViewById(R.id.divider);
            arrowView = (ImageView) view.findViewById(2131296378);
            checkView = (ImageView) view.findViewById(2131296377);
        }

    }

}
