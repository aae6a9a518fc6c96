/*
 * A page-by-page vertical pager: each visible child is stacked under the previous one, and
 * onMeasure makes every child as tall as the container. Scrolling the content by multiples of the
 * height shows one page at a time. onTouchEvent drags the content with the finger and, on release,
 * picks a target page from the fling velocity or from the nearest position. scrollToPage then
 * starts a Scroller animation that computeScroll advances frame by frame. The ProgressListener is
 * told the new page with true, or gets false when a snap ends on or past the last page.
 */
package com.bribefen.llh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.ProgressListener;

public class GuideScrollLayout extends ViewGroup {

    private static final String TAG = "ScrollLayout";

    // 速度阈值，用于识别“甩动”手势（像素/秒）
    private static final int VELOCITY_THRESHOLD = 500;

    private VelocityTracker velocityTracker;
    private Scroller scroller;
    /**
     * Index of the page the layout is showing or animating toward; onMeasure and the fling logic
     * read it.
     */
    private int currentPage;
    private float lastTouchY;
    private int initialPage = 0;

    private ProgressListener pageChangeListener;

    public GuideScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public GuideScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        currentPage = initialPage;
        scroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            int childTop = 0, childLeft = 0;
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                if (childView.getVisibility() != GONE) {
                    final int childWidth = childView.getMeasuredWidth();
                    childView.layout(childLeft, childTop, childLeft + childWidth, childTop + childView.getMeasuredHeight());
                    childTop += childView.getMeasuredHeight();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            // Each child gets the parent's own specs, so every page is as tall as the container
            // and scrollY = page × height lines up with page boundaries.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Keeps the current page in view after a remeasure, for example after a resize, with no
        // animation.
        scrollTo(0, currentPage * height);
    }

    public void snapToNearestPage() {

        // Adding half a page before the integer division rounds to the nearest page: with height
        // 1000 and scrollY 1600, (500 + 1600) / 1000 = 2.
        final int page = (getHeight() / 2 + getScrollY()) / getHeight();
        scrollToPage(page);
    }

    public void scrollToPage(int page) {
        // Clamps the target to 0 … childCount − 1, so callers may pass out-of-range pages.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        AppLogger.log("GDK", "getScrollX()" + getScrollX() + "," + getWidth() * page);
        if (getScrollY() != getHeight() * page) {
            int delta = getHeight() * page - getScrollY();
            // The duration in milliseconds equals the distance in pixels, so a 600 px snap takes
            // 600 ms. currentPage is set at once rather than when the animation ends.
            scroller.startScroll(0, getScrollY(), 0, delta, Math.abs(delta));
            currentPage = page;
            invalidate();

            if (pageChangeListener != null) {
                // getScrollY() is read before any animation frame runs, so this is true only when
                // a drag carried the content past the top of the last page. That case reports
                // false instead of a normal page change.
                if (page == getChildCount() - 1 && getScrollY() > getHeight() * page) {
                    pageChangeListener.onProgress(currentPage, false);
                } else
                    pageChangeListener.onProgress(currentPage, true);
            }
        } else if (pageChangeListener != null && page == getChildCount() - 1) {
            pageChangeListener.onProgress(currentPage, false);
        }
    }

    @Override
    public void computeScroll() {
        // Advances the Scroller and redraws until the animation finishes; without this the
        // startScroll in scrollToPage would never move the view.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                if (!scroller.isFinished()) {
                    // Touching during an animation stops it where it is, so a drag continues from
                    // the current offset.
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // The finger moving up gives a positive delta, which scrolls the content down
                // toward later pages.
                final int deltaY = (int) (lastTouchY - y);
                // Blocked moves leave lastTouchY unchanged, so the delta keeps growing from the
                // last accepted point until a move in the allowed direction is applied.
                if (canScrollBy(deltaY)) {
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                    lastTouchY = y;
                    scrollBy(0, deltaY);
                }
                break;

            case MotionEvent.ACTION_UP:
                int velocityY = 0;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityY = (int) velocityTracker.getYVelocity();
                }
                // A fast downward fling goes back one page and a fast upward fling goes forward
                // one, within the page range. Anything slower snaps to whichever page is nearest.
                if (velocityY > VELOCITY_THRESHOLD && currentPage > 0) {
                    Log.e(TAG, "snap left");
                    scrollToPage(currentPage - 1);
                } else if (velocityY < -VELOCITY_THRESHOLD && currentPage < getChildCount() - 1) {
                    Log.e(TAG, "snap right");
                    scrollToPage(currentPage + 1);
                } else {
                    snapToNearestPage();
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Every event is consumed, so children never get touches through this path.
        return true;
    }

    private boolean canScrollBy(int deltaY) {
        // Refuses dragging above the first page or further down once scrollY has reached the top
        // of the last page. A single large move can still overshoot, because only the position
        // before the move is checked.
        return !((getScrollY() <= 0 && deltaY < 0) ||
                (getScrollY() >= (getChildCount() - 1) * getHeight() && deltaY > 0));
    }

    public void setPageChangeListener(ProgressListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

}
