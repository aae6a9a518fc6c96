package com.bribefen.llh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bribefen.llh.activity.ActivityFlowRegister;
import com.bribefen.llh.config.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J1/J2: the start path from the launcher. */
public class StartTest extends AppTest {

    @Test
    public void freshStartShowsTheGuideThenPagingPastTheLastPageOpensRegister() throws Exception {
        Screens.launch();
        Activity slide = Screens.next(5000);
        assertEquals(SlideActivity.class, slide.getClass());
        GuideScrollLayout pages = slide.findViewById(R.id.ScrollLayout);
        for (int i = 0; i < pages.getChildCount(); i++) {
            assertEquals(pages.getScrollY(), pages.getChildAt(i).getTop()); // page i fills the window
            swipeUp(pages);
        }
        Activity next = Screens.next(2000);
        assertNotNull(next);
        assertEquals(ActivityFlowRegister.class, next.getClass());
    }

    @Test
    public void startWithGuideSeenAndNoUserOpensRegister() throws Exception {
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "jeky_fisrt_start", false);
        Screens.launch();
        assertEquals(ActivityFlowRegister.class, Screens.next(5000).getClass());
    }

    /** A finger drag of one page up the guide, then the release that snaps it. */
    private static void swipeUp(GuideScrollLayout pages) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        int h = pages.getHeight();
        pages.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, h, 0));
        pages.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 0, 0));
        pages.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 0, 0));
        Screens.await(() -> false, 600);
    }
}
