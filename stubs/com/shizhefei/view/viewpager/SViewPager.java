// Stand-in for com.shizhefei.view.viewpager.SViewPager (ViewPagerIndicator by LuckyJayce): a ViewPager whose swiping can be turned off.
package com.shizhefei.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SViewPager extends ViewPager {
	private boolean canScroll = true;

	public SViewPager(Context context) {
		super(context);
	}

	public SViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	// The library's patched ViewPager pre-built this many neighbour pages; stock r7 keeps them by
	// setOffscreenPageLimit, and LazyFragment defers their content anyway, so nothing to do here.
	public void setPrepareNumber(int prepareNumber) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}
}
