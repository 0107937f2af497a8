/*
 * Robolectric test of HTTP chat that runs on a plain Application, so it starts StubServer and
 * initialises SessionHolder and MMKV itself. It signs in the seller through ApiClient2 to send a
 * text, then signs in the buyer and stores the buyer's id locally. Next it creates ChatService and
 * polls ChatDataStore until the message appears in room r1001_1002. The private waitFor drives the
 * main looper while it waits, so work the service posts there gets to run.
 */
package com.zenvirix.jiaotadian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.network.SessionHolder;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * HTTP chat: a text that the seller sends through chat/SendMsg reaches the buyer's local
 * chat store through ChatService polling chat/GetNewMessage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatServiceTest {

    /**
     * Robolectric's application for the current test, set in startServer before each test.
     */
    private Application app;

    @Before
    public void startServer() {
        StubServer.start();
        // Reset right after start, so every test begins from the server's seeded data whatever
        // earlier tests changed.
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        // what AlbetiaApplication.onCreate does first
        SessionHolder.init(app);
        MMKV.initialize(app);
    }

    @Test
    public void aTextFromTheSellerArrivesInTheBuyersStore() throws Exception {
        // the seller (1002) signs in and writes to the buyer (1001)
        assertEquals(100, JsonParser.getCode(ApiClient2.login("13800000002", "123456", "")));
        assertEquals(100, JsonParser.getCode(ChatApi.sendMessage("1001", "", "1", "你好，刹车片有货吗", "")));

        // the buyer signs in; LoginActivity then starts ChatService
        assertEquals(100, JsonParser.getCode(ApiClient2.login("13800000001", "123456", "")));
        // The buyer's id is saved as the local user_id before the service is created, since no
        // login screen runs here to keep it.
        UserUtils.saveUserValue(app, "user_id", "1001");
        // the phone is on silent, so no sound is played for the new message
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create();

        ChatDataStore store = new ChatDataStore(app);
        // Waits up to ten seconds for the polled message to be stored in the buyer and seller's
        // room.
        waitFor(() -> !store.listRoomMessages("r1001_1002", "").isEmpty());
        List<ChatMessage> messages = store.listRoomMessages("r1001_1002", "");
        // The first message listed in the room carries the seller's text.
        assertEquals("你好，刹车片有货吗", messages.get(0).getMsgContent());
        assertTrue(store.hasChatRoom("r1001_1002"));
        service.destroy();
    }

    /**
     * Re-checks the condition every 20 ms for up to 10 000 ms, idling the main looper each round
     * so callbacks posted there run. If the condition is true at once, the loop never runs. The
     * final assertion fails the test once the deadline has passed with the condition still false.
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
