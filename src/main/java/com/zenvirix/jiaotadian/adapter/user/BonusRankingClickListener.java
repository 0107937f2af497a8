/*
 * Handles row clicks for StringListAdapter: it reads the adapter's type at click time and opens
 * BonusRankingActivity only when that type is 2, ignoring the click otherwise.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.ui.user.BonusRankingActivity;

class BonusRankingClickListener implements View.OnClickListener {

    final StringListAdapter adapter;

    BonusRankingClickListener(StringListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.type == 2) {
            adapter.context.startActivity(new Intent(adapter.context, BonusRankingActivity.class));
        }
    }
}
