/*
 * Handles the two options of the goods question menu. Position 0 opens the add-question screen
 * directly. Position 1 first opens a spec picker in question mode, and its callback later stores
 * the chosen SKU and opens the same screen. Other positions do nothing.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvirix.jiaotadian.fragment.DialogFragment.MarketMenuDialog;
import com.zenvirix.jiaotadian.fragment.goods.SpecSelectDialog;

class QuestionSpecMenuListener implements MarketMenuDialog.MenuListener {
    final QuestionGoodsActivity activity;

    QuestionSpecMenuListener(QuestionGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(int position) {
        switch (position) {
            case 0:
                //我要提问
                activity.openAddQuestion();
                break;
            case 1:
                //选择规格
                Bundle args = new Bundle();
                // The dialog gets the activity's goods info along with a flag that marks it as
                // opened from the question flow.
                args.putSerializable(SpecSelectDialog.modelKey, activity.goodsInfo);
                args.putBoolean(SpecSelectDialog.fromQuestionKey, true);
                SpecSelectDialog specSelectDialog = (SpecSelectDialog) Fragment.instantiate(activity.context, SpecSelectDialog.class.getName(), args);

                specSelectDialog.show(activity.fragmentManager, "cartSelectSpecFragment");
                // The callback is attached after show. It keeps this listener and the dialog so it
                // can reach the activity and close the dialog later.
                specSelectDialog.setCallback(new SpecSelectCallback(this,specSelectDialog));
                break;
        }
    }
}
