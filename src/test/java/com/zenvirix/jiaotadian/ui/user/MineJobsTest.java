/*
 * Checks two buyer screens against the stub server after logging in as the buyer; setUp keeps the
 * buyer's id for a direct API call. The poster test waits for the server's share text on the
 * sign-in screen, taps save, then checks the toast and that a file appeared in the app's external
 * pictures directory. The question test builds the goods model the way the goods page hands it on,
 * then opens that goods' question list. It follows the ask menu's first option and checks the
 * intent that would start the editor.
 */
package com.zenvirix.jiaotadian.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.fragment.goods.SkuSelectDialog;
import com.zenvirix.jiaotadian.ui.question.AddQuestionActivity;
import com.zenvirix.jiaotadian.ui.question.QuestionGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The share poster and the questions of one goods, against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private String userId;

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        // Kept because the goods detail request in the question test takes the user id.
        userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
    }

    @Test
    public void theServersShareWordGoesOnThePosterWhichIsSaved() {
        SignInNowNewActivity activity = Robolectric.buildActivity(SignInNowNewActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        AppTestSupport.waitFor("share word on the poster",
                () -> AppTestSupport.visibleTexts(root).contains("汽配上交淘点，正品又省心"));

        activity.findViewById(R.id.tv_save_pic_sign_in_now_new).performClick();
        // the debounced button turns clicks back on (for every screen) only on the next looper turn
        AppTestSupport.idle();
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        // list() returns the files in the pictures directory; at least one entry means the poster
        // was written there.
        assertTrue(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).list().length > 0);
    }

    @Test
    public void aGoodsQuestionsAreListedAndAskingAboutTheGoodsOpensTheEditorForIt() {
        // the goods detail hands its parsed goods on, as ShopsGoodsInfoActivity does
        GoodsDetail goods = new GoodsDetail(GoodsApi.getGoodsDetail(userId, "3001")).parseDetail();
        // Puts the parsed GoodsDetail under SkuSelectDialog.modelKey, the extra the question
        // screen reads its goods from.
        Intent intent = new Intent(AppTestSupport.app(), QuestionGoodsActivity.class).putExtra(SkuSelectDialog.modelKey, goods);
        QuestionGoodsActivity activity = Robolectric.buildActivity(QuestionGoodsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.visibleTexts(root).contains("博世机油滤清器"));
        AppTestSupport.waitFor("the goods' question", () -> AppTestSupport.findText(root, "博世机滤适配卡罗拉吗？") != null);
        // Goods 3001 has one question on the server, so the count text must say one question.
        AppTestSupport.waitFor("question count", () -> AppTestSupport.visibleTexts(root).contains("共1个问题"));

        activity.findViewById(R.id.question_btn).performClick();
        AppTestSupport.idle();
        // The click only queues the dialog, so after idle the menu is fetched by its fragment tag.
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("marketMenuDialog");
        ListView options = menu.getDialog().findViewById(R.id.listView);
        // Clicks position 0, the first option, which must start the question editor.
        options.performItemClick(options.getChildAt(0), 0, 0);
        AppTestSupport.idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("goods_id"));
        // With a default of 0, a missing extra fails this check; the editor must be started with
        // tag 1.
        assertEquals(1, next.getIntExtra("add_question_tag", 0));
    }
}
