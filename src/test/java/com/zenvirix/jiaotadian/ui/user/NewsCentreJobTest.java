/*
 * Opens the news centre as a logged-in buyer and waits for the server's news to appear in the
 * epidemic tab's flipper. It then taps the real-time entry, checks that the pager moved to page 1,
 * and waits for that page's list to show the server's real-time item.
 */
package com.zenvirix.jiaotadian.ui.user;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The news centre against stubs/server. The epidemic tab's ViewFlipper flips every five
 * seconds for as long as the screen is up, so the looper is only run in bounded steps (waitFor).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCentreJobTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    /** The news from the server scroll on the epidemic tab; clicking them opens the real-time list. */
    @Test
    public void newsShowAndOpenTheRealTimeTab() {
        NewsCentreActiivty activity = Robolectric.buildActivity(NewsCentreActiivty.class).setup().get();
        AppTestSupport.waitFor("the news in the flipper",
                () -> AppTestSupport.visibleTexts().contains("汽配行业复工指南"));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        activity.findViewById(R.id.relative_realtimenews).performClick();
        // A fixed one-second run lets the page switch settle without idling the looper endlessly
        // under the flipper's repeating flips.
        AppTestSupport.runFor(1000);
        // Page 1 is the real-time tab.
        assertEquals(1, pager.getCurrentItem());
        View list = activity.findViewById(R.id.recyclerViewList);
        AppTestSupport.waitFor("the real-time list",
                () -> AppTestSupport.visibleTexts(list).contains("各门店按规定做好防护"));
    }
}
