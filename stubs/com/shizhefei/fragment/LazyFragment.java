// Stand-in for com.shizhefei.fragment.LazyFragment (ViewPagerIndicator by LuckyJayce): builds its content the first time the page is shown.
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
	private LayoutInflater inflater;
	private FrameLayout layout;
	private Bundle savedInstanceState;
	private boolean isInit;
	private boolean isStart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.savedInstanceState = savedInstanceState;
		layout = new FrameLayout(inflater.getContext());
		if (getUserVisibleHint()) {
			init();
		}
		return layout;
	}

	private void init() {
		isInit = true;
		onCreateViewLazy(savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (layout == null) {
			return;
		}
		if (!isInit) {
			if (isVisibleToUser) {
				init();
				if (isResumed()) {
					onResumeLazy();
				}
			}
		} else if (isVisibleToUser != isStart) {
			isStart = isVisibleToUser;
			if (isVisibleToUser) {
				onFragmentStartLazy();
			} else {
				onFragmentStopLazy();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (isInit && !isStart && getUserVisibleHint()) {
			isStart = true;
			onFragmentStartLazy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isInit) {
			onResumeLazy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isInit) {
			onPauseLazy();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (isInit && isStart) {
			isStart = false;
			onFragmentStopLazy();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isInit) {
			onDestroyViewLazy();
		}
		isInit = false;
		layout = null;
	}

	protected void onCreateViewLazy(Bundle savedInstanceState) {
	}

	protected void onResumeLazy() {
	}

	protected void onFragmentStartLazy() {
	}

	protected void onFragmentStopLazy() {
	}

	protected void onPauseLazy() {
	}

	protected void onDestroyViewLazy() {
	}

	public void setContentView(int layoutResID) {
		layout.removeAllViews();
		inflater.inflate(layoutResID, layout, true);
	}

	public View findViewById(int id) {
		return layout == null ? null : layout.findViewById(id);
	}

	public Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}
}
