package com.zenvirix.jiaotadian.adapter.user;

import android.support.v4.app.l;
import android.support.v4.app.s;

import java.util.List;

/**
 * The count comes from titles and the entries come from fragments, so both lists must have the
 * same length and order.
 */
public class CouponTabAdapter extends android.support.v4.app.D {
    private List<l> fragments;
    private List<String> titles;

    public CouponTabAdapter(s fm, List<String> titles, List<l> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
    @Override
    public int a() {
        return titles.size();
    }
    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
    @Override
    public l c(int position) {
        return fragments.get(position);
    }
}
