/*
 * Holds the two text views of an org structure row, which the matching ViewBinding class fills by
 * resource id.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class OrgStructureAdapter$ViewHolder extends RecyclerView.ViewHolder {

    TextView orgNameTv;
    TextView orgPersionNumtv;

    protected OrgStructureAdapter$ViewHolder() {
        super(null);
    }

}
