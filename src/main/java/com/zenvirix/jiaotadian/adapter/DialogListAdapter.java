/*
 * Lists VinDetail texts in a dialog, one TextView row per entry. Rows are numbered only when there
 * is more than one entry, so a single detail reads as plain text.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.VinDetail;

import java.util.ArrayList;

public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.TextViewHolder> {

    public Context context;
    private ArrayList<VinDetail> items;

    public DialogListAdapter(Context context, ArrayList<VinDetail> items) {
        this.context = context; this.items = items;
    }

    @Override public void onBindViewHolder(TextViewHolder holder, int position) {
        VinDetail item = items.get(position);
        // Numbers are 1-based with a 、 separator: position 0 of three items shows "1、" followed by
        // its text.
        if (items.size() > 1) {
            holder.textView.setText((position+1)+"、"+item.getText());
        } else {
            holder.textView.setText(item.getText());
        }
    }

    /**
     * A null list shows no rows instead of throwing.
     */
    @Override public int getItemCount() { return (items == null) ? 0 : items.size(); }

    @Override public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_layout, parent, false);
        return new TextViewHolder(view, context);
    }

    @Override public long getItemId(int position) { return position; }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public TextViewHolder(View itemView, Context context) {
            super(itemView); textView = itemView.findViewById(R.id.text_content);
        }
    }
}
