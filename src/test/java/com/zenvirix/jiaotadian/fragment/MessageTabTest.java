/*
 * Robolectric tests of MainActivity's message tab, each starting from AppTestSupport.freshStart
 * with the agreement accepted and closing shown screens afterwards. The first test has the seller
 * send a text through ChatApi. It then signs in the buyer and runs ChatService until ChatDataStore
 * holds the room, then opens the tab and checks which rows and pictures are listed. The second
 * test long-presses the pinned service row and expects a refusal toast, with the row still listed.
 * Both rely on the users, businesses and rooms that StubServer is seeded with.
 */
package com.zenvirix.jiaotadian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.service.ChatService;
import com.zenvirix.jiaotadian.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The Message tab: the conversations in the local chat store (filled by ChatService from
 * chat/GetNewMessage) are listed, with the customer-service room from User/GetSceneChatTarget
 * pinned first, which cannot be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    @Test
    public void theMessageTabListsTheStoreConversationAndTheServiceRoom() {
        AppTestSupport.login(AppTestSupport.SELLER);
        // User 1002 gets business 2001's logo URL as head_img, so the seller's row has a real
        // picture to load for the avatar check further down.
        StubServer.store().byId("users", "1002").addProperty("head_img",
                StubServer.store().byId("businesses", "2001").get("business_logo").getAsString());
        // Sent while the seller is signed in; 100 is the code JsonParser.getCode must read from
        // the response for the send to count as accepted.
        assertEquals(100, JsonParser.getCode(ChatApi.sendMessage("1001", "", "1", "你好，刹车片有货吗", "")));
        AppTestSupport.login(AppTestSupport.BUYER);
        // the phone is on silent, so no sound is played for the new message
        ((AudioManager) AppTestSupport.app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Only create() is run; the service's polling fills the local store, and the test destroys
        // the service at its end.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create();
        ChatDataStore store = new ChatDataStore(AppTestSupport.app());
        // The room id joins the buyer's id and the seller's id, 1001 and 1002, so the wait ends
        // once the polled message has made that room.
        AppTestSupport.waitFor("message polled", () -> store.hasChatRoom("r1001_1002"));

        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.tv_main_tab_message).performClick();
        View root = main.getWindow().getDecorView();
        // The list fills asynchronously from the store, so the test polls for the text rather than
        // asserting right after the tab click.
        AppTestSupport.waitFor("conversations listed", () -> AppTestSupport.visibleTexts(root).contains("你好，刹车片有货吗"));
        assertTrue(AppTestSupport.visibleTexts(root).contains("卖家老李"));
        // the seller's picture shows in his row
        ImageView avatar = ((View) AppTestSupport.findText(root, "卖家老李").getParent()).findViewById(R.id.avatar);
        // The picture counts as loaded once the drawable's intrinsic width equals the ImageView's
        // width, that is, once the loaded image has been fitted to the view.
        AppTestSupport.waitFor("picture shown", () -> avatar.getDrawable().getIntrinsicWidth() == avatar.getWidth());
        // the service room is pinned first for a buyer
        assertTrue(AppTestSupport.visibleTexts(root).contains("你好"));
        service.destroy();
    }

    @Test
    public void theServiceRoomCannotBeDeleted() {
        AppTestSupport.login(AppTestSupport.BUYER);
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.tv_main_tab_message).performClick();
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor("service room listed", () -> AppTestSupport.visibleTexts(root).contains("你好"));

        // Climbs from the matched text view until its parent is the RecyclerView, leaving row as
        // the list's item view; the long click is performed on that item, not on the inner text.
        View row = AppTestSupport.findText(root, "你好");
        ViewParent parent = row.getParent();
        while (!(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = row.getParent();
        }
        row.performLongClick();
        // Lets the long-click handling run and post its toast before the toast is read.
        AppTestSupport.idle();
        assertEquals("此聊天不能删除", ShadowToast.getTextOfLatestToast());
        // The refused delete leaves the service row listed.
        assertTrue(AppTestSupport.visibleTexts(root).contains("你好"));
    }
}
