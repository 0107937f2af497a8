/*
 * Screen titled 分类 that hosts a GoodsCategoryFragment in the fl_category_list container, passing
 * it the category id from its launch intent. It registers itself with EventBus when its content
 * view is created. In onDestroy it unregisters and also calls the fragment's onDestroy.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.holder.UnimplementedSource;
import com.zenvirix.jiaotadian.fragment.GoodsCategoryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryActivity extends BaseActivity {

    private GoodsCategoryFragment categoryFragment;
    private String categoryId = "", categoryName = "";

    @Override
    protected View createContentView() {
        // The check stops a repeated createContentView call from registering twice, which EventBus
        // rejects with an exception.
        if (false == EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_goods_category, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("分类");
        // Any failure while reading extras or adding the fragment is printed, and the screen stays
        // without a fragment.
        try {
            Intent intent = getIntent();
            if (intent != null)
            {
                // An absent extra yields null, so the fragment then receives a null category id.
                categoryId = intent.getStringExtra(GoodsCategoryFragment.CATEGORY_ID_ARG);
                // The name field is read from the FILTER_TAG_ID_ARG extra and is not passed to the
                // fragment.
                categoryName = intent.getStringExtra(GoodsCategoryFragment.FILTER_TAG_ID_ARG);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            String fragmentClassName = GoodsCategoryFragment.class.getName();
            args.putString(GoodsCategoryFragment.CATEGORY_ID_ARG, categoryId);
            // Fragment.instantiate builds the fragment through its no-argument constructor and
            // attaches args as its arguments, so the id is kept when the fragment is recreated.
            categoryFragment = (GoodsCategoryFragment) Fragment.instantiate(this, fragmentClassName, args);
            transaction.add(R.id.fl_category_list, categoryFragment);
            transaction.commit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpGoodsClassList(UnimplementedSource event) {
        event.fetchText();
        // Always ends in a NullPointerException
        throw null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        categoryFragment.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
