/*
 * Drives the address screens against the stub server and checks what the server stored, not only
 * what the screens show. Before each test, setUp resets the app, accepts the agreement and logs in
 * as the buyer, whose seeded address for 王小明 the first test expects. The first test goes from the
 * list to the add form. It walks the region picker from province to city to district and hands the
 * picker's result back to the form, then submits. It reopens the list and deletes the new row
 * through the confirm dialog. The second test submits an empty phone and expects a toast and no
 * stored row.
 */
package com.zenvirix.module.address.ui;

import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The address list, adding an address with the region picker, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    /**
     * Scans the stub server's addresses table for an exact consignee match and returns the first
     * one, or null. Tests use it both as a polling condition and to read the stored fields.
     */
    private static JsonObject stored(String consignee) {
        for (JsonObject a : StubServer.store().table("addresses")) {
            if (consignee.equals(a.get("consignee").getAsString())) {
                return a;
            }
        }
        return null;
    }

    /**
     * Builds a fresh form with setup() and types only the three text fields, so the area is left
     * for the caller to pick or leave empty.
     */
    private static UserAddressAddActivity form(String name, String phone, String detail) {
        UserAddressAddActivity add = Robolectric.buildActivity(UserAddressAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_add_edit_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_add_edit_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.et_add_edit_detail)).setText(detail);
        return add;
    }

    @Test
    public void addPickRegionAndDeleteAnAddress() {
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        waitFor("seeded address listed", () -> AppTestSupport.findText(list.getWindow().getDecorView(), "王小明") != null);
        // In Robolectric the click only records the Intent, and the form is built separately
        // below, so this assertion is the only check of where the add button leads.
        list.findViewById(R.id.tv_address_list_add).performClick();
        assertEquals(UserAddressAddActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        UserAddressAddActivity add = form("李四", "13900000009", "科技园1号");
        add.findViewById(R.id.tv_add_edit_area).performClick();
        // The same Intent builds the picker and later delivers its result, so receiveResult
        // answers the exact request the form started.
        Intent pick = shadowOf(add).getNextStartedActivity();
        UserAreaListActivity area = Robolectric.buildActivity(UserAreaListActivity.class, pick).setup().get();
        ListView areas = area.findViewById(R.id.lv_area_list);
        // Each click loads the next level into the same ListView, so every name is awaited first
        // and then its adapter position is scanned for. getChildAt(i) treats the adapter position
        // as a child index, which holds only while the row is laid out from the top.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            waitFor(name + " listed", () -> AppTestSupport.findText(areas, name) != null);
            int i = 0;
            while (!name.equals(((core.common.address.data.model.AreaModel) areas.getItemAtPosition(i)).getAreaName())) {
                i++;
            }
            areas.performItemClick(areas.getChildAt(i), i, i);
            AppTestSupport.idle();
        }
        // The picker must finish with RESULT_OK after the district; receiveResult then replays
        // that result into the form's onActivityResult.
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        add.findViewById(R.id.tv_add_edit_submit).performClick();
        waitFor("address stored", () -> stored("李四") != null);
        JsonObject a = stored("李四");
        assertEquals("13900000009", a.get("tele_phone").getAsString());
        assertEquals("440305", a.get("district_id").getAsString());
        waitFor("form closed", add::isFinishing);

        UserAddressListActivity again = Robolectric.buildActivity(UserAddressListActivity.class).setup().get();
        waitFor("new address listed", () -> AppTestSupport.findText(again.getWindow().getDecorView(), "李四") != null);
        ListView rows = again.findViewById(R.id.lv_address_list);
        // The two rows have no fixed order here, so the index is taken from the first item: if it
        // is 李四 the row is 0, otherwise 1. This relies on there being exactly two rows.
        int row = "李四".equals(((d.e.a.user.model.AddressInfo) rows.getItemAtPosition(0)).getConsignee()) ? 0 : 1;
        rows.getChildAt(row).findViewById(R.id.tv_address_delete).performClick();
        // Deleting needs the confirm dialog's positive button; the row click alone leaves the
        // server row in place.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.hh_tv_dialog_positive).performClick();
        waitFor("address deleted", () -> stored("李四") == null);
        waitFor("list reloaded", () -> AppTestSupport.findText(again.getWindow().getDecorView(), "李四") == null);
        // Deleting one address must leave the seeded one stored.
        assertNotNull(stored("王小明"));
    }

    @Test
    public void anAddressWithoutPhoneIsRefused() {
        UserAddressAddActivity add = form("赵六", "", "科技园2号");
        add.findViewById(R.id.tv_add_edit_submit).performClick();
        // Nothing changes on the server to wait on, so the looper simply runs for a fixed 300 to
        // let the toast appear.
        AppTestSupport.runFor(300);
        // The toast carries a custom view, so its text is read from hh_tv_toast_content inside
        // that view.
        assertEquals("请填写联系电话", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.hh_tv_toast_content)).getText().toString());
        assertNull(stored("赵六"));
    }
}
