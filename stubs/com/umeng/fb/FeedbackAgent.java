// Stand-in for com.umeng.fb.FeedbackAgent (Umeng feedback SDK): opens the feedback screen and keeps the user's contact details on the device.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAgent {
	static final String PREFS = "umeng_feedback";
	private static final String KEY_CONTACT = "user_contact";
	private static final String KEY_SYNCED = "user_synced";
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Intent intent = new Intent(context, ConversationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public UserInfo getUserInfo() {
		String json = prefs().getString(KEY_CONTACT, null);
		if (json == null) {
			return null;
		}
		Map<String, String> contact = new HashMap<String, String>();
		try {
			JSONObject obj = new JSONObject(json);
			for (Iterator<String> keys = obj.keys(); keys.hasNext();) {
				String key = keys.next();
				contact.put(key, obj.getString(key));
			}
		} catch (JSONException e) {
			return null;
		}
		UserInfo info = new UserInfo();
		info.setContact(contact);
		return info;
	}

	public void setUserInfo(UserInfo info) {
		Map<String, String> contact = info.getContact();
		String json = new JSONObject(contact == null ? new HashMap<String, String>() : contact).toString();
		prefs().edit().putString(KEY_CONTACT, json).putBoolean(KEY_SYNCED, false).apply();
	}

	// The real agent uploads the contact details to Umeng; there is no such server here, so they stay on the device.
	public boolean updateUserInfo() {
		if (!prefs().contains(KEY_CONTACT)) {
			return false;
		}
		return prefs().edit().putBoolean(KEY_SYNCED, true).commit();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
