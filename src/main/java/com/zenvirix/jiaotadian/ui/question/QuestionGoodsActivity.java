/*
 * Shows the questions asked about one goods item. initViews() reads a GoodsDetail from the intent
 * extras, shows its name and image, and adds a QuestionMainFragment given the goods id and
 * has_answer_tag "-1", with a QuestionCountListener attached. The question button opens an option
 * dialog with two entries whose listener receives this activity. openAddQuestion() starts
 * AddQuestionActivity with tag 1 and the goods and sku ids.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.fragment.DialogFragment.OptionDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.SkuSelectDialog;

import app.common.ActivityNavigator;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuestionGoodsActivity extends BaseActivity {
    Context context;
    FragmentManager fragmentManager;

    ImageView goodsImage;
    TextView goodsNameTv;
    TextView questionNumTv;
    RelativeLayout fragment;

    private String goodsId;
    private String goodsImageUrl;
    private String goodsName;
    String skuId;
    GoodsDetail goodsInfo;
    /**
     * Begun in initViews() and committed there once, with the fragment added.
     */
    private FragmentTransaction transaction;

    /**
     * Filled with its two entries in initViews(); questionBtn() shows them in that order.
     */
    private List<String> menuItems = new ArrayList<>();

    public void questionBtn() {
        OptionDialogFragment dialog = new OptionDialogFragment(context, menuItems, new QuestionSpecMenuListener(this));
        dialog.show(fragmentManager, "marketMenuDialog");
    }

    final void openAddQuestion() {
        Bundle args = new Bundle();
        args.putInt("add_question_tag", 1);
        args.putString("goods_id", goodsId);
        // skuId is sent with whatever value the field holds at the time.
        args.putString("sku_id", skuId);
        ActivityNavigator.startActivity(context, AddQuestionActivity.class, args);
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = layoutInflater.inflate(R.layout.activity_question_with_goods, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("问答");
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        menuItems.add("问商品");
        menuItems.add("问规格");
        Intent intent = getIntent();
        if (null != intent) {
            // The extras must hold a GoodsDetail under SkuSelectDialog.modelKey; id, image and
            // name are read from it directly.
            goodsInfo = (GoodsDetail) intent.getExtras().getSerializable(SkuSelectDialog.modelKey);
            goodsId = goodsInfo.getGoodsId();
            goodsImageUrl = goodsInfo.getGoodsImage();
            goodsName = goodsInfo.getGoodsName();
        }
        goodsNameTv.setText(goodsName);
        // A default drawable resource is passed together with the image url.
        ImageLoader.getInstance().loadCenterCropped(context, R.drawable.ic_default_goods_photo,
                goodsImageUrl, goodsImage);
        Bundle args = new Bundle();
        // String.valueOf(-1) gives "-1", the same value the search screen passes.
        args.putString("has_answer_tag", String.valueOf(-1));
        args.putString("goods_id", goodsId);
        QuestionMainFragment questionMainFragment = (QuestionMainFragment) Fragment.instantiate(this, QuestionMainFragment.class.getName(), args);
        transaction.add(R.id.fragment, questionMainFragment);
        transaction.commit();
        // commit() only schedules the transaction, so this listener is set before the fragment is
        // attached.
        questionMainFragment.setPageListener(new QuestionCountListener(this));

    }

    @Override
    protected void initData() {
    }
}
