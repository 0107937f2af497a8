/*
 * Container view for a gift list: the constructors chain into initView, which inflates the gift
 * layout into itself and gives its RecyclerView a LinearLayoutManager, which defaults to vertical
 * orientation.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;

public class GiftView extends RelativeLayout {
    private RecyclerView recyclerView;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_gift_view, this);
        // findViewById searches the children just inflated, so it must run after inflate.
        recyclerView = findViewById(R.id.rv_shop_gift);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

}
