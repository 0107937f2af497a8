package com.zenvirix.jiaotadian.adapter;

import android.content.Context;

import java.util.List;

public class ComplaintsPagerAdapter extends android.support.v4.app.D {

    private List<android.support.v4.app.l> fragments;
    private String[] titles;

    public ComplaintsPagerAdapter(android.support.v4.app.s fm, Context context, List<android.support.v4.app.l> list) {
        super(fm);
        this.fragments = list;
    }

    /**
     * Titles exist only when this constructor is used; each title is indexed by the same position
     * as its fragment.
     */
    public ComplaintsPagerAdapter(android.support.v4.app.s fm, Context context, List<android.support.v4.app.l> list, String[] titles) {
        super(fm);
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public CharSequence a(int position) {
        // position must be below titles.length.
        return titles[position];
    }

    @Override
    public android.support.v4.app.l c(int i) {
        return fragments.get(i);
    }

    @Override
    public int a() {
        return fragments.size();
    }

}
