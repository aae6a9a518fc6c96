/*
 * Portrait, title-less main screen holding three fixed tabs, each a lazy fragment built by
 * TabPagerAdapter and shown in a ViewPager tied to a tab indicator. It registers itself with
 * VsApplication on create and removes itself on destroy. The back key exits the whole app through
 * VsApplication instead of finishing only this screen. HomeFragment reads the static isFirstLaunch
 * flag when it resumes.
 */
package com.bribefen.llh.tabmain;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.shizhefei.fragment.LazyFragment;
import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;

public class TabMainActivity extends FragmentActivity {
	private IndicatorViewPager indicatorViewPager;

	/**
	 * Public and static so that HomeFragment can read it without holding a reference to this
	 * activity.
	 */
	public static boolean isFirstLaunch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_tabmain);
		SViewPager viewPager = (SViewPager) findViewById(R.id.tabmain_viewPager);
		Indicator indicator = (Indicator) findViewById(R.id.tabmain_indicator);
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		indicatorViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

		// Swiping is disabled, so pages change only through the indicator.
		viewPager.setCanScroll(false);
		// A limit of 4 exceeds the three pages, so every tab fragment stays alive once it is
		// created.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setPrepareNumber(0);

		VsApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		VsApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the default finish never runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			VsApplication.getInstance().exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		/**
		 * The length of tabTitles sets the tab count, so tabIcons must hold an entry for each
		 * position.
		 */
		private String[] tabTitles = { "首页", "赚流量", "我的" };
		private int[] tabIcons = { R.drawable.maintab_1_selector,
				R.drawable.maintab_2_selector, R.drawable.maintab_3_selector };
		private LayoutInflater inflater;

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
			inflater = LayoutInflater.from(getApplicationContext());
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public View getViewForTab(int position, View convertView,
				ViewGroup container) {
			TextView textView = (TextView) convertView;
			if (textView == null) {
				textView = (TextView) inflater.inflate(R.layout.tab_main,
						container, false);
			}
			textView.setText(tabTitles[position]);
			// The top padding is given in pixels, not dp.
			textView.setPadding(0, 15, 0, 0);
			textView.setCompoundDrawablesWithIntrinsicBounds(0,
					tabIcons[position], 0, 0);
			return textView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			LazyFragment fragment = null;
			// Positions 0 to 2 map to the three tabs. getCount reports three, so these are the
			// only positions expected; any other position returns null.
			if (position == 0) {
				fragment = new HomeFragment();
				fragment.setArguments(new Bundle());
			} else if (position == 1) {
				fragment = new SecondTabFragment();
				fragment.setArguments(new Bundle());
			} else if (position == 2) {
				fragment = new MyTabFragment();
				fragment.setArguments(new Bundle());
			}
			return fragment;
		}
	}
}
