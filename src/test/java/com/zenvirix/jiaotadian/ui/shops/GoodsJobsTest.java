package com.zenvirix.jiaotadian.ui.shops;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The goods jobs (14-22, 34) driven against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /** Job 21: the comments of a goods item, as goods/GoodsCommentList pages them. */
    @Test
    public void commentsListShowsTheGoodsComments() {
        JsonObject c = new JsonObject();
        c.addProperty("data_id", StubServer.store().nextId("goods_comments"));
        c.addProperty("goods_id", "3001");
        c.addProperty("user_id", AppTestSupport.login(AppTestSupport.BUYER).getUserId());
        c.addProperty("comment_content", "质量不错，装车正好");
        c.addProperty("star", "5");
        c.addProperty("add_time", "2026-12-01");
        StubServer.store().insert("goods_comments", c);

        Intent intent = new Intent(AppTestSupport.app(), ShopsCommentListActivity.class).putExtra("goodsId", "3001");
        Robolectric.buildActivity(ShopsCommentListActivity.class, intent).setup();
        AppTestSupport.waitFor("comment shown", () -> AppTestSupport.visibleTexts().contains("质量不错，装车正好"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("2026-12-01"));
    }

    /** goods/GoodsCommentList answers 101 for a goods item without comments: the list shows its no-data state. */
    @Test
    public void commentsListOfGoodsWithoutCommentsShowsNoData() {
        Intent intent = new Intent(AppTestSupport.app(), ShopsCommentListActivity.class).putExtra("goodsId", "3002");
        Robolectric.buildActivity(ShopsCommentListActivity.class, intent).setup();
        AppTestSupport.waitFor("no-data state", () -> AppTestSupport.visibleTexts().contains("暂无数据"));
    }
}
