/*
 * Exercises the seller's tools under Robolectric against the stub server, with the buyer logged in
 * by setUp: the car brands listed by letter, a brand's 4S shops, and changing the shops' province.
 * Helpers find views by their visible text across the shown windows: click climbs to the nearest
 * ancestor with a click listener, clickItem climbs to the row of an AdapterView and performs an
 * item click, and next pops the application's next started intent, checks its class and builds
 * that activity. Each helper idles afterwards so the click's work runs before the next step.
 */
package com.zenvirix.jiaotadian.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The seller's tools (VIN, tools hub, 4S shops, foot-mat patterns) against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With nothing started the intent is null and reading its component throws, which fails
        // the test.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the text, or the nearest clickable view holding it. */
    static void click(String text) {
        AppTestSupport.waitFor(text, () -> AppTestSupport.findText(text) != null);
        View view = AppTestSupport.findText(text);
        // Stops at the first view with a listener or at the root; the root is clicked even if it
        // has none.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTestSupport.idle();
    }

    /** Clicks the list row holding the text. */
    static void clickItem(String text) {
        AppTestSupport.waitFor(text, () -> AppTestSupport.findText(text) != null);
        View row = AppTestSupport.findText(text);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // The position comes from the row view itself, so the click carries the adapter's position
        // and item id for that row.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppTestSupport.idle();
    }

    /** The brands come by letter; a brand opens its 4S shops. */
    @Test
    public void fourSShopsOfABrand() {
        // The activity is not kept; the brand row is found afterwards by its text among the shown
        // windows.
        Robolectric.buildActivity(SelectCarModelsActivity.class).setup();
        AppTestSupport.waitFor("the brands", () -> AppTestSupport.visibleTexts().contains("大众"));
        clickItem("大众");
        next(Car4sListActivity.class);
        AppTestSupport.waitFor("the shops", () -> AppTestSupport.visibleTexts().contains("广州大众4S店"));
        List<String> texts = AppTestSupport.visibleTexts();
        // The joined list is the failure message, so a mismatch prints every visible text.
        assertTrue(texts.toString(), texts.contains("联系电话 : 020-88888888"));
    }

    /** A city picked, then another province: the list shows that province's shops. */
    @Test
    public void fourSShopsOfAnotherProvince() {
        // A shop of the same brand code in another province gives the picker a third province with
        // shops to switch to.
        JsonObject shop = new JsonObject();
        shop.addProperty("brand_code", "VW");
        shop.addProperty("province", "浙江省");
        shop.addProperty("city", "杭州市");
        shop.addProperty("shop_name", "杭州大众4S店");
        shop.addProperty("tel", "0571-88888888");
        shop.addProperty("address", "杭州市西湖区文三路1号");
        StubServer.store().insert("auto_shops", shop);
        Robolectric.buildActivity(SelectCarModelsActivity.class).setup();
        AppTestSupport.waitFor("the brands", () -> AppTestSupport.visibleTexts().contains("大众"));
        clickItem("大众");
        Car4sListActivity list = next(Car4sListActivity.class);
        AppTestSupport.waitFor("the shops", () -> AppTestSupport.visibleTexts().contains("广州大众4S店"));
        // Opens the location picker; a province and then a city are picked before switching
        // province.
        list.findViewById(R.id.linear_location).performClick();
        click("广东省");
        click("广州市");
        // the third province stands below the two rows the picker's list shows
        View row = AppTestSupport.findText("广东省");
        // Climbs from the province row to the RecyclerView holding the provinces so it can be
        // scrolled to position 2.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ((android.support.v7.widget.RecyclerView) row.getParent()).scrollToPosition(2);
        AppTestSupport.idle();
        click("浙江省");
        click("确定");
        // Both halves are needed: the new province's shop appears and the old one's is gone, so
        // the list was replaced and not just extended.
        AppTestSupport.waitFor("the province's shops", () -> AppTestSupport.visibleTexts().contains("杭州大众4S店")
                && !AppTestSupport.visibleTexts().contains("广州大众4S店"));
        // The location label follows the picked province, not the city picked earlier.
        assertEquals("浙江省", ((android.widget.TextView) list.findViewById(R.id.tv_location)).getText().toString());
    }
}
