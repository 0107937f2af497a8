package com.zenvirix.jiaotadian.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.maingoods.UserExperienceActivity;
import com.zenvirix.jiaotadian.ui.maingoods.UserGradeInfoActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sales tools and member programmes (jobs 55-62) against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /** Job 61: the grade screen shows the buyer's points, the grades, and opens the experience log. */
    @Test
    public void gradeInfoShowsPointsAndOpensExperienceLog() {
        AppTestSupport.login(AppTestSupport.BUYER);
        UserGradeInfoActivity activity = Robolectric.buildActivity(UserGradeInfoActivity.class).setup().get();
        AppTestSupport.waitFor("grade info", () -> AppTestSupport.visibleTexts().contains("经验值：120"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("铜牌会员") && texts.contains("钻石会员"));
        assertTrue(texts.toString(), texts.contains("再获得380经验值即可升级"));
        activity.findViewById(R.id.hh_ll_top_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserExperienceActivity.class.getName(), next.getComponent().getClassName());
    }
}
