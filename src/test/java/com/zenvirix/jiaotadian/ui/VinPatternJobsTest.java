/*
 * Covers the foot-mat pattern jobs under Robolectric against the stub server, with the buyer
 * logged in by setUp. One test goes from the entry screen through the request form to the success
 * screen and its two buttons, the other lists a pattern order, opens its chat and cancels it with
 * a reason. Screens are chained by nextStarted, which pops the application's next started intent,
 * and each next activity is built from that intent. Results are checked in the stub's board_orders
 * table.
 */
package com.zenvirix.jiaotadian.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.TextSanitizer;
import com.zenvirix.jiaotadian.ui.user.PlateTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The foot-mat patterns (requesting one, my pattern orders) against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class VinPatternJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    static Intent nextStarted() {
        // Pops the intent; the waits below use peekNextStartedActivity so that polling does not
        // consume it before it is read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** From the pattern entry, a request is stored as a pending order and the success screen opens. */
    @Test
    public void patternRequestIsCommitted() {
        NewFootPadVersionActivity entry = Robolectric.buildActivity(NewFootPadVersionActivity.class).setup().get();
        entry.findViewById(R.id.tv_commit_foot_pad_version).performClick();
        FootPadVersionActivity form = Robolectric.buildActivity(FootPadVersionActivity.class, nextStarted()).setup().get();
        // The free-count line shows once the form's server data has loaded, so the text is entered
        // only after it.
        AppTestSupport.waitFor("the free count", () -> AppTestSupport.visibleTexts().contains("您当前还有1次免费获取版型的资格"));
        ((EditText) form.findViewById(R.id.et_new_foot_pad_version)).setText("大众朗逸2022款 全包围脚垫");
        form.findViewById(R.id.tv_commit_foot_pad_version).performClick();
        AppTestSupport.waitFor("the success screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent success = nextStarted();
        assertEquals(FootPadVersionSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Takes row 0, so this request must be the first board order in the stub's store after the
        // fresh start.
        JsonObject order = StubServer.store().table("board_orders").get(0);
        assertEquals("大众朗逸2022款 全包围脚垫", order.get("order_detail").getAsString());
        // A new request is stored with state "0", the pending state the test's description names.
        assertEquals("0", order.get("order_state").getAsString());

        // the success page's buttons: another request, or my pattern orders
        FootPadVersionSuccessActivity page = Robolectric.buildActivity(FootPadVersionSuccessActivity.class, success).setup().get();
        ((View) AppTestSupport.findText(page.getWindow().getDecorView(), "继续获取版型").getParent()).performClick();
        assertEquals(FootPadVersionActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A fresh success page is built from the same intent so the second button is clicked on a
        // page that hasn't already started another screen.
        page = Robolectric.buildActivity(FootPadVersionSuccessActivity.class, success).setup().get();
        ((View) AppTestSupport.findText(page.getWindow().getDecorView(), "查看我的版型订单").getParent()).performClick();
        assertEquals(PlateTypeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** My pending pattern order is listed, opens a chat with my salesman and can be cancelled with a reason. */
    @Test
    public void patternOrderIsCancelled() {
        TextSanitizer.sanitize("大众朗逸2022款 全包围脚垫");
        PlateTypeActivity orders = Robolectric.buildActivity(PlateTypeActivity.class).setup().get();
        // No order is inserted here, so the listed order comes from what the stub server holds
        // after the fresh start.
        AppTestSupport.waitFor("the order", () -> AppTestSupport.visibleTexts().contains("大众朗逸2022款 全包围脚垫"));
        orders.findViewById(R.id.tv_btn_chat).performClick();
        AppTestSupport.waitFor("the chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent names the order's store user under ChatActivity.EXTRA_STORE_USER_ID.
        assertEquals("1003", chat.getStringExtra(ChatActivity.EXTRA_STORE_USER_ID));

        orders.findViewById(R.id.tv_btn_cancel).performClick();
        AppTestSupport.idle();
        // The cancel dialog is taken to be the newest window shown.
        View dialog = AppTestSupport.windows().get(AppTestSupport.windows().size() - 1);
        ((EditText) dialog.findViewById(R.id.edit_dialog_contentTv)).setText("尺寸不对");
        dialog.findViewById(R.id.edit_dialog_rightTv).performClick();
        // Cancelling with a reason sets the order's state to "4" on the server and keeps the typed
        // reason as cancel_remark.
        AppTestSupport.waitFor("the cancel", () -> "4".equals(StubServer.store().table("board_orders").get(0)
                .get("order_state").getAsString()));
        assertEquals("尺寸不对", StubServer.store().table("board_orders").get(0).get("cancel_remark").getAsString());
    }
}
