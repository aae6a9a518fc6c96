/*
 * Keeps push messages in the public static list messages and persists them as one JSON array
 * string under KEY_MESSAGES. loadMessages replaces the list from storage, and insert reloads, puts
 * the new message first and saves. markRead and delete change the in-memory list and then save it,
 * so they act on whatever was last loaded. delete also broadcasts ACTION_UPDATENOTICENUM, which
 * NoticeMsgActivity listens for.
 */
package com.bribefen.llh.db.provider;

import android.content.Context;
import android.content.Intent;

import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.entity.PushMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息存储, 以JSON数组保存在SharedPreferences中
 */
public class MessageProvider {
	private static final String KEY_MESSAGES = "jkey_push_messages";

	public static List<PushMessage> messages = new ArrayList<PushMessage>();

	public static void loadMessages(Context context) {
		messages.clear();
		try {
			// An absent entry reads as "[]", giving an empty list; if parsing fails partway, the
			// messages read before the error stay in the list.
			JSONArray array = new JSONArray(PrefsUtil.getString(context, KEY_MESSAGES, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				PushMessage msg = new PushMessage();
				// optString turns missing fields into "", so a loaded message never has a null id.
				msg.id = json.optString("id");
				msg.pushId = json.optString("pushId");
				msg.title = json.optString("title");
				msg.content = json.optString("content");
				msg.buttonText = json.optString("buttonText");
				msg.link = json.optString("link");
				msg.linkType = json.optString("linkType");
				msg.url = json.optString("url");
				msg.type = json.optString("type");
				msg.time = json.optString("time");
				msg.read = json.optBoolean("read");
				messages.add(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void insert(Context context, PushMessage msg) {
		loadMessages(context);
		messages.add(0, msg);
		save(context);
	}

	public static void markRead(Context context, String id) {
		for (PushMessage msg : messages) {
			// Every message with a matching id is marked, so duplicate ids are all updated.
			if (msg.id.equals(id)) {
				msg.read = true;
			}
		}
		save(context);
	}

	/** id为null时清空全部消息 */
	public static void delete(Context context, String id) {
		Iterator<PushMessage> it = messages.iterator();
		while (it.hasNext()) {
			PushMessage msg = it.next();
			if (id == null || msg.id.equals(id)) {
				it.remove();
			}
		}
		save(context);
		context.sendBroadcast(new Intent(DfineAction.ACTION_UPDATENOTICENUM));
	}

	private static void save(Context context) {
		JSONArray array = new JSONArray();
		try {
			for (PushMessage msg : messages) {
				JSONObject json = new JSONObject();
				json.put("id", msg.id);
				json.put("pushId", msg.pushId);
				json.put("title", msg.title);
				json.put("content", msg.content);
				json.put("buttonText", msg.buttonText);
				json.put("link", msg.link);
				json.put("linkType", msg.linkType);
				json.put("url", msg.url);
				json.put("type", msg.type);
				json.put("time", msg.time);
				json.put("read", msg.read);
				array.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a put fails, the array built so far is still saved and the later messages are
		// dropped.
		PrefsUtil.putString(context, KEY_MESSAGES, array.toString());
	}
}
