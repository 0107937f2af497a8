/*
 * Shows one row per Sku with a count entry field, a tappable number, and add and subtract icons.
 * Mode 0 hides the stock view, and any other mode shows it. Add and subtract taps go straight to a
 * SpecItemListener. Typed text goes through a SpecCountTextWatcher and dialog results through a
 * SpecCountSuccessCallback, and each of those is given this adapter, the holder and the row's Sku.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.Sku;

import app.cart.CartDialogs;

import java.util.List;

public class WHGoodSpecItemAdapter extends RecyclerView.Adapter<WHGoodSpecItemAdapter.ViewHolder> {

    private Context context;
    private List<Sku> items;
    /**
     * This field is package-private rather than private. The click handlers read it at tap time,
     * so it may be set after rows are bound.
     */
    SpecItemListener listener;
    private int mode;

    public WHGoodSpecItemAdapter(Context context, List<Sku> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Sku sku = items.get(position);
        holder.tvName.setText(sku.getFirstValueName());

        // extra holds this sku's count text; null shows an empty field and number.
        holder.etCount.setText(sku.getExtra() == null ? "" : sku.getExtra());
        holder.tvNumber.setText(sku.getExtra() == null ? "" : sku.getExtra());

        // The hint asks for a production quantity in mode 0 and a shipping quantity in any other
        // mode.
        if (mode == 0) {
            holder.tvStock.setVisibility(View.GONE);
            holder.etCount.setHint("请输入生产数量");
        } else {
            holder.tvStock.setVisibility(View.VISIBLE);
            holder.etCount.setHint("请输入发货数量");
        }

        //the watcher is only attached while the field has focus
        TextWatcher textWatcher = new SpecCountTextWatcher(this, holder, sku);
        // Each bind makes a new watcher. Because the watcher is added only when focus arrives, the
        // setText calls above run before this bind's watcher is listening.
        holder.etCount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.etCount.addTextChangedListener(textWatcher);
            } else {
                holder.etCount.removeTextChangedListener(textWatcher);
            }
        });

        holder.ivSubtract.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubtractClick(sku);
            }
        });

        holder.ivAdd.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddClick(sku);
            }
        });

        // The quantity dialog opens with the number's current text as its starting value.
        holder.tvNumber.setOnClickListener(view -> {
            CartDialogs.showQuantityDialog(context, holder.tvNumber.getText().toString(), new SpecCountSuccessCallback(WHGoodSpecItemAdapter.this, holder, sku));
        });
    }

    @Override
    public WHGoodSpecItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warehouse_goods_spec, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvStock;
        EditText etCount;
        ImageView ivSubtract;
        TextView tvNumber;
        ImageView ivAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row actions, each given that row's Sku.
     */
    public interface SpecItemListener {
        void onAddClick(Sku sku);

        void onSubtractClick(Sku sku);

        void onNumberChanged(Sku sku, String number);
    }

    public void setListener(SpecItemListener listener) {
        this.listener = listener;
    }
}
