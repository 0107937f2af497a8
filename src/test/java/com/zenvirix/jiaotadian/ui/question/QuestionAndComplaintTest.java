/*
 * Robolectric tests drive the question forum and the complaint screens against an in-process stub
 * server, and check both the rendered views and the rows the server stores. Before each test,
 * setUp gives a fresh start with the agreement accepted, and tearDown closes the shown windows
 * afterwards. Tests log in as needed, build activities through their lifecycle and poll with
 * waitFor, because server answers arrive asynchronously. Helpers build intents, open the question
 * editor, tap a view the way a finger does, and press a tips dialog's confirm button.
 */
package com.zenvirix.jiaotadian.ui.question;

import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.ui.complaint.ComplaintDetailsActivity;
import com.zenvirix.jiaotadian.ui.complaint.DealComplaintActivity;
import com.zenvirix.jiaotadian.ui.complaints.AddComplaintsActivity;
import com.zenvirix.jiaotadian.ui.complaints.ComplaintsManagerActivity;

import java.util.List;

import d.e.a.c.db.SearchHistoryDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/** Ask and answer questions, file a complaint, handle it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndComplaintTest {

    /**
     * Each test starts from the seeded store, which holds one question and one answer. The table
     * sizes asserted below count on that.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /**
     * JUnit runs this after every test, failed ones included, so windows left open by one test do
     * not carry into the next.
     */
    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(AppTestSupport.app(), screen);
    }

    /**
     * The tag chooses the editor's mode. Tag 1 with a null id stores a new question, and tag 2
     * with a question id stores an answer to that question. Goods 3001 goes in every time.
     */
    private static AddQuestionActivity editor(int tag, String questionId) {
        Intent intent = intent(AddQuestionActivity.class).putExtra("add_question_tag", tag)
                .putExtra("goods_id", "3001").putExtra("question_id_tag", questionId);
        return Robolectric.buildActivity(AddQuestionActivity.class, intent).setup().get();
    }

    @Test
    public void askAQuestionAndAnswerIt() {
        AppTestSupport.login(AppTestSupport.BUYER);
        QuestionMainActivity main = Robolectric.buildActivity(QuestionMainActivity.class).setup().get();
        // Waiting for the seeded question confirms the list has loaded before the search later
        // checks that this question is filtered out.
        waitFor("seeded question listed", () -> AppTestSupport.findText(main.getWindow().getDecorView(), "博世机滤适配卡罗拉吗？") != null);

        AddQuestionActivity ask = editor(1, null);
        ask.etContent.setText("刹车片多久换一次？");
        ask.tvCommit.performClick();
        // A size of 2 is the seeded question plus the new one, and the new row is appended, so it
        // sits at index 1.
        waitFor("question stored", () -> StubServer.store().table("questions").size() == 2);
        assertEquals("刹车片多久换一次？", StubServer.store().table("questions").get(1).get("question").getAsString());
        waitFor("editor closed", ask::isFinishing);
        // the forum's search finds it by a typed keyword, and not the other question
        main.findViewById(R.id.search_layout).performClick();
        // ButterKnife's shared debounce turns clicks back on behind a pending layout (the list reloading): a frame runs before 搜索
        AppTestSupport.idle();
        // The intent that the search bar's click started is taken and consumed here. The activity
        // is then shown, so that visibility and height checks measure a laid-out window.
        QuestionAnswerSearchActivity search = AppTestSupport.show(Robolectric.buildActivity(QuestionAnswerSearchActivity.class, shadowOf(main).getNextStartedActivity()));
        View searchRoot = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.key_words_edit)).setText("刹车片");
        AppTestSupport.findText(searchRoot, "搜索").performClick();
        waitFor("question found", () -> AppTestSupport.findText(searchRoot, "刹车片多久换一次？") != null);
        assertTrue(search.findViewById(R.id.key_words_edit).getHeight() > 0);
        // the saved keyword brings the history back beneath the results page, which covers it
        waitFor("history reloaded", () -> search.findViewById(R.id.search_history_relative).isShown());
        // An opaque background on the results fragment is what keeps the history underneath out of
        // sight, even though the history is shown.
        assertEquals(PixelFormat.OPAQUE, search.findViewById(R.id.fragment).getBackground().getOpacity());
        // The seeded question missing from the visible texts shows the search filtered by the
        // keyword instead of listing everything.
        assertFalse(AppTestSupport.visibleTexts(searchRoot).contains("博世机滤适配卡罗拉吗？"));

        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class,
                intent(QuestionDetailsActivity.class).putExtra("question_id_tag", "1")).setup().get();
        waitFor("answer shown", () -> AppTestSupport.findText(details.getWindow().getDecorView(), "适配2014款以后的卡罗拉") != null);
        // a tap on the answer's 认同 word reaches its like row, and the server keeps the praise
        View like = AppTestSupport.findText(details.getWindow().getDecorView(), "认同");
        // This climbs from the text view to the nearest ancestor with a click listener. If none
        // exists, the loop fails at the root with a cast or null error.
        while (!like.hasOnClickListeners()) {
            like = (View) like.getParent();
        }
        like.performClick();
        // The praise is keyed by answer id 1, the seeded answer, so exactly one row means one
        // praise per tap.
        waitFor("praise stored", () -> StubServer.store().where("praises", "answer_id", "1").size() == 1);
        waitFor("count shown", () -> AppTestSupport.findText(details.getWindow().getDecorView(), "认同(1)") != null);

        AddQuestionActivity answer = editor(2, "1");
        answer.etContent.setText("2010款也能用");
        answer.tvCommit.performClick();
        // A size of 2 is the seeded answer plus the one just posted, which is appended at index 1.
        waitFor("answer stored", () -> StubServer.store().table("answers").size() == 2);
        JsonObject stored = StubServer.store().table("answers").get(1);
        assertEquals("1", stored.get("question_id").getAsString());
        assertEquals("2010款也能用", stored.get("answer").getAsString());
    }

    @Test
    public void anAnswerPostedAfterLoadingMoreShowsTheFirstPageAgain() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // Thirty extra answers plus the seeded one make 31. A first page of 30 therefore leaves
        // exactly one row for the second page.
        for (int i = 1; i <= 30; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("question_id", "1");
            row.addProperty("user_id", "1002");
            row.addProperty("answer", "回答" + i);
            row.addProperty("is_best", "0");
            row.addProperty("update_time", String.format("2024-04-%02d 10:00:00", i));
            StubServer.store().insert("answers", row);
        }
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class,
                intent(QuestionDetailsActivity.class).putExtra("question_id_tag", "1")).setup().get();
        waitFor("first page shown", () -> details.answerList.size() == 30);
        // scrolling to the end loads the second page, the seeded answer
        details.recyclerView.scrollToPosition(details.answerAdapter.getItemCount() - 1);
        waitFor("second page loaded", () -> details.answerList.size() == 31);

        AddQuestionActivity answer = editor(2, "1");
        answer.etContent.setText("2010款也能用");
        answer.tvCommit.performClick();
        // 32 is the 30 inserted answers, the seeded one and the new one.
        waitFor("answer stored", () -> StubServer.store().table("answers").size() == 32);
        // the list reloads from the first page, the new answer on top
        waitFor("list reloaded", () -> details.answerList.size() == 30);
        assertEquals("2010款也能用", details.answerList.get(0).getAnswer());
    }

    /** A tap on the delete mark of a history row, as a finger gives it. */
    private static void tapDelete(RecyclerView rows, int row) {
        // The row index counts child views, meaning the rows currently attached, not adapter
        // positions.
        View mark = rows.getChildAt(row).findViewById(R.id.item_qs_search_history_del);
        int[] at = new int[2];
        mark.getLocationOnScreen(at);
        // This aims at the mark's centre. A mark at (600, 200) that is 40 by 40 gives (620, 220).
        float x = at[0] + mark.getWidth() / 2f;
        float y = at[1] + mark.getHeight() / 2f;
        // The events go to the root view, so hit testing picks the target as a real touch would,
        // rather than calling performClick on the mark.
        rows.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Two history keywords deleted one right after the other are the two that go. */
    @Test
    public void twoHistoryKeywordsDeletedInARowAreTheOnesThatGo() throws InterruptedException {
        // the history of this test's application
        ReflectionHelpers.setStaticField(SearchHistoryDao.class, "instance", null);
        // Both statics are cleared, so getInstance builds a new DAO and helper bound to this
        // test's application instead of returning one left from an earlier test.
        ReflectionHelpers.setStaticField(SearchHistoryDao.class, "helper", null);
        SearchHistoryDao history = SearchHistoryDao.getInstance(AppTestSupport.app());
        // History entries are stored under this type, so only question-and-answer keywords are
        // saved and read.
        String type = SearchMarkType.QUESTION_ANSWER_RECORD.getValue();
        for (String keyword : new String[] {"火花塞", "刹车片", "机油"}) {
            history.saveHistory(keyword, type);
        }
        QuestionAnswerSearchActivity search = AppTestSupport.show(Robolectric.buildActivity(QuestionAnswerSearchActivity.class,
                intent(QuestionAnswerSearchActivity.class)));
        RecyclerView rows = search.findViewById(R.id.recycler_view_history);
        // Three rows mean the history has loaded, one row per saved keyword.
        waitFor("the history", () -> rows.getChildCount() == 3);
        // newest first: 机油, 刹车片, 火花塞; 刹车片 is tapped while the screen has yet to take 机油 out
        tapDelete(rows, 0);
        // This waits, up to 5 seconds, only for the storage to lose 机油. The list is never waited
        // on, so the next tap lands on the row layout as it was.
        for (long until = System.currentTimeMillis() + 5000; history.getHistory(type).contains("机油")
                && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
        }
        tapDelete(rows, 1);
        // Comparing against a one-element list proves both taps removed their own keyword and
        // nothing else.
        waitFor("both deleted", () -> history.getHistory(type).equals(List.of("火花塞")));
        waitFor("the one left shown", () -> rows.getChildCount() == 1);
        assertTrue(AppTestSupport.visibleTexts(rows).contains("火花塞"));
    }

    @Test
    public void anEmptyQuestionIsNotSent() {
        AppTestSupport.login(AppTestSupport.BUYER);
        AddQuestionActivity ask = editor(1, null);
        ask.tvCommit.performClick();
        // After the time has passed, the store still holds only the seeded question, so the empty
        // text produced the toast and no request.
        AppTestSupport.runFor(500);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.store().table("questions").size());
    }

    private static void confirm(android.support.v4.app.FragmentActivity activity) {
        // Idling first lets the pending fragment transaction commit. Without it, the lookup by tag
        // returns null and the cast call fails.
        AppTestSupport.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tipsCommonFragment");
        dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void fileAComplaintAndHandleIt() {
        AppTestSupport.login(AppTestSupport.BUYER);
        AddComplaintsActivity add = Robolectric.buildActivity(AddComplaintsActivity.class).setup().get();
        // the service row names the buyer's salesman
        waitFor("service contact", () -> AppTestSupport.findText(add.getWindow().getDecorView(), "销售小张  13800000003") != null);
        // the contact's answer is read whole, down to his user id after board_model_order_count
        assertEquals("1003", ((CustomerInfo) ReflectionHelpers.getField(add, "serviceInfo")).getUserId());
        EditText phone = add.findViewById(2131296806);
        // This number has ten digits, against eleven in a real mobile number, so submitting it
        // must draw the invalid-phone toast.
        phone.setText("1380000000");
        add.navText.performClick();
        AppTestSupport.idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // The click fills the phone field with the service contact's number, as the next assertion
        // checks.
        add.findViewById(2131298423).performClick();
        assertEquals("13800000003", phone.getText().toString());
        ((EditText) add.findViewById(2131296808)).setText("送货太慢");
        ((EditText) add.findViewById(2131296790)).setText("尽快发货");
        add.navText.performClick();
        confirm(add);
        // The complaints table starts empty, so the single row is this complaint, stored with
        // status 1.
        waitFor("complaint stored", () -> StubServer.store().table("complaints").size() == 1);
        JsonObject complaint = StubServer.store().table("complaints").get(0);
        assertEquals("送货太慢", complaint.get("complain_content").getAsString());
        assertEquals("13800000003", complaint.get("salesman_phone").getAsString());
        assertEquals("1", complaint.get("complain_status").getAsString());

        // the salesman handles it from his complaint list (Mine › 业务投诉)
        AppTestSupport.login(AppTestSupport.SALESMAN);
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        AppTestSupport.idle();
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        waitFor("tools listed", () -> AppTestSupport.findText(main.getWindow().getDecorView(), "业务投诉") != null);
        ((View) AppTestSupport.findText(main.getWindow().getDecorView(), "业务投诉").getParent()).performClick();
        ComplaintsManagerActivity manager = AppTestSupport.show(Robolectric.buildActivity(ComplaintsManagerActivity.class,
                shadowOf(main).getNextStartedActivity()));
        View managerRoot = manager.getWindow().getDecorView();
        waitFor("waiting complaint listed", () -> AppTestSupport.findText(managerRoot, "送货太慢") != null);
        assertTrue(AppTestSupport.visibleTexts(managerRoot).contains("待处理(1)"));
        View row = AppTestSupport.findText(managerRoot, "送货太慢");
        // This climbs to the direct child of the RecyclerView, the item view that carries the
        // row's click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The intent is kept so that the same complaint's detail can be opened again after it has
        // been handled.
        Intent next = shadowOf(manager).getNextStartedActivity();
        ComplaintDetailsActivity details = Robolectric.buildActivity(ComplaintDetailsActivity.class, next).setup().get();
        waitFor("detail shown", () -> AppTestSupport.findText(details.getWindow().getDecorView(), "送货太慢") != null);
        View handle = details.findViewById(2131296674);
        assertEquals(View.VISIBLE, handle.getVisibility());
        handle.performClick();
        // the debounced row turns clicks back on only on the next looper turn
        AppTestSupport.idle();

        DealComplaintActivity deal = Robolectric.buildActivity(DealComplaintActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ((RadioButton) deal.findViewById(2131297829)).setChecked(true);
        ((EditText) deal.findViewById(2131296768)).setText("已联系客户");
        deal.findViewById(2131296577).performClick();
        confirm(deal);
        // Handling moves the stored status from 1 to 3.
        waitFor("complaint handled", () -> "3".equals(StubServer.store().table("complaints").get(0).get("complain_status").getAsString()));
        // reopened, the complaint shows its handling log
        ComplaintDetailsActivity handled = Robolectric.buildActivity(ComplaintDetailsActivity.class, next).setup().get();
        waitFor("log shown", () -> AppTestSupport.findText(handled.getWindow().getDecorView(), "已联系客户") != null);

        // the manager's tabs count it handled; the tabs without complaints show their empty view, not a load failure
        waitFor("counts reloaded", () -> AppTestSupport.visibleTexts(managerRoot).containsAll(List.of("待处理(0)", "已处理(1)")));
        waitFor("empty tabs", () -> AppTestSupport.visibleTexts(managerRoot).contains("暂无投诉记录"));
        // Turning the list into a string also catches a failure message embedded in a longer text.
        assertFalse(AppTestSupport.visibleTexts(managerRoot).toString().contains("加载失败"));
    }
}
