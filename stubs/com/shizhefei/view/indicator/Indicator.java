// Stand-in for com.shizhefei.view.indicator.Indicator (ViewPagerIndicator by LuckyJayce): a tab strip that a pager drives.
package com.shizhefei.view.indicator;

public interface Indicator {
	void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter);

	void setOnItemSelectListener(OnItemSelectedListener listener);

	void setCurrentItem(int item);

	interface OnItemSelectedListener {
		void onItemSelected(int select, int preSelect);
	}
}
