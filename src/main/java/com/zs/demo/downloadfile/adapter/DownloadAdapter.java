/*
 * Binds each DownloadInfo in the shared list to a row showing a progress bar and three buttons.
 * Every bind creates new listeners that capture the row's current info and position. Events from
 * DownloadManager reach updateItem, which swaps in the event object and rebinds only that row. The
 * progress drawn depends on status, and for an active download on progress divided by totalSize.
 */
package com.zs.demo.downloadfile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zs.demo.downloadfile.R;
import com.zs.demo.downloadfile.task.DownloadInfo;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    //<ViewHolder>:继承自RecyclerView下的ViewHolder

    private List<DownloadInfo> items;

    public DownloadAdapter(List<DownloadInfo> items) {
        this.items = items;
    }

    /**
     * Matches rows by URL because event objects are new instances built by createInfo, not the
     * ones first listed. Only the first match is replaced, and a URL not in the list is ignored.
     * Later binds and clicks then use the event object and its fileName.
     */
    public void updateItem(DownloadInfo item){
        for(int i = 0;i < items.size();i++){
            if(items.get(i).getUrl().equals(item.getUrl())){
                items.set(i,item);
                notifyItemChanged(i);//通知数据与界面重新绑定
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        //需要显示的子条目个数
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，与RecyclerView的绑定
        View view = View.inflate(parent.getContext(), R.layout.item_download_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //数据与ViewHolder的绑定

        DownloadInfo info = items.get(position);

        // "cancel" always draws an empty bar and "over" a full one. Any other status, including
        // null, draws progress scaled to the bar's max.
        if("cancel".equals(info.getStatus())){
            holder.progressBar.setProgress(0);
        }else if("over".equals(info.getStatus())){
            holder.progressBar.setProgress(holder.progressBar.getMax());
            holder.downloadButton.setText("下载完成");
        }else{
            if(info.getTotalSize() == 0){
                holder.progressBar.setProgress(0);
            }else{
                // The multiplication is done in long arithmetic before division, so the bar keeps
                // its precision. For example, max 100, progress 2500 and totalSize 10000 gives
                // 100*2500/10000 = 25.
                float progress = (float) (holder.progressBar.getMax() * info.getProgress() / info.getTotalSize());
                holder.progressBar.setProgress((int) progress);
            }
        }

        // The listeners are rebuilt on every bind, so after updateItem they act on the newest info
        // for this row rather than the one first bound.
        StartClickListener startClickListener = new StartClickListener(this, info,position);
        holder.downloadButton.setOnClickListener(startClickListener);

        PauseClickListener pauseClickListener = new PauseClickListener(this, info);
        holder.pauseButton.setOnClickListener(pauseClickListener);

        CancelClickListener cancelClickListener = new CancelClickListener(this, info);
        holder.cancelButton.setOnClickListener(cancelClickListener);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private Button downloadButton;
        private Button pauseButton;
        private Button cancelButton;

        public ViewHolder(View itemView) {
            //initialization（初始化）
            super(itemView);
            progressBar = itemView.findViewById(R.id.main_progress);
            downloadButton = itemView.findViewById(R.id.main_btn_down);
            pauseButton = itemView.findViewById(R.id.main_btn_pause);
            cancelButton = itemView.findViewById(R.id.main_btn_cancel);
        }
    }
}
