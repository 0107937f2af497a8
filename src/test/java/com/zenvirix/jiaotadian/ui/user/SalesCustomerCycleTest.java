/*
 * Follows the salesman from finding a customer to the chat, and from the shared pool to its
 * give-up record, against the stub server. setUp only starts fresh and accepts the agreement; each
 * test logs in as the salesman itself, and the pool test does so after seeding the store. Each hop
 * takes the activity's next started intent, asserts its target and extras, and builds the next
 * activity from that same intent. That way the extras one screen writes are the ones the next
 * screen receives. tearDown dismisses any dialog the shared DialogManager still holds and idles,
 * so nothing carries into the next test.
 */
package com.zenvirix.jiaotadian.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.albetia.hhbaseutils.DialogManager;
import com.google.gson.JsonObject;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.CustomerPoolActivity;
import com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The salesman's customer screens that open the chat: a customer found by phone, and the shared pool.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesCustomerCycleTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    @After
    public void tearDown() {
        DialogManager.getInstance().dismissDialog();
        AppTestSupport.idle();
    }

    /** The salesman finds a customer by phone and opens the customer's info page. */
    @Test
    public void customerIsFoundAndItsInfoShown() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        // The buyer's phone is submitted through the search editor action, as the keyboard would
        // send it.
        list.searchEdit.setText("13800000001");
        list.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor("search result", () -> list.recyclerView.getChildCount() > 0);
        assertNotNull(AppTestSupport.findText(list.recyclerView, "13800000001"));
        // The first row is the found buyer, and clicking it must start the info page for customer
        // 1001.
        list.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra(CustomerInfoDialogFragment.CUSTOMER_ID_KEY));
        // Built from the started intent, so the info page loads the customer the list passed.
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class, next).setup().get();
        View page = info.findViewById(R.id.fl_customer_content);
        AppTestSupport.waitFor("customer info", () -> AppTestSupport.findText(page, "买家小王") != null);
        assertNotNull(AppTestSupport.findText(page, "13800000001"));
        // the customer's card opens the chat with the customer
        ((View) AppTestSupport.findText(info.getWindow().getDecorView(), "联系客户").getParent()).performClick();
        // peek leaves the intent queued, so the wait can poll it; getNext below then takes it for
        // the checks.
        AppTestSupport.waitFor("chat", () -> shadowOf(info).peekNextStartedActivity() != null);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(com.zenvirix.jiaotadian.ui.ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat room id must equal the customer's id, 1001.
        assertEquals("1001", chat.getStringExtra(com.zenvirix.jiaotadian.ui.ChatActivity.EXTRA_CHAT_ROOM_ID));
    }

    /** A customer of the shared pool is listed; a tap opens who gave the customer up and why. */
    @Test
    public void poolCustomerOpensGiveUpRecord() {
        // A buyer with an empty salesman_id is unowned, which is the state the pool with type "2"
        // lists.
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "1077");
        user.addProperty("phone", "13900000077");
        user.addProperty("nick_name", "公海客户");
        user.addProperty("role", "buyer");
        user.addProperty("salesman_id", "");
        user.addProperty("reg_time", "2026-11-01 09:00:00");
        StubServer.store().insert("users", user);
        // An earlier give-up record for that phone, by salesman 1009 with reason id 2. The record
        // page therefore has one row before the test adds its own.
        JsonObject log = new JsonObject();
        log.addProperty("salesman_id", "1009");
        log.addProperty("salesman_tel", "13800000009");
        log.addProperty("salelsman_name", "销售小刘");
        log.addProperty("user_id", "1077");
        log.addProperty("phone", "13900000077");
        log.addProperty("abandon_id", "2");
        log.addProperty("abandon_cause", "联系不上");
        log.addProperty("abandon_remark", "");
        log.addProperty("update_time", "2026-12-01 10:00:00");
        StubServer.store().insert("abandon_logs", log);
        // Logs in only after both rows are in the store.
        AppTestSupport.login(AppTestSupport.SALESMAN);
        Intent intent = new Intent(AppTestSupport.app(), CustomerPoolActivity.class);
        intent.putExtra(CustomerPoolActivity.EXTRA_TYPE, "2");
        CustomerPoolActivity pool = Robolectric.buildActivity(CustomerPoolActivity.class, intent).setup().get();
        AppTestSupport.waitFor("pool", () -> AppTestSupport.findText("13900000077") != null);
        ((View) AppTestSupport.findText("13900000077").getParent()).performClick();
        Intent next = shadowOf(pool).getNextStartedActivity();
        assertEquals(CustomerGiveUpActivity.class.getName(), next.getComponent().getClassName());
        // The pool passes the customer's phone as the extra the give-up page is started with.
        assertEquals("13900000077", next.getStringExtra("phone"));
        CustomerGiveUpActivity giveUp = Robolectric.buildActivity(CustomerGiveUpActivity.class, next).setup().get();
        View root = giveUp.getWindow().getDecorView();
        // The record row renders the cause followed by a space, so the exact match includes the
        // trailing space.
        AppTestSupport.waitFor("give-up record", () -> AppTestSupport.findText(root, "联系不上 ") != null);
        assertNotNull(AppTestSupport.findText(root, "销售小刘 13800000009"));

        // the salesman gives the pool customer up too: logged under him, and the button says so
        giveUp.findViewById(R.id.tv_customer_give_up).performClick();
        AppTestSupport.waitFor("reasons", () -> AppTestSupport.findText("联系不上") != null);
        ((View) AppTestSupport.findText("联系不上").getParent()).performClick();
        // Confirms the chosen reason with the button in the same window as the reason list.
        AppTestSupport.findText("联系不上").getRootView().findViewById(R.id.confirm_make_contract_btn).performClick();
        AppTestSupport.waitFor("confirm", () -> AppTestSupport.findText("确定要放弃处理吗？") != null);
        // Accepting the confirmation dialog sends the give-up.
        AppTestSupport.findText("确定要放弃处理吗？").getRootView().findViewById(R.id.hh_tv_dialog_positive).performClick();
        AppTestSupport.waitFor("own record", () -> AppTestSupport.findText(root, "销售小张 13800000003") != null);
        assertEquals("已放弃", ((android.widget.TextView) giveUp.findViewById(R.id.tv_customer_give_up)).getText().toString());
        // Index 1 is the phone's second record, after the seeded one from 1009; it must carry
        // 1003, the logged-in salesman.
        assertEquals("1003", StubServer.store().where("abandon_logs", "phone", "13900000077").get(1).get("salesman_id").getAsString());
    }
}
