/*
 * Row holder with a single TextView, nameTv, which its ViewBinding fills from tv_temp_name.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class DepartAndJobAdapter$ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        protected DepartAndJobAdapter$ViewHolder() {
            super(null);
        }
    }
