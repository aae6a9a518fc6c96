// Stand-in for com.umeng.fb.ConversationActivity (Umeng feedback SDK): a plain screen to type a feedback message, kept on the device.
package com.umeng.fb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ConversationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText input = new EditText(this);
		input.setMinLines(4);
		Button send = new Button(this);
		send.setText(android.R.string.ok);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					// Saved under feedback_<count> with the count bumped; the Umeng screen sends
					// messages to Umeng's feedback service instead.
					SharedPreferences prefs = getSharedPreferences(FeedbackAgent.PREFS, MODE_PRIVATE);
					int count = prefs.getInt("feedback_count", 0);
					prefs.edit().putString("feedback_" + count, text).putInt("feedback_count", count + 1).apply();
				}
				finish();
			}
		});
		layout.addView(input);
		layout.addView(send);
		setContentView(layout);
	}
}
