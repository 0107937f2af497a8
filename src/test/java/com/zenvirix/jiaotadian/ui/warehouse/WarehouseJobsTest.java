package com.zenvirix.jiaotadian.ui.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.GoodsItem;

import java.util.List;

import stubs.server.Store;
import stubs.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The warehouse screens against stubs/server, as the warehouse keeper: the home and its goods' stock,
 * shortage and produce records, the organisation and its staff.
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
        click(AppTestSupport.findText(text));
    }

    /** Clicks the text in the dialog shown under the tag. */
    private static void clickIn(FragmentActivity activity, String dialogTag, String text) {
        AppTestSupport.waitFor(dialogTag, () -> activity.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        View root = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag)).getDialog().getWindow().getDecorView();
        AppTestSupport.waitFor(text, () -> AppTestSupport.findText(root, text) != null);
        click(AppTestSupport.findText(root, text));
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        AppTestSupport.idle();
    }

    /** The home shows the keeper and the plant's goods; a search finds a good (not an earlier keyword's) and opens its stock page. */
    @Test
    public void warehouseHomeSearchesTheStock() {
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        AppTestSupport.waitFor("the keeper and the goods", () -> AppTestSupport.visibleTexts().contains("icon 博世机油滤清器"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("赵德明", "仓库主管", "一号仓库", "发动机配件")));
        // a goods row tells the shop's stock from the plant's, its second line inside the row
        View row = (View) AppTestSupport.findText("icon 博世机油滤清器").getParent();
        TextView plantLine = row.findViewById(R.id.tv_goods_inventory);
        assertEquals("门店库存：150", ((TextView) row.findViewById(R.id.tv_goods_stock)).getText().toString());
        assertTrue(plantLine.getText().toString(), plantLine.getText().toString().startsWith("工厂库存："));
        assertTrue(plantLine.getHeight() > 0 && plantLine.getBottom() <= row.getHeight() - row.getPaddingBottom());
        main.findViewById(R.id.search_linear).performClick();
        SearchWareHouseGoodsActivity search = next(main, SearchWareHouseGoodsActivity.class);
        EditText key = search.findViewById(R.id.et_search_index_key);
        // the answer for 刹车片 is held at the server (its store locked, a fresh one serving the rest)
        // until 机油's goods are shown; coming late, it is not shown over them
        AppTestSupport.waitFor("the search keys", () -> search.goodsManager != null);
        Store held = StubServer.store();
        GoodsItem shown;
        synchronized (held) {
            key.setText("刹车片");
            click("搜索");
            AppTestSupport.waitFor("the first search held", () -> Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> "stub-server".equals(t.getName()) && t.getState() == Thread.State.BLOCKED));
            StubServer.reset();
            key.setText("机油");
            click("搜索");
            AppTestSupport.waitFor("the second keyword's goods",
                    () -> AppTestSupport.visibleTexts(search.getWindow().getDecorView()).contains("icon 美孚一号 全合成机油 4L"));
            // read while the first search is still held: once the store is let go its answer can come at once
            shown = search.goodsListing;
        }
        AppTestSupport.waitFor("the first search answered", () -> search.goodsListing != shown);
        AppTestSupport.idle();
        // the factory holds 40 of it, the shop 60
        assertTrue(AppTestSupport.visibleTexts(search.getWindow().getDecorView()).containsAll(List.of("icon 美孚一号 全合成机油 4L", "工厂库存：40", "门店库存：60")));
        click("icon 博世机油滤清器");
        next(search, SingleGoodsInventoryAndRecordActivity.class);
        AppTestSupport.waitFor("the good's SKUs", () -> AppTestSupport.visibleTexts().contains("标准款"));
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("工厂库存：80"));
    }

    /** From the home's goods, a SKU's stock is raised through its menu with a reason (not without a quantity); the server keeps it. */
    @Test
    public void skuStockIsAdjusted() {
        Robolectric.buildActivity(WarehouseMainActivity.class).setup();
        click("icon 博世机油滤清器");
        next(Robolectric.buildActivity(Activity.class).get(), SingleGoodsInventoryAndRecordActivity.class);
        AppTestSupport.waitFor("the good's SKUs", () -> AppTestSupport.visibleTexts().contains("工厂库存：80"));
        click("操作");
        click("增加仓库库存");
        // the server's change reasons are all listed in the dialog
        AppTestSupport.waitFor("the reasons", () -> AppTestSupport.visibleTexts().containsAll(java.util.Arrays.asList("盘点差异", "损坏报废", "退货入库")));
        click("确定");
        assertEquals("请输入增加的数量", ShadowToast.getTextOfLatestToast());
        click("盘点差异");
        EditText count = (EditText) AppTestSupport.findText("请输入增加的数量").getRootView().findViewById(R.id.et_content);
        assertNotNull(AppTestSupport.contentOf(count).getBackground()); // a box over the screen
        assertEquals(R.id.edit_select_layout, ((View) AppTestSupport.findText("其他原因").getParent()).getId()); // the own-reason row's word
        count.setText("5");
        click("确定");
        AppTestSupport.waitFor("the new stock", () -> AppTestSupport.visibleTexts().contains("工厂库存：85"));
        JsonObject stock = StubServer.store().where("plant_stock", "sku_id", "4001").stream()
                .filter(o -> "5001".equals(o.get("plant_id").getAsString())).findFirst().get();
        assertEquals("85", stock.get("stock").getAsString());
    }

    /** From the warehouse home to a shortage push for 一号仓库 with the specs dialog of 博世机油滤清器 open. */
    private static LackGoodsPushActivity openLackGoodSpecs() {
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
        click("写记录");
        AddRecordActivity add = next(main, AddRecordActivity.class);
        add.findViewById(R.id.ll_lack).performClick();
        LackGoodsPushActivity push = next(add, LackGoodsPushActivity.class);
        push.findViewById(R.id.linear_produce).performClick();
        AppTestSupport.idle();
        click("一号仓库");
        push.findViewById(R.id.linear_add_goods).performClick();
        AppTestSupport.waitFor("the goods", () -> AppTestSupport.visibleTexts().contains("已入库: 110"));
        clickIn(push, "WHSelectGoodsFragment", "icon 博世机油滤清器");
        AppTestSupport.waitFor("the specs", () -> push.getSupportFragmentManager().findFragmentByTag("whSelectGoodSpecFragment") != null);
        return push;
    }

    /** A shortage record is pushed to a warehouse with a good's quantity, and the server keeps it. */
    @Test
    public void lackRecordIsPushed() {
        LackGoodsPushActivity push = openLackGoodSpecs();
        View specs = ((DialogFragment) push.getSupportFragmentManager().findFragmentByTag("whSelectGoodSpecFragment")).getDialog().getWindow().getDecorView();
        AppTestSupport.waitFor("the SKUs", () -> AppTestSupport.findText(specs, "标准款") != null);
        EditText count = ((View) AppTestSupport.findText(specs, "标准款").getParent()).findViewById(R.id.et_count);
        count.requestFocus();
        // a count past a long's digits stops at nine, and the entry goes on
        count.setText("12345678901234567890");
        count.setText("3");
        clickIn(push, "whSelectGoodSpecFragment", "确定");
        AppTestSupport.waitFor("the good in the record", () -> AppTestSupport.findText(push.getWindow().getDecorView(), "标准款") != null);
        ((EditText) push.findViewById(R.id.editText)).setText("补货");
        push.findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitFor("the record stored", () -> push.isFinishing());
        JsonObject log = StubServer.store().table("plant_logs").get(0);
        assertEquals("3", log.get("log_type").getAsString());
        assertEquals("5001", log.get("plant_id").getAsString());
        assertEquals("补货", log.get("remark").getAsString());
        JsonObject item = StubServer.store().table("plant_log_items").get(0);
        assertEquals("4001", item.get("sku_id").getAsString());
        assertEquals("3", item.get("sku_num").getAsString());
    }

    /** A count set on a spec's number in the shortage push's spec dialog stays with that spec when its row is scrolled away and reused. */
    @Test
    public void specNumberStaysWithItsSpecWhenRowsAreReused() {
        for (int i = 1; i <= 20; i++) {
            StubServer.store().insert("skus", JsonParser.parseString("{goods_id:'3001',sku_name:'款" + i + "',first_specification_id:'1',"
                    + "first_specification_value_id:'" + (100 + i) + "',first_specification_value_name:'款" + i + "',stock_num:'10'}").getAsJsonObject());
        }
        LackGoodsPushActivity push = openLackGoodSpecs();
        View specs = ((DialogFragment) push.getSupportFragmentManager().findFragmentByTag("whSelectGoodSpecFragment")).getDialog().getWindow().getDecorView();
        AppTestSupport.waitFor("the SKUs", () -> AppTestSupport.findText(specs, "标准款") != null);
        View row = (View) AppTestSupport.findText(specs, "标准款").getParent();
        row.findViewById(R.id.tv_number).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.et_withdraw_number)).setText("7");
        number.findViewById(R.id.tv_balance_withdraw_confirm).performClick();
        AppTestSupport.idle();
        assertEquals("7", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        // scrolled down page by page to the end, each row shows its own spec's number
        RecyclerView list = (RecyclerView) row.getParent();
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            AppTestSupport.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View shown = list.getChildAt(i);
                String name = ((TextView) shown.findViewById(R.id.tv_name)).getText().toString();
                assertEquals(name, "", ((TextView) shown.findViewById(R.id.tv_number)).getText().toString());
            }
        }
    }

    /** The records open on the empty produce tab; the shortage tab, empty at first, says so, and a tap on its notice lists the plant's open shortage record with its good. */
    @Test
    public void shortageTabListsTheRecords() {
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        // the records read the plant the home stores once its profile has arrived, as a user sees it filled
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
        click("查记录");
        // the produce tab has no records: its list gives way to its empty view, not to a load failure
        AppTestSupport.waitFor("empty produce tab", () -> main.findViewById(R.id.empty_view) != null
                && ((View) main.findViewById(R.id.empty_view).getParent()).findViewById(R.id.smart_refresh_layout).getVisibility() == View.GONE);
        assertFalse(AppTestSupport.visibleTexts().toString().contains("加载失败"));
        // the plant filter's list opens on a tap of its word, not before
        AppTestSupport.waitFor("the plant filter", () -> ((RecyclerView) main.findViewById(R.id.recycler_view_filter)).getAdapter().getItemCount() > 1);
        assertFalse(AppTestSupport.visibleTexts().contains("二号工厂"));
        click(main.findViewById(R.id.tv_selectProduce));
        assertTrue(AppTestSupport.visibleTexts().contains("二号工厂"));
        // so does 入库记录's
        ((View) AppTestSupport.findText("入库记录").getParent()).performClick();
        AppTestSupport.waitFor("the write tab's plant filter", () -> main.findViewById(R.id.recyclerViewFilter) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerViewFilter)).getAdapter().getItemCount() > 1);
        View writeFilter = main.findViewById(R.id.recyclerViewFilter);
        assertFalse(writeFilter.isShown());
        click(main.findViewById(R.id.tvSelectProduce));
        assertTrue(writeFilter.isShown() && writeFilter.getHeight() > 0);
        // no shortage record yet: the shortage tab shows its notice, a tap on which reloads the list
        ((View) AppTestSupport.findText("缺货记录").getParent()).performClick();
        AppTestSupport.waitFor("empty shortage tab", () -> main.findViewById(R.id.srl_warehouse_lack_goods) != null
                && main.findViewById(R.id.srl_warehouse_lack_goods).getVisibility() == View.GONE);
        View empty = main.findViewById(R.id.rl_warehouse_lack_goods_empty);
        assertTrue(empty.getHeight() > 0 && AppTestSupport.findText(empty, "暂无数据") != null);
        JsonObject log = StubServer.store().insert("plant_logs", JsonParser.parseString("{plant_id:5001,target_plant_id:5001,user_id:1004,"
                + "user_realname:'赵德明',log_type:3,status:1,remark:'补货单',update_time:'2026-12-14 10:00:00'}").getAsJsonObject());
        StubServer.store().insert("plant_log_items", JsonParser.parseString("{log_id:" + log.get("log_id") + ",goods_id:3001,sku_id:4001,"
                + "sku_num:3,handle_count:0,status:0}").getAsJsonObject());
        click(empty);
        AppTestSupport.waitFor("the shortage record", () -> AppTestSupport.visibleTexts().contains("补货单"));
        assertTrue(AppTestSupport.visibleTexts().containsAll(List.of("处理中", "icon 博世机油滤清器")));
        // back on the home tab, its goods are still shown
        click("首页");
        AppTestSupport.waitFor("the home's goods", () -> AppTestSupport.visibleTexts().containsAll(List.of("赵德明", "icon 博世机油滤清器")));
    }

    /** The keeper opens the shortage record and receives its spec into a chosen factory; the server stocks it there. */
    @Test
    public void shortageRecordIsReceivedIntoAFactory() {
        JsonObject log = StubServer.store().insert("plant_logs", JsonParser.parseString("{plant_id:5001,target_plant_id:5001,user_id:1004,"
                + "user_realname:'赵德明',log_type:3,status:1,remark:'补货单',update_time:'2026-12-14 10:00:00'}").getAsJsonObject());
        JsonObject item = StubServer.store().insert("plant_log_items", JsonParser.parseString("{log_id:" + log.get("log_id") + ",goods_id:3001,sku_id:4001,"
                + "sku_num:3,handle_count:0,status:0}").getAsJsonObject());
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
        click("查记录");
        ((View) AppTestSupport.findText("缺货记录").getParent()).performClick();
        click("补货单");
        WarehouseWriteDetailsActivity detail = next(main, WarehouseWriteDetailsActivity.class);
        View root = detail.getWindow().getDecorView();
        AppTestSupport.waitFor("the spec", () -> AppTestSupport.findText(root, "标准款") != null);
        click(AppTestSupport.findText(root, "x3"));
        clickIn(detail, "wareHouseSelectProduceDialog", "二号工厂");
        clickIn(detail, "tipsCommonFragment", "确定");
        // the server marks the line received before the record: wait for both
        AppTestSupport.waitFor("the spec received", () -> "1".equals(item.get("status").getAsString())
                && "2".equals(log.get("status").getAsString()));
        assertEquals("3", item.get("handle_count").getAsString());
    }

    /** The keeper opens an open produce record's spec: the stock-in quantity dialog opens, and a tap on its factory row leaves it open. */
    @Test
    public void stockInQuantityDialogTakesATapOnItsFactoryRow() {
        JsonObject log = StubServer.store().insert("plant_logs", JsonParser.parseString("{plant_id:5002,target_plant_id:5001,user_id:1004,"
                + "user_realname:'赵德明',log_type:1,status:1,remark:'生产单',update_time:'2026-12-14 10:00:00'}").getAsJsonObject());
        StubServer.store().insert("plant_log_items", JsonParser.parseString("{log_id:" + log.get("log_id") + ",goods_id:3001,sku_id:4001,"
                + "sku_num:3,handle_count:0,status:0}").getAsJsonObject());
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
        click("查记录");
        click("生产单");
        WarehouseWriteDetailsActivity detail = next(main, WarehouseWriteDetailsActivity.class);
        View root = detail.getWindow().getDecorView();
        AppTestSupport.waitFor("the spec", () -> AppTestSupport.findText(root, "标准款") != null);
        click(AppTestSupport.findText(root, "0/3"));
        AppTestSupport.waitFor("the quantity dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("whGoodsWriteNumDialog") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("whGoodsWriteNumDialog");
        dialog.getDialog().findViewById(R.id.linear_category).performClick();
        AppTestSupport.idle();
        assertTrue(dialog.getDialog().isShowing());
    }

    /** A factory member completes a produce record from its row's words, then cancels it there; the server keeps both. */
    @Test
    public void produceRecordIsCompletedThenCancelled() {
        StubServer.store().where("plant_users", "user_id", "1004").get(0).addProperty("plant_id", "5002");
        JsonObject log = StubServer.store().insert("plant_logs", JsonParser.parseString("{plant_id:5002,target_plant_id:5001,user_id:1004,"
                + "user_realname:'赵德明',log_type:1,status:0,remark:'生产单',update_time:'2026-12-14 10:00:00'}").getAsJsonObject());
        StubServer.store().insert("plant_log_items", JsonParser.parseString("{log_id:" + log.get("log_id") + ",goods_id:3001,sku_id:4001,"
                + "sku_num:3,handle_count:0,status:0}").getAsJsonObject());
        Robolectric.buildActivity(WarehouseMainActivity.class).setup();
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
        click("查记录");
        AppTestSupport.waitFor("the produce record", () -> AppTestSupport.visibleTexts().contains("生产中"));
        click("生产完成");
        click("确定");
        AppTestSupport.waitFor("the record completed", () -> "1".equals(log.get("status").getAsString()));
        AppTestSupport.waitFor("the finish word gone", () -> AppTestSupport.findText("生产完成") == null);
        click("取消订单");
        click("确定");
        AppTestSupport.waitFor("the record cancelled", () -> "-1".equals(log.get("status").getAsString()));
    }

    /** The organisation screen opened from the home lists the keeper's plant under its stage tab and leaves its loading view, even when the server answers before the screen is first laid out. */
    @Test
    public void organisationShowsThePlants() {
        JsonObject member = StubServer.store().insert("plant_users", JsonParser.parseString("{user_id:1002,plant_id:5001,role_id:3,"
                + "role_name:'仓库员工',realname:'钱小二',phone:'13800000002',status:1}").getAsJsonObject());
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
        main.findViewById(R.id.org_structure_relative).performClick();
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        ActivityController<OrgStructureMainActivity> controller = Robolectric.buildActivity(OrgStructureMainActivity.class, intent).create();
        AppTestSupport.waitFor("the organisation", () -> controller.get().fragments != null);
        OrgStructureMainActivity org = controller.start().resume().visible().get();
        AppTestSupport.waitFor("the plant", () -> AppTestSupport.visibleTexts(org.getWindow().getDecorView()).containsAll(List.of("仓库", "一号仓库")));
        // the page leaves its loading view once the organisation is in
        assertFalse(AppTestSupport.visibleTexts(org.getWindow().getDecorView()).contains("加载中…"));

        // a member removed on his page leaves the plant's staff list
        click(AppTestSupport.findText(org.getWindow().getDecorView(), "一号仓库"));
        click(AppTestSupport.findText(org.getWindow().getDecorView(), "钱小二"));
        Intent open = shadowOf(org).peekNextStartedActivityForResult().intent;
        EmployeesMangerActivity staff = next(org, EmployeesMangerActivity.class);
        staff.findViewById(R.id.tv_delete_employees).performClick();
        clickIn(staff, "tipsCommonFragment", "确定");
        AppTestSupport.waitFor("the member removed", () -> "-1".equals(member.get("status").getAsString()) && staff.isFinishing());
        shadowOf(org).receiveResult(open, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        AppTestSupport.waitFor("the staff list reloaded", () -> !AppTestSupport.visibleTexts(org.getWindow().getDecorView()).contains("钱小二"));
        assertTrue(AppTestSupport.visibleTexts(org.getWindow().getDecorView()).contains("赵德明"));
    }

    /** A new member's department without a plant (发货) leaves his plant unpicked, so he is not added. */
    @Test
    public void departmentWithoutPlantsLeavesThePlantUnpicked() {
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
        main.findViewById(R.id.org_structure_relative).performClick();
        OrgStructureMainActivity org = next(main, OrgStructureMainActivity.class);
        AppTestSupport.waitFor("the organisation", () -> org.fragments != null);
        org.findViewById(R.id.add_persion_tv).performClick();
        AddOrgMembersActivity add = next(org, AddOrgMembersActivity.class);
        AppTestSupport.waitFor("the options", () -> add.findViewById(R.id.rl_depart_level1).hasOnClickListeners());
        click(add.findViewById(R.id.rl_depart_level1));
        clickIn(add, "commonListDialog", "仓库");
        assertEquals("一号仓库", ((TextView) add.findViewById(R.id.tv_depart02)).getText().toString());
        click(add.findViewById(R.id.rl_depart_level1));
        // the sheet shows two rows: 发货, the third, is scrolled to
        ((ListView) ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("commonListDialog"))
                .getDialog().findViewById(R.id.list_view_content)).setSelection(2);
        click("发货");
        assertEquals("", ((TextView) add.findViewById(R.id.tv_depart02)).getText().toString());

        ((EditText) add.findViewById(R.id.et_employees_name)).setText("孙小三");
        ((EditText) add.findViewById(R.id.et_employees_phone)).setText("13800000009");
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请选择分部", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.store().table("plant_users").size());
    }

    /** Taps on the keeper's row and on the plant before his profile has come open nothing. */
    @Test
    public void tapsBeforeTheProfileOpenNothing() {
        WarehouseMainActivity main;
        // the server holds its answers (its store locked) while the taps are made
        synchronized (StubServer.store()) {
            main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
            AppTestSupport.idle();
            main.findViewById(R.id.user_info_linear).performClick();
            main.findViewById(R.id.tv_plant).performClick();
        }
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
    }

    /** The keeper's own staff page shows the member's department, plant and job. */
    @Test
    public void staffPageShowsTheMember() {
        WarehouseMainActivity main = Robolectric.buildActivity(WarehouseMainActivity.class).setup().get();
        AppTestSupport.waitFor("the home", () -> AppTestSupport.visibleTexts().contains("赵德明"));
        main.findViewById(R.id.user_info_linear).performClick();
        EmployeesMangerActivity staff = next(main, EmployeesMangerActivity.class);
        List<String> texts = AppTestSupport.visibleTexts(staff.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("资料设置", "赵德明", "13800000004", "仓库", "一号仓库", "系统管理员")));
    }
}
