/*
 * Base screen for subclasses to extend: onCreate sets up a Handler, a ToastHelper and registration
 * with VsApplication, and onDestroy undoes them. The title-bar helpers need initTitleBar to have
 * found the views first, and the progress dialog is one instance that is made on first use and
 * then reused. Subclasses override the empty hooks handleMessage, onReceive and
 * onRightButtonClick. KcBroadcastReceiver forwards broadcasts to onReceive, and onItemClick
 * forwards to onRightButtonClick.
 */
package com.bribefen.llh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.widgets.ToastHelper;

public class BaseActivity extends Activity {
	public Context context;
	public Handler handler;
	public BroadcastReceiver receiver;
	public ToastHelper mToast;
	public TextView titleView;
	private View leftButton;
	private View rightButton;
	private TextView rightText;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new Handler(new BaseActivityHandlerCallback(this));
		mToast = new ToastHelper(this);
		// Registered here and removed in onDestroy, so VsApplication.exitApp can reach this screen
		// while it is alive.
		VsApplication.getInstance().addActivity(this);
	}

	@Override
	public void finish() {
		handler.removeCallbacksAndMessages(null); // a finished screen gets no pending message
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Cleared again here because the system can destroy a screen without finish being called.
		handler.removeCallbacksAndMessages(null);
		// Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
		dismissProgressDialog();
		VsApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Must run after setContentView, since it looks the views up in the current layout; any view
	 * the layout lacks stays null.
	 */
	public void initTitleBar() {
		titleView = (TextView) findViewById(R.id.sys_title_txt);
		leftButton = findViewById(R.id.btn_nav_left);
		rightButton = findViewById(R.id.btn_nav_right);
		rightText = (TextView) findViewById(R.id.btn_nav_right_tv);
		if (rightButton != null) { // the title's right button reports to onRightButtonClick
			rightButton.setOnClickListener(new BaseActivityClickListener(this));
		}
	}

	/**
	 * Needs initTitleBar first and a layout with btn_nav_left. The button gets res as its
	 * background and then just finishes this screen.
	 */
	public void showLeftNavButton(int res) {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(res);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The text is also kept as the button's tag. Like showLeftNavButton, this needs initTitleBar
	 * to have found all three views.
	 */
	public void setRightButtonText(String text) {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setTag(text);
		rightButton.setOnClickListener(new BaseActivityClickListener(this));
	}

	/**
	 * The dialog is made once and cannot be cancelled with back; later calls only change its
	 * message and show the same window.
	 */
	public void showProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void showProgressDialog() {
		showProgressDialog("请稍候...");
	}

	/**
	 * Does nothing if no dialog was made or it is already hidden, which lets onDestroy call it
	 * unconditionally.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Nulling the field turns a second call into a no-op. receiver must hold the instance that was
	 * actually registered.
	 */
	public void unregisterKcBroadcast() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public void openActivity(Context from, Class<?> cls) {
		from.startActivity(new Intent(from, cls));
	}

	public void openActivity(Activity from, Intent intent) {
		from.startActivity(intent);
	}

	public void showMessageDialog(String title, String msg) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton("确定", null).show();
	}

	public void showYesNoDialog(int titleRes, String msg, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		new AlertDialog.Builder(this).setTitle(titleRes).setMessage(msg).setPositiveButton("确定", ok)
				.setNegativeButton("取消", cancel).show();
	}

	protected void handleMessage(Message msg) {
	}

	protected void onReceive(Context context, Intent intent) {
	}

	protected void onRightButtonClick(Object tag) {
	}

	protected void onItemClick(Object tag) {
		onRightButtonClick(tag);
	}

	/**
	 * It is an inner class rather than a static one, so each instance belongs to one screen and
	 * delivers to that screen's onReceive.
	 */
	public class KcBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseActivity.this.onReceive(context, intent);
		}
	}
}
