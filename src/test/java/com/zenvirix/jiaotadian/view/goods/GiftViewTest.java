/*
 * Checks that building a GiftView inside a Robolectric activity inflates a layout whose
 * rv_shop_gift view is a RecyclerView laid out by a vertical LinearLayoutManager.
 */
package com.zenvirix.jiaotadian.view.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The config swaps in a plain Application, so the app's own Application class does not run for
 * this view-only test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftViewTest {
    @Test
    public void inflatesItsPinnedLayoutAndFindsTheListById() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftView view = new GiftView(activity);
        View list = view.findViewById(com.zenvirix.jiaotadian.R.id.rv_shop_gift);
        assertTrue(list instanceof RecyclerView);
        // The cast assumes the layout manager is a LinearLayoutManager; any other type fails with
        // a ClassCastException, not an assertion message.
        assertEquals(LinearLayoutManager.VERTICAL,
                ((LinearLayoutManager) ((RecyclerView) list).getLayoutManager()).getOrientation());
    }
}
