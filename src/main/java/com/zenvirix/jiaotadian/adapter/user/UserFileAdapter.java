/*
 * List adapter built on BaseListAdapter. getView reuses convertView when one is given, fills the
 * file name and a download label chosen from isDownloaded, and routes taps on that label, with the
 * position, to OnItemActionListener.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OnItemActionListener;
import com.zenvirix.jiaotadian.model.user.UserFile;

import java.util.List;

/**
 * 资料列表：文件名和下载按钮，已下载的文件显示"已下载"
 */
public class UserFileAdapter extends BaseListAdapter<UserFile> {
    private final OnItemActionListener listener;

    public UserFileAdapter(Context context, List<UserFile> list, OnItemActionListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the root in the XML are not
            // applied.
            convertView = View.inflate(getContext(), R.layout.item_user_file, null);
        }
        UserFile file = getList().get(position);
        TextView nameText = convertView.findViewById(R.id.tv_user_file_name);
        TextView downloadText = convertView.findViewById(R.id.tv_user_file_download);
        nameText.setText(file.getFileName());
        // setText receives a string resource id. The label is chosen again on every call, so a
        // reused view never keeps another file's state.
        downloadText.setText(file.isDownloaded() ? R.string.user_file_downloaded : R.string.user_file_download);
        downloadText.setOnClickListener(v -> listener.onItemAction(position, v));
        return convertView;
    }
}
