/*
 * Lists an array of styled texts as numbered rows and gives each row a CopyClickListener. That
 * listener calls the static copyToClipboard with this adapter's context. The array is kept as
 * given and must not be null, because getItemCount reads its length directly.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

public class CopyableTextAdapter extends RecyclerView.Adapter<CopyableTextAdapter.CopyViewHolder> {

    private SpannableString[] texts = null;
    /**
     * Package-visible so CopyClickListener can pass it to copyToClipboard.
     */
    Context context;

    public CopyableTextAdapter(Context context, SpannableString[] data) {
        this.context = context;
        this.texts = data;
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    @Override
    public void onBindViewHolder(CopyViewHolder holder, int position) {
        SpannableString contentText = texts[position];
        holder.contentView.setText(contentText);
        // Rows are numbered from one: position 0 shows "1、" and position 4 shows "5、".
        holder.indexView.setText((position + 1) + "、");
        // A new listener is made on each bind so it always carries the row's current position.
        holder.itemView.setOnClickListener(new CopyClickListener(this, position));
    }

    @Override
    public CopyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_copyable_text, parent, false);
        return new CopyViewHolder(v);
    }

    public static class CopyViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView indexView;

        public CopyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            indexView = itemView.findViewById(R.id.tv_index);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        // If the system returns no clipboard service, nothing is copied and no toast is shown; the
        // toast only follows the setPrimaryClip call.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            DialogManager.getInstance().showToast(context, R.string.copy_content_success);
        }
    }
}
