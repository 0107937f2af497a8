/*
 * Checks the chat report screen against the stub server without the app's own Application class.
 * startServer starts and resets the stub server, then sets up SessionHolder and MMKV by hand
 * before any activity is built. The test opens the screen for room r1_2 and waits for the four
 * reasons to load. It picks the second reason, types the text, and confirms through the tips
 * dialog. It then reads the newest row of the chat_reports table and waits for the confirmation
 * dialog.
 */
package com.zenvirix.jiaotadian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.network.SessionHolder;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * Report a chat — the reasons come from chat/GetComplainCause, the report reaches
 * chat/Complain with the room, the chosen reason and the text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatReportActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
        // reset after start gives each test empty stub tables, so the reports table is read from
        // an empty start.
        StubServer.reset();
        // what AlbetiaApplication.onCreate does first
        SessionHolder.init(RuntimeEnvironment.getApplication());
        // Both are set up here, as in the application's startup, so the activity finds them ready.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aReportWithReasonAndTextReachesTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatReportActivity.class);
        intent.putExtra("room_code", "r1_2");
        ChatReportActivity activity = Robolectric.buildActivity(ChatReportActivity.class, intent).setup().get();

        RecyclerView reasons = activity.findViewById(R.id.recycler_view);
        // The adapter count is 4 once chat/GetComplainCause has been answered.
        waitFor(() -> reasons.getAdapter().getItemCount() == 4);
        // The list is measured and laid out at 1080x1920 so that view holders exist; without this,
        // findViewHolderForAdapterPosition would give null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1920);
        TextView second = reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_category_name);
        assertEquals("虚假广告", second.getText().toString());
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();

        ((TextView) activity.findViewById(R.id.et_content)).setText("一直发广告");
        activity.navLayout.performClick();
        // Idling commits the dialog fragment, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tipsCommonFragment");
        assertNotNull("confirm dialog shown", prompt);
        prompt.getDialog().findViewById(R.id.confirm_btn).performClick();

        waitFor(() -> !StubServer.store().table("chat_reports").isEmpty());
        List<JsonObject> reports = StubServer.store().table("chat_reports");
        // The newest row is the one this report added.
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("r1_2", report.get("room_code").getAsString());
        // The second reason in the list is expected to be sent as type 2.
        assertEquals("2", report.get("type").getAsString());
        assertEquals("一直发广告", report.get("remark").getAsString());
        // A confirmation dialog must show after the report is stored.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("confirmFragmentDialog") != null);
    }

    /**
     * Polls for up to 10 seconds of real time, draining the main looper between checks so that
     * posted callbacks and results handed to the main thread can run. The 20 ms sleep gives
     * background threads time to work, and the final assert fails the test if the deadline passes
     * first.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
