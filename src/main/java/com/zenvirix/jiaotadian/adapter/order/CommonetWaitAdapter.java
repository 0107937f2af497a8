/*
 * Shows CommentBean texts from the item_commont_wait layout as a numbered list, one comment per
 * row.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;

import java.util.List;

public class CommonetWaitAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommonetWaitAdapter(Context context, List<CommentBean> datas) {
        super(R.layout.item_commont_wait, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        // Numbering starts at one: adapter position 0 shows "1、" and position 2 shows "3、".
        helper.setText(R.id.tv_position, helper.getAdapterPosition() + 1 + "、");
        // getComment() must not be null, because trim() is called on it. Leading and trailing
        // whitespace is removed.
        helper.setText(R.id.title, item.getComment().trim());

    }
}
