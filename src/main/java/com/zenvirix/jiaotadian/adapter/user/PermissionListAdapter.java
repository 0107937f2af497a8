/*
 * Lists permissions, each with a title, a description and a status label, using BaseQuickAdapter's
 * single-layout binding with layout_permission_list_adapter.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.bean.PermissionItem;
import com.umeng.umcrash.R;

import java.util.List;

public class PermissionListAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    public PermissionListAdapter(Context context, List<PermissionItem> items) {
        super(R.layout.layout_permission_list_adapter, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionItem item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.describe_tv, item.getDescription());
        TextView status = helper.getView(R.id.tag_tv);
        // Granted items read 已开启 (enabled), and all others read 去设置 (go to settings).
        if (item.isGranted()) {
            status.setText("已开启");
        } else {
            status.setText("去设置");
        }
    }

}
