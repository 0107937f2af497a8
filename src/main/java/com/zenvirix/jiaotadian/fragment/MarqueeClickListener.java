/*
 * Opens a web page for the tapped marquee entry. The position indexes HomeFragment's marqueeItems,
 * and a non-empty URL is put into the bundle under BaseWebViewActivity.URL_KEY before
 * BaseWebViewActivity starts.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.view.marqueeview.MarqueeView;

import app.common.ActivityNavigator;

class MarqueeClickListener implements MarqueeView.OnItemClickListener {
    final Bundle bundle;
    final HomeFragment fragment;

    MarqueeClickListener(HomeFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        // The same bundle is reused on every click, so each tap overwrites the URL stored by the
        // previous one.
        this.bundle = bundle;
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        String url = fragment.marqueeItems.get(position).getUrl();
        // Entries whose URL is null or empty are ignored, with no feedback to the user.
        if (!TextUtils.isEmpty(url)) {
            bundle.putString(BaseWebViewActivity.URL_KEY, fragment.marqueeItems.get(position).getUrl());
            ActivityNavigator.startActivity(fragment.getContext(), BaseWebViewActivity.class, bundle);
        }
    }
}
