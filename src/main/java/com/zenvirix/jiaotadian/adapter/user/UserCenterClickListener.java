/*
 * Passes a click on a user-center row to the adapter's listener, if one is set, together with the
 * holder's current adapter position.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class UserCenterClickListener implements View.OnClickListener {
    final UserCenterCommonAdapter adapter;
    final UserCenterCommonAdapter.ViewHolder holder;

    UserCenterClickListener(UserCenterCommonAdapter adapter, UserCenterCommonAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            // getAdapterPosition is read at click time, so it reflects moves since binding; it
            // returns RecyclerView.NO_POSITION when the holder has no current position.
            adapter.listener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
