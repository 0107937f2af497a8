package com.zenvirix.jiaotadian.ui.warehouse;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.fragment.warehouse.CategoryGoodsFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Warehouse jobs (67-71) against stubs/server, as the warehouse keeper.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.WAREHOUSE);
    }

    private static void showCategoryGoods(String plantId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryGoodsFragment fragment = new CategoryGoodsFragment();
        Bundle args = new Bundle();
        args.putString("select_plant_id", plantId);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** Job 67: the plant's goods of the first category show with the plant's stock summed over the SKUs. */
    @Test
    public void warehouseHomeListsThePlantsStock() {
        showCategoryGoods("5001");
        AppTestSupport.waitFor("goods of the first category", () -> AppTestSupport.visibleTexts().contains("库存：110"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("发动机配件"));
        assertTrue(texts.toString(), texts.contains("icon 博世机油滤清器"));
    }
}
