/*
 * Each shield click shows a new option dialog under the tag CommentMenu. Index 0 blocks the
 * comment, and any other index blocks the user at the same list position.
 */
package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.adapter.user.CommentListAdapter;
import com.zenvirix.jiaotadian.fragment.DialogFragment.OptionDialogFragment;

import java.util.Arrays;

/**
 * The shield icon of a comment opens a menu: block this comment, or block its publisher.
 */
class CommentMenuListener implements CommentListAdapter.OnShieldClickListener {
    final MarketDetailsActivity activity;

    CommentMenuListener(MarketDetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onShieldClick(int position) {
        new OptionDialogFragment(activity, Arrays.asList("屏蔽留言", "屏蔽用户"), index -> {
            if (index == 0) {
                activity.shieldComment(position);
            } else {
                activity.shieldUser(position);
            }
        }).show(activity.getSupportFragmentManager(), "CommentMenu");
    }
}
