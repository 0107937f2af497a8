/*
 * Drives the chat screens end to end against the stub server, with the seeded buyer, seller and
 * salesman accounts. setUp has the seller send one text to the buyer. It starts ChatService until
 * that room is in the local store, then opens the main screen on the Message tab, so every test
 * begins with one listed conversation. The tests then open ChatActivity from the list, from goods
 * extras or from the search screen. They send texts, cards and remarks, and read the result back
 * through ChatApi as the other user. tearDown destroys whatever screen a test left in screen, then
 * the main screen and the service.
 */
package com.zenvirix.jiaotadian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.service.ChatService;
import com.zenvirix.jiaotadian.ui.maingoods.ChatSelectGoodsActivity;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.StubServer;

/**
 * HTTP chat: a conversation of the Message tab opens the chat screen, which loads
 * the room's history (chat/GetChatMsgHistory) and sends texts (chat/SendMsg); the chat search
 * lists the rooms of chat/GetRoomHistory and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Created in setUp and destroyed last in tearDown. Its polling is what brings the seller's
     * text into the chat store.
     */
    private ServiceController<ChatService> service;
    private ActivityController<MainActivity> main;
    /**
     * The chat or search screen a test opened, or null. A test that destroys its screen itself
     * sets this to null so tearDown does not destroy it twice.
     */
    private ActivityController<?> screen;

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        // the seller writes to the buyer; the buyer's ChatService polls it into the chat store
        AppTestSupport.login(AppTestSupport.SELLER);
        // Sent while the seller is logged in. Code 100 is asserted so that a refused send fails
        // setUp here rather than in a later wait.
        assertEquals(100, JsonParser.getCode(ChatApi.sendMessage("1001", "", "1", "你好，刹车片有货吗", "")));
        AppTestSupport.login(AppTestSupport.BUYER);
        ((AudioManager) AppTestSupport.app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        service = Robolectric.buildService(ChatService.class).create();
        ChatDataStore store = new ChatDataStore(AppTestSupport.app());
        // The Message tab is opened only after room r1001_1002 is stored, so the conversation list
        // has the room to show.
        AppTestSupport.waitFor("message polled", () -> store.hasChatRoom("r1001_1002"));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_main_tab_message).performClick();
        AppTestSupport.waitFor("conversations listed",
                () -> AppTestSupport.visibleTexts(main.get().getWindow().getDecorView()).contains("你好，刹车片有货吗"));
    }

    @After
    public void tearDown() {
        // the chat screen's poll and receipt timers stop with it
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        main.pause().stop().destroy();
        service.destroy();
    }

    @Test
    public void theBuyerReadsTheSellersTextAndAnswersTwice() {
        View row = AppTestSupport.findText(main.get().getWindow().getDecorView(), "你好，刹车片有货吗");
        // Climbs from the text view to the RecyclerView's direct child, which is the row that
        // takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View clicked = row;
        // a click right after another test's may fall in ButterKnife's shared debounce: click until a screen opens
        AppTestSupport.waitFor("chat opened", () -> {
            // Clicks only while nothing has started, so a debounced click is retried but a
            // successful one is not repeated.
            if (shadowOf(main.get()).peekNextStartedActivity() == null) {
                clicked.performClick();
            }
            return shadowOf(main.get()).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent, unlike the peek used in the wait. The same
        // intent is kept to reopen the chat later.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, opened).setup();
        screen = chat;
        View root = chat.get().getWindow().getDecorView();
        // The history page must be shown before sending. A text sent earlier could be dropped when
        // the page replaces the list.
        historyShown(root);

        EditText input = root.findViewById(R.id.menu_popup_edit);
        input.setText("有货，今天发");
        root.findViewById(R.id.menu_popup_text_send).performClick();
        AppTestSupport.waitFor("reply shown", () -> AppTestSupport.visibleTexts(root).contains("有货，今天发"));
        // the menu takes a second text once the first is answered
        input.setText("顺丰包邮");
        root.findViewById(R.id.menu_popup_text_send).performClick();
        AppTestSupport.waitFor("second reply shown", () -> AppTestSupport.visibleTexts(root).contains("顺丰包邮"));
        // opened again, the chat loads its history oldest first
        chat.pause().stop().destroy();
        screen = Robolectric.buildActivity(ChatActivity.class, opened).setup();
        View again = ((ChatActivity) screen.get()).getWindow().getDecorView();
        AppTestSupport.waitFor("history shown again", () -> AppTestSupport.visibleTexts(again).contains("顺丰包邮"));
        List<String> texts = AppTestSupport.visibleTexts(again);
        // indexOf gives -1 for a missing text, but all three texts were waited for, so this
        // compares their real positions in oldest-first order.
        assertTrue(texts.toString(), texts.indexOf("你好，刹车片有货吗") < texts.indexOf("有货，今天发")
                && texts.indexOf("有货，今天发") < texts.indexOf("顺丰包邮"));

        // the seller finds both answers in the room
        AppTestSupport.login(AppTestSupport.SELLER);
        // Read as the seller with start "0" and page size 10. The room's history must hold both of
        // the buyer's replies.
        String history = ChatApi.getChatMsgHistory("0", 10, "r1001_1002", "", "");
        assertTrue(history, history.contains("有货，今天发") && history.contains("顺丰包邮"));
    }

    @Test
    public void theBuyerWritesToHisSalesmanFromThePinnedServiceRoom() {
        View row = AppTestSupport.findText(main.get().getWindow().getDecorView(), "你好");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View clicked = row;
        // a click right after another test's may fall in ButterKnife's shared debounce: click until a screen opens
        AppTestSupport.waitFor("chat opened", () -> {
            if (shadowOf(main.get()).peekNextStartedActivity() == null) {
                clicked.performClick();
            }
            return shadowOf(main.get()).peekNextStartedActivity() != null;
        });
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, opened).setup();
        screen = chat;
        View root = chat.get().getWindow().getDecorView();
        // the room's history page is answered (empty: nothing new shows) before the text is sent
        AppTestSupport.waitFor("history answered", () -> chat.get().customerUserId != null);

        ((EditText) root.findViewById(R.id.menu_popup_edit)).setText("请问怎么开发票");
        root.findViewById(R.id.menu_popup_text_send).performClick();
        AppTestSupport.waitFor("text shown", () -> AppTestSupport.visibleTexts(root).contains("请问怎么开发票"));
        AppTestSupport.login(AppTestSupport.SALESMAN);
        // The text lands in room r1001_1003 and is read back as the salesman, not as the seller of
        // room r1001_1002.
        assertTrue(ChatApi.getChatMsgHistory("0", 10, "r1001_1003", "", "").contains("请问怎么开发票"));
    }

    @Test
    public void theGoodsDetailsCardIsSentToTheStore() {
        // the extras the goods detail's contact button gives
        Intent intent = new Intent(AppTestSupport.app(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, "1002");
        intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, "卖家老李");
        intent.putExtra(ChatActivity.EXTRA_GOODS_IMAGE_URL, "img/g3001.png");
        intent.putExtra(ChatActivity.EXTRA_GOODS_NAME, "博世机油滤清器");
        intent.putExtra(ChatActivity.EXTRA_GOODS_ID, "3001");
        // The price is passed as a range of two equal prices, in the same form as the other extras
        // the goods detail sends.
        intent.putExtra(ChatActivity.EXTRA_GOODS_PRICE, "35.00~35.00");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screen = chat;
        View root = chat.get().getWindow().getDecorView();
        // the earlier conversation with the store is loaded by the store's user id
        historyShown(root);
        // The goods name is shown from the extras as the card preview before anything is sent.
        assertTrue(AppTestSupport.visibleTexts(root).contains("博世机油滤清器"));

        root.findViewById(R.id.tv_send_goods_card).performClick();
        // The goods panel turning GONE is the sign the test waits on that the card was sent.
        AppTestSupport.waitFor("card sent", () -> root.findViewById(R.id.ll_goods).getVisibility() == View.GONE);
        AppTestSupport.login(AppTestSupport.SELLER);
        // Polled as the seller, because the server may store the card after the panel has already
        // been hidden.
        AppTestSupport.waitFor("card stored", () -> ChatApi.getChatMsgHistory("0", 10, "r1001_1002", "", "").contains("博世机油滤清器"));
    }

    @Test
    public void twoGoodsPickedInTheChatAreSentAsCardsWithTheirPrices() {
        // what LoginActivity stores from the login's check: the seeded buyer may see prices
        LoginChecker.setPermissionInfo(1);
        Intent intent = new Intent(AppTestSupport.app(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, "1002");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screen = chat;
        View root = chat.get().getWindow().getDecorView();
        historyShown(root);
        clickMenu(root, "商品");
        // getNextStartedActivityForResult keeps the request along with the intent. receiveResult
        // later needs it to route the picker's result back to the chat.
        Intent pick = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
        ActivityController<ChatSelectGoodsActivity> picker = Robolectric.buildActivity(ChatSelectGoodsActivity.class, pick).setup();
        View pickerRoot = picker.get().getWindow().getDecorView();
        ((EditText) pickerRoot.findViewById(R.id.search_ed)).setText("机油");
        pickerRoot.findViewById(R.id.tv_search).performClick();
        RecyclerView list = pickerRoot.findViewById(R.id.rv_common_list);
        // Each pair is a goods name and the sell price its row must show.
        for (String[] goods : new String[][]{{"博世机油滤清器", "¥35.00"}, {"美孚一号 全合成机油 4L", "¥328.00"}}) {
            AppTestSupport.waitFor(goods[0] + " listed", () -> {
                // the rows are tall: the list is scrolled down to the next one
                list.scrollBy(0, 200);
                return AppTestSupport.visibleTexts(pickerRoot).contains(goods[0]);
            });
            // The name's direct parent is the row that holds both the price text and the rl_root
            // click target.
            View row = (View) AppTestSupport.findText(pickerRoot, goods[0]).getParent();
            // the row shows the sell price beside the struck list price
            assertTrue(AppTestSupport.visibleTexts(row).toString(), AppTestSupport.visibleTexts(row).contains(goods[1]));
            row.findViewById(R.id.rl_root).performClick();
        }
        pickerRoot.findViewById(R.id.send_linear).performClick();
        // Send must finish the picker. Its result code and intent are then handed to the chat by
        // hand, because the two activities were built separately.
        assertTrue(picker.get().isFinishing());
        shadowOf(chat.get()).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        AppTestSupport.waitFor("both cards stored with their prices", () -> {
            String history = ChatApi.getChatMsgHistory("0", 10, "r1001_1002", "", "");
            return history.contains("博世机油滤清器") && history.contains("美孚一号") && history.contains("35.00") && history.contains("328.00");
        });
        // the chat shows each card with its price on a line of its own
        AppTestSupport.waitFor("cards shown", () -> AppTestSupport.findText(root, "美孚一号 全合成机油 4L") != null);
        TextView price = ((View) AppTestSupport.findText(root, "美孚一号 全合成机油 4L").getParent()).findViewById(R.id.tv_product_price);
        // The height check requires the price line to be laid out at least one text line tall, not
        // squeezed to nothing.
        assertTrue(price.getText() + " " + price.getHeight(), price.getText().toString().startsWith("¥328.00") && price.getHeight() >= price.getLineHeight());
    }

    @Test
    public void pullingDownShowsTheOlderMessagesOnce() {
        // 14 messages with the seller's first: the buyer's 第2条 to 第14条, a second apart (pages are keyed by send time)
        List<String> sent = new ArrayList<>(List.of("你好，刹车片有货吗"));
        // sent.get(i - 1) is the text just added, so list index equals message order. Index 0 is
        // the seller's text and index i - 1 is 第i条.
        for (int i = 2; i <= 14; i++) {
            // Spaces the sends one second apart, because history pages are keyed by send time.
            AppTestSupport.runFor(1000);
            sent.add("第" + i + "条");
            assertEquals(100, JsonParser.getCode(ChatApi.sendMessage("1002", "", "1", sent.get(i - 1), "")));
        }
        Intent intent = new Intent(AppTestSupport.app(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, "1002");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screen = chat;
        List<ChatMessage> shown = chat.get().messages;
        // The first page holds 10 of the 14 messages, leaving the four oldest for the pull-down.
        AppTestSupport.waitFor("newest page shown", () -> shown.size() == 10);
        chat.get().refreshLayout.autoRefresh();
        // Waiting for at least 14 lets the wait stop as soon as the older page arrives.
        // assertEquals then rejects duplicates or wrong order.
        AppTestSupport.waitFor("older page shown", () -> shown.size() >= 14);
        // Matching the full sent list proves oldest-first order, and that each message is shown
        // exactly once after the pull.
        assertEquals(sent, shown.stream().map(ChatMessage::getMsgContent).collect(Collectors.toList()));
        // scrolled up, the list shows the oldest
        chat.get().messageList.scrollToPosition(0);
        // RefreshState.None shows the pull has settled. The first two texts being visible shows
        // the scroll reached the top.
        AppTestSupport.waitFor("oldest shown", () -> chat.get().refreshLayout.getState() == RefreshState.None
                && AppTestSupport.visibleTexts(chat.get().getWindow().getDecorView()).containsAll(sent.subList(0, 2)));
    }

    /**
     * Waits for the room's history page (chat/GetChatMsgHistory), which brings the room's name as
     * the title. The 1 s poll may show the stored copy of the seller's text before it: a text sent
     * then is dropped when the page, asked for before the send, replaces the list.
     */
    private static void historyShown(View root) {
        AppTestSupport.waitFor("history shown", () -> AppTestSupport.visibleTexts(root).containsAll(List.of("卖家老李", "你好，刹车片有货吗")));
    }

    /**
     * Opens the input bar's more panel and clicks the cell whose text is title, as a tap would.
     * performItemClick goes through the AdapterView because its item listener handles the click,
     * and each idle lets the panel show and the click's work run.
     */
    private static void clickMenu(View root, String title) {
        root.findViewById(R.id.menu_popup_more).performClick();
        AppTestSupport.idle();
        View cell = AppTestSupport.findText(root, title);
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        // getPositionForView maps the found cell back to its adapter position, so the right menu
        // item is reported.
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        AppTestSupport.idle();
    }

    @Test
    public void aRefusedSendShowsTheServersReasonAndTheMenuTakesTheNextText() {
        Intent intent = new Intent(AppTestSupport.app(), ChatActivity.class);
        // 9999 is a receiver the stub server refuses, so every send here is answered with the
        // refusal toast.
        intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, "9999");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screen = chat;
        View root = chat.get().getWindow().getDecorView();
        EditText input = root.findViewById(R.id.menu_popup_edit);
        input.setText("在吗");
        root.findViewById(R.id.menu_popup_text_send).performClick();
        AppTestSupport.waitFor("refusal shown", () -> "对方不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused text must not be added to the message list.
        assertTrue(!AppTestSupport.visibleTexts(root).contains("在吗"));
        input.setText("还在吗");
        root.findViewById(R.id.menu_popup_text_send).performClick();
        // the second text is sent too (and refused the same way)
        AppTestSupport.waitFor("second send answered", () -> input.getText().length() == 0
                && ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void aRemarkNameBecomesTheChatsTitle() {
        Intent intent = new Intent(AppTestSupport.app(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, "1002");
        intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, "卖家老李");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screen = chat;
        View root = chat.get().getWindow().getDecorView();
        historyShown(root);

        clickMenu(root, "设置备注");
        // The remark dialog is taken as the newest window.
        View dialog = AppTestSupport.windows().get(AppTestSupport.windows().size() - 1);
        ((EditText) dialog.findViewById(R.id.edit_dialog_contentTv)).setText("李老板");
        dialog.findViewById(R.id.edit_dialog_rightTv).performClick();
        AppTestSupport.waitFor("title is the remark", () -> AppTestSupport.visibleTexts(root).contains("李老板"));
        // The remark replaces the room's name in the title rather than being added beside it.
        assertFalse(AppTestSupport.visibleTexts(root).contains("卖家老李"));

        // an own text, stored with both users' codes, shows the room under the remark in the Message tab
        ((EditText) root.findViewById(R.id.menu_popup_edit)).setText("明天来取");
        root.findViewById(R.id.menu_popup_text_send).performClick();
        AppTestSupport.waitFor("text sent", () -> ChatApi.getChatMsgHistory("0", 10, "r1001_1002", "", "").contains("明天来取"));
        // Nulled after destroying, so tearDown does not destroy this screen a second time.
        screen.pause().stop().destroy();
        screen = null;
        // Pausing and resuming the main screen makes the Message tab load its conversation list
        // again, now with the remark.
        main.pause().resume();
        AppTestSupport.waitFor("the Message tab names the room by the remark",
                () -> AppTestSupport.visibleTexts(main.get().getWindow().getDecorView()).contains("李老板"));
    }

    @Test
    public void aSentTextIsMarkedReadOnceTheSellerHasFetchedIt() throws Exception {
        Intent intent = new Intent(AppTestSupport.app(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, "1002");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        screen = chat;
        View root = chat.get().getWindow().getDecorView();
        historyShown(root);
        ((EditText) root.findViewById(R.id.menu_popup_edit)).setText("有货");
        // Idling lets the input bar react to the typed text before the send button is measured.
        AppTestSupport.idle();
        // typed text brings up 发送 in the input bar
        TextView send = root.findViewById(R.id.menu_popup_text_send);
        assertTrue(send.isShown() && send.getWidth() > 0 && "发送".contentEquals(send.getText()));
        // the bar's voice, emoji and attach buttons show their pictures
        for (int id : new int[] {R.id.voice_switch, R.id.menu_popup_emoji, R.id.menu_popup_attach}) {
            assertTrue(((android.widget.ImageView) root.findViewById(id)).getDrawable() != null);
        }
        send.performClick();
        AppTestSupport.waitFor("sent, unread", () -> AppTestSupport.visibleTexts(root).contains("未读"));
        // the buyer's own message stands in the right half
        int[] at = new int[2];
        AppTestSupport.findText(root.findViewById(R.id.lv_message), "有货").getLocationOnScreen(at);
        // An on-screen x at or past half the root's width places the buyer's own bubble in the
        // right half.
        assertTrue(at[0] >= root.getWidth() / 2);

        // the seller's phone fetches its new messages (chat/GetNewMessage as user 1002)
        HttpURLConnection seller = (HttpURLConnection) new URL(StubServer.baseUrl() + "chat/GetNewMessage").openConnection();
        seller.setRequestMethod("POST");
        seller.setRequestProperty("login_user_id", "1002");
        assertTrue(new String(seller.getInputStream().readAllBytes(), "UTF-8").contains("有货"));
        // Both checks are needed: 已读 must appear and 未读 must be gone, so the label changed rather
        // than a second label being added.
        AppTestSupport.waitFor("marked read", () -> AppTestSupport.visibleTexts(root).contains("已读")
                && !AppTestSupport.visibleTexts(root).contains("未读"));
    }

    @Test
    public void theChatSearchFindsTheRoomByThePhoneAndOpensIt() {
        main.get().findViewById(R.id.chat_history).performClick();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SearchChatActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SearchChatActivity> search = Robolectric.buildActivity(SearchChatActivity.class, opened).setup();
        screen = search;
        View root = search.get().getWindow().getDecorView();
        // the last 90 days are searched at first
        AppTestSupport.waitFor("rooms listed", () -> AppTestSupport.visibleTexts(root).contains("卖家老李"));

        // Opens the search panel whose start date, phone field and search button are used below.
        root.findViewById(R.id.iv_search).performClick();
        // the bound clicks drop a second click in the same frame
        AppTestSupport.idle();
        // the start date's picker holds the one 确定/取消 pair it wires; 确定 takes the date and closes it
        root.findViewById(R.id.tv_start_time).performClick();
        AppTestSupport.idle();
        // Each button appears exactly once across all windows, so the picker does not stack a
        // second 确定/取消 pair.
        assertEquals(1, Collections.frequency(AppTestSupport.visibleTexts(), "确定"));
        assertEquals(1, Collections.frequency(AppTestSupport.visibleTexts(), "取消"));
        AppTestSupport.findText("确定").performClick();
        AppTestSupport.idle();
        // null means no window shows 确定 anymore, so the picker has closed.
        assertEquals(null, AppTestSupport.findText("确定"));
        ((EditText) root.findViewById(R.id.et_phone)).setText("13800000002");
        root.findViewById(R.id.tv_btn_search).performClick();
        AppTestSupport.waitFor("room of the phone listed", () -> AppTestSupport.visibleTexts(root).contains("卖家老李"));
        View row = AppTestSupport.findText(root, "卖家老李");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The row is the RecyclerView's direct child, found the same way as in the Message tab.
        row.performClick();
        Intent chat = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The row's click must pass both the room id and the other user's id to the chat.
        assertEquals("r1001_1002", chat.getStringExtra(ChatActivity.EXTRA_CHAT_ROOM_ID));
        assertEquals("1002", chat.getStringExtra(ChatActivity.EXTRA_STORE_USER_ID));

        // a phone without chats: the list is emptied and its empty view shown, not a load failure
        root.findViewById(R.id.iv_search).performClick();
        AppTestSupport.idle();
        ((EditText) root.findViewById(R.id.et_phone)).setText("13900000009");
        root.findViewById(R.id.tv_btn_search).performClick();
        AppTestSupport.waitFor("empty view", () -> AppTestSupport.visibleTexts(root).contains("暂无消息记录"));
        assertFalse(AppTestSupport.visibleTexts(root).contains("卖家老李"));
        // A failed load would show 加载失败. An empty result must show only the empty view.
        assertFalse(AppTestSupport.visibleTexts(root).toString().contains("加载失败"));
    }
}
