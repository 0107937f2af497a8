package com.zenvirix.jiaotadian.ui.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.R;

import java.util.List;

import stubs.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Warehouse jobs (67-71) against stubs/server, as the warehouse keeper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WarehouseJobsTest.RealTabHost.class, WarehouseJobsTest.RealTabSpec.class})
public class WarehouseJobsTest {

    /** The real TabHost (Robolectric's legacy shadow keeps the tab indicators out of the TabWidget). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.WAREHOUSE);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the text, or the nearest clickable view holding it. */
    private static void click(String text) {
        AppTestSupport.waitFor(text, () -> AppTestSupport.findText(text) != null);
        View view = AppTestSupport.findText(text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTestSupport.idle();
    }

    /** Job 67: the home shows the keeper and the plant's goods; a search finds a good and opens its stock page. */
    @Test
    public void warehouseHomeSearchesTheStock() {
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        AppTestSupport.waitFor("the keeper and the goods", () -> AppTestSupport.visibleTexts().contains("icon 博世机油滤清器"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("赵德明", "仓库主管", "一号仓库", "发动机配件")));
        main.findViewById(R.id.search_linear).performClick();
        SearchWareHouseGoodsActivity search = next(main, SearchWareHouseGoodsActivity.class);
        ((EditText) search.findViewById(R.id.et_search_index_key)).setText("机油");
        click("搜索");
        click("icon 博世机油滤清器");
        next(search, SingleGoodsInventoryAndRecordActivity.class);
        AppTestSupport.waitFor("the good's SKUs", () -> AppTestSupport.visibleTexts().contains("标准款"));
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("工厂库存：80"));
    }

    /** Job 68: from the home's goods, a SKU's stock is raised through its menu with a reason; the server keeps it. */
    @Test
    public void skuStockIsAdjusted() {
        Robolectric.buildActivity(WarehouseMainActivity.class).setup();
        click("icon 博世机油滤清器");
        next(Robolectric.buildActivity(Activity.class).get(), SingleGoodsInventoryAndRecordActivity.class);
        AppTestSupport.waitFor("the good's SKUs", () -> AppTestSupport.visibleTexts().contains("工厂库存：80"));
        click("操作");
        click("增加仓库库存");
        click("盘点差异");
        EditText count = (EditText) AppTestSupport.findText("请输入增加的数量").getRootView().findViewById(R.id.et_content);
        count.setText("5");
        click("确定");
        AppTestSupport.waitFor("the new stock", () -> AppTestSupport.visibleTexts().contains("工厂库存：85"));
        JsonObject stock = StubServer.store().where("plant_stock", "sku_id", "4001").stream()
                .filter(o -> "5001".equals(o.get("plant_id").getAsString())).findFirst().get();
        assertEquals("85", stock.get("stock").getAsString());
    }
}
