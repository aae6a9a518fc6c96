/*
 * Shows a rules screen. onCreate inflates the layout and sets up the title bar, then initViews
 * reads three string extras from the launching Intent and writes each after fixed text into its
 * TextView. onPause and onResume report the page to the Umeng analytics agent.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;

/** 一元夺宝规则
 */
public class ActivityOneBuyRules extends BaseActivity{

	/**
	 * Filled from the Intent extras "valuea", "valueb" and "num"; if the caller omits one,
	 * concatenation shows the text null in its label.
	 */
	private String valueA;
    private String valueB;
    private String num;
	//控件
	private TextView valueAInfo;
	private TextView valueBInfo;
	private TextView winningNum;
	/**
	 * Holds this activity for the analytics calls in onPause and onResume.
	 */
	private Context context = this;

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_onebuy_rules);
	    initTitleBar();
	    showLeftNavButton(R.drawable.vs_title_back_selecter);
	    titleView.setText(R.string.onebuy_relus_title);
	    //控件
	    initViews();
	    VsApplication.getInstance().addActivity(this);
	    
    }
    
    /**
     * Must run after setContentView, since findViewById needs the inflated layout; any exception
     * is printed and the labels after it stay unset.
     */
    private void initViews(){
		try {
			Intent intent = getIntent();
	    	valueA = intent.getStringExtra("valuea");
	    	valueB = intent.getStringExtra("valueb");
			num = intent.getStringExtra("num");
	    	valueAInfo = (TextView) findViewById(R.id.value_ainfo);
	    	valueBInfo = (TextView) findViewById(R.id.value_binfo);
	    	winningNum = (TextView) findViewById(R.id.winning_num);
	    	valueAInfo.setText("=\u622a\u81f3\u8be5\u5956\u54c1\u6700\u540e\u8d2d\u4e70\u65f6\u95f4\u70b9\u524d\u6700\u540e12\u6761\u5168\u7ad9\u53c2\u4e0e\u8bb0\u5f55\u7684\u524d20\u6761\u53c2\u4e0e\u65f6\u95f4\n=" + valueA);
	    	valueBInfo.setText("=\u5956\u54c1\u6240\u9700\u4eba\u6b21\n=" + valueB);
			winningNum.setText("\u5e78\u8fd0\u53f7\u7801:" + num);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
 	protected void onPause() {
 		super.onPause();
 		// Mirrors the onResume call, passing the same context.
 		com.umeng.analytics.MobclickAgent.onPause(context);
 	}
 
 	@Override
 	protected void onResume() {
 		super.onResume();
 		com.umeng.analytics.MobclickAgent.onResume(context);
 	}
 	
 	@Override
 	protected void onDestroy() {
 		super.onDestroy();
 	}
}
