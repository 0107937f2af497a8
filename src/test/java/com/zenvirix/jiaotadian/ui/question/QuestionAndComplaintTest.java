package com.zenvirix.jiaotadian.ui.question;

import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.complaint.ComplaintDetailsActivity;
import com.zenvirix.jiaotadian.ui.complaint.DealComplaintActivity;
import com.zenvirix.jiaotadian.ui.complaints.AddComplaintsActivity;
import com.zenvirix.jiaotadian.ui.complaints.ComplaintsManagerActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs 64-66: ask and answer questions, file a complaint, handle it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndComplaintTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(AppTestSupport.app(), screen);
    }

    private static AddQuestionActivity editor(int tag, String questionId) {
        Intent intent = intent(AddQuestionActivity.class).putExtra("add_question_tag", tag)
                .putExtra("goods_id", "3001").putExtra("question_id_tag", questionId);
        return Robolectric.buildActivity(AddQuestionActivity.class, intent).setup().get();
    }

    @Test
    public void askAQuestionAndAnswerIt() {
        AppTestSupport.login(AppTestSupport.BUYER);
        QuestionMainActivity main = Robolectric.buildActivity(QuestionMainActivity.class).setup().get();
        waitFor("seeded question listed", () -> AppTestSupport.findText(main.getWindow().getDecorView(), "博世机滤适配卡罗拉吗？") != null);

        AddQuestionActivity ask = editor(1, null);
        ask.etContent.setText("刹车片多久换一次？");
        ask.tvCommit.performClick();
        waitFor("question stored", () -> StubServer.store().table("questions").size() == 2);
        assertEquals("刹车片多久换一次？", StubServer.store().table("questions").get(1).get("question").getAsString());
        waitFor("editor closed", ask::isFinishing);

        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class,
                intent(QuestionDetailsActivity.class).putExtra("question_id_tag", "1")).setup().get();
        waitFor("answer shown", () -> AppTestSupport.findText(details.getWindow().getDecorView(), "适配2014款以后的卡罗拉") != null);
        // a tap on the answer's 认同 word reaches its like row, and the server keeps the praise
        View like = AppTestSupport.findText(details.getWindow().getDecorView(), "认同");
        while (!like.hasOnClickListeners()) {
            like = (View) like.getParent();
        }
        like.performClick();
        waitFor("praise stored", () -> StubServer.store().where("praises", "answer_id", "1").size() == 1);
        waitFor("count shown", () -> AppTestSupport.findText(details.getWindow().getDecorView(), "认同(1)") != null);

        AddQuestionActivity answer = editor(2, "1");
        answer.etContent.setText("2010款也能用");
        answer.tvCommit.performClick();
        waitFor("answer stored", () -> StubServer.store().table("answers").size() == 2);
        JsonObject stored = StubServer.store().table("answers").get(1);
        assertEquals("1", stored.get("question_id").getAsString());
        assertEquals("2010款也能用", stored.get("answer").getAsString());
    }

    @Test
    public void anEmptyQuestionIsNotSent() {
        AppTestSupport.login(AppTestSupport.BUYER);
        AddQuestionActivity ask = editor(1, null);
        ask.tvCommit.performClick();
        AppTestSupport.runFor(500);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.store().table("questions").size());
    }

    private static void confirm(android.support.v4.app.FragmentActivity activity) {
        AppTestSupport.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tipsCommonFragment");
        dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void fileAComplaintAndHandleIt() {
        AppTestSupport.login(AppTestSupport.BUYER);
        AddComplaintsActivity add = Robolectric.buildActivity(AddComplaintsActivity.class).setup().get();
        ((EditText) add.findViewById(2131296806)).setText("1380000000");
        add.navText.performClick();
        AppTestSupport.idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(2131296806)).setText("13800000003");
        ((EditText) add.findViewById(2131296808)).setText("送货太慢");
        ((EditText) add.findViewById(2131296790)).setText("尽快发货");
        add.navText.performClick();
        confirm(add);
        waitFor("complaint stored", () -> StubServer.store().table("complaints").size() == 1);
        JsonObject complaint = StubServer.store().table("complaints").get(0);
        assertEquals("送货太慢", complaint.get("complain_content").getAsString());
        assertEquals("1", complaint.get("complain_status").getAsString());
        String id = complaint.get("complain_id").getAsString();

        AppTestSupport.login(AppTestSupport.SALESMAN);
        ComplaintDetailsActivity details = Robolectric.buildActivity(ComplaintDetailsActivity.class,
                intent(ComplaintDetailsActivity.class).putExtra(ComplaintDetailsActivity.COMPLAIN_ID, id)).setup().get();
        waitFor("detail shown", () -> AppTestSupport.findText(details.getWindow().getDecorView(), "送货太慢") != null);

        DealComplaintActivity deal = Robolectric.buildActivity(DealComplaintActivity.class,
                intent(DealComplaintActivity.class).putExtra(ComplaintDetailsActivity.COMPLAIN_ID, id)).setup().get();
        ((RadioButton) deal.findViewById(2131297829)).setChecked(true);
        ((EditText) deal.findViewById(2131296768)).setText("已联系客户");
        deal.findViewById(2131296577).performClick();
        confirm(deal);
        waitFor("complaint handled", () -> "3".equals(StubServer.store().table("complaints").get(0).get("complain_status").getAsString()));

        // the manager's tabs without complaints show their empty view, not a load failure
        ComplaintsManagerActivity manager = Robolectric.buildActivity(ComplaintsManagerActivity.class).setup().get();
        waitFor("empty tabs", () -> AppTestSupport.visibleTexts(manager.getWindow().getDecorView()).contains("暂无投诉记录"));
        assertFalse(AppTestSupport.visibleTexts(manager.getWindow().getDecorView()).toString().contains("加载失败"));
    }
}
