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

/** The start path from the launcher. */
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
    public void aShortFlingUpTurnsTheGuidePageAndASidewaysOneDoesNot() throws Exception {
        Screens.launch();
        GuideScrollLayout pages = Screens.next(5000).findViewById(R.id.ScrollLayout);
        fling(pages, 0, -pages.getHeight() / 8);
        assertEquals(pages.getChildAt(1).getTop(), pages.getScrollY());
        fling(pages, 100, 0);
        assertEquals(pages.getChildAt(1).getTop(), pages.getScrollY());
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

    /** A quick flick across a short distance, lifted while still moving; then the frames that animate the snap. */
    private static void fling(GuideScrollLayout pages, int dx, int dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        int h = pages.getHeight();
        pages.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, h, 0));
        pages.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10 + dx, h + dy, 0));
        pages.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10 + 2 * dx, h + 2 * dy, 0));
        Screens.await(() -> {
            pages.computeScroll();
            return false;
        }, 1000);
    }
}
