/*
 * Dialog-styled screen that reads its text and link data from intent extras into public fields,
 * then fills the title, the message and two buttons. Each button gets its own listener built with
 * this activity, and both listeners can read the fields set in onCreate.
 */
package com.bribefen.llh.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;

/**
 * 对话框样式的界面: 系统公告, 中奖分享等.
 * extras: messagetitle, messagebody, messagebuttontext, negativeButtontext, messagelink, messagelinktype,
 * share, shareurl, shareimageurl, winshare, sid, ispush, pushid (a push pop-up). isRecharge/activityId: no sender sets them yet.
 */
public class CustomDialogActivity extends BaseActivity {
	public boolean isDirectAction, isRecharge, winShare, isPush;
	public String link, linkTitle, linkType, activityId, pushId, shareText, shareUrl, shareImageUrl, sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vs_myself_dialog);
		Intent intent = getIntent();
		String title = intent.getStringExtra("messagetitle");
		link = intent.getStringExtra("messagelink");
		linkTitle = title;
		linkType = intent.getStringExtra("messagelinktype");
		winShare = intent.getBooleanExtra("winshare", false);
		isPush = intent.getBooleanExtra("ispush", false);
		pushId = intent.getStringExtra("pushid");
		// A push pop-up is never a direct action, even with a link. Otherwise any non-empty link
		// makes it one: ispush false with messagelink set gives true.
		isDirectAction = !isPush && link != null && link.length() > 0;
		shareText = intent.getStringExtra("share");
		shareUrl = intent.getStringExtra("shareurl");
		shareImageUrl = intent.getStringExtra("shareimageurl");
		// the win record (UrlParamUtil, flow_activity_selectwinrecord_action) hands its sid under a blanked key ""
		sid = intent.hasExtra("sid") ? intent.getStringExtra("sid") : intent.getStringExtra("");

		TextView titleText = (TextView) findViewById(R.id.dialog_title);
		titleText.setText(title);
		// The title view is hidden when the extra is absent or empty, leaving only the message.
		if (title == null || title.length() == 0) {
			titleText.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.message)).setText(intent.getStringExtra("messagebody"));
		Button positive = (Button) findViewById(R.id.positiveButton);
		positive.setText(textOr(intent.getStringExtra("messagebuttontext"), "确定"));
		positive.setOnClickListener(new ActivityClickListener(this));
		Button negative = (Button) findViewById(R.id.negativeButton);
		negative.setText(textOr(intent.getStringExtra("negativeButtontext"), "取消"));
		negative.setOnClickListener(new OneBuyClickListener(this));
	}

	/**
	 * Falls back to def for null or empty text, so a sender may omit either button label.
	 */
	private static String textOr(String text, String def) {
		return text == null || text.length() == 0 ? def : text;
	}
}
