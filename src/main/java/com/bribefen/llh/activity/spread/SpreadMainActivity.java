/*
 * Shows a menu screen with two tappable rows that open the spread query screen and the withdraw
 * screen. onCreate removes the window title, inflates the layout and sets up the base title bar
 * with a back button. initViews then binds both rows to this activity as their click listener, and
 * onClick picks the screen to start from the clicked view's id.
 */
package com.bribefen.llh.activity.spread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;

public class SpreadMainActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;
	
	private LinearLayout queryLayout;
	private LinearLayout withdrawLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.spread_main);
		initTitleBar();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		initViews();
		

	}

	public void initViews(){
		// titleView is not declared here, so it is a field inherited from the base class.
		titleView = (TextView) findViewById(R.id.sys_title_txt);
		queryLayout = (LinearLayout)findViewById(R.id.spread_query_layout);
		withdrawLayout = (LinearLayout)findViewById(R.id.spread_withdraw_layout);
		withdrawLayout.setOnClickListener(this);
		queryLayout.setOnClickListener(this);
		titleView.setText(getString(R.string.my_spread_title));
	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.spread_query_layout:
			startActivity(new Intent(context,SpreadQueryActivity.class));
			break;
		case R.id.spread_withdraw_layout:
			startActivity(new Intent(context,SpreadWithDrawActivity.class));
			break;
		default:
			break;
		}
	}

}
