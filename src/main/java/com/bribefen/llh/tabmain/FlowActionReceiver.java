/*
 * Receives broadcasts that carry a JSON reply in the "msg" extra and turns each into work on the
 * HomeFragment's handler, which MainMessageCallback carries out. An account-type update refreshes
 * the account at once. An account-query reply becomes message 2 or 3. An upgrade reply is saved to
 * preferences and signalled with message 0. A system-message reply is merged into one delayed
 * message 1. Actions that match none of the four branches are ignored.
 */
package com.bribefen.llh.tabmain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.bribefen.llh.R;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.dataprovider.GlobalVariables;
import com.bribefen.llh.config.PrefsUtil;

import java.io.InputStream;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

class FlowActionReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    FlowActionReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean success;
        String msg;
        String action = intent.getAction();
        String result = intent.getStringExtra("msg");
        // The message comes from the handler's pool up front, though only the account-query branch
        // sends it; the bundle is shared by that branch and the system-message branch.
        Message accountMessage = this.fragment.handler.obtainMessage();
        Bundle bundle = new Bundle();
        if (action.equals("update_account_type")) {
            this.fragment.refreshAccountInfo();
        } else if (action.equals("flow_acct_query_action")) {
            try {
                JSONObject json = new JSONObject(result);
                String string = json.getString("msg");
                // "0000" is the only success code. For example {"code":"0000","msg":"ok"} gives
                // success with "ok", while any other code keeps the server's text but counts as
                // failure.
                if (json.getString("code").equals("0000")) {
                    success = true;
                    msg = string;
                } else {
                    success = false;
                    msg = string;
                }
            } catch (Exception e) {
                // A reply that is not JSON, or that lacks "code" or "msg", falls back to the app's
                // result_error text and counts as failure.
                e.printStackTrace();
                msg = this.fragment.getResources().getString(R.string.result_error);
                success = false;
            }
            // In MainMessageCallback, 2 refreshes the account info and 3 shows msg as a toast.
            if (!success) {
                accountMessage.what = 3;
            } else {
                accountMessage.what = 2;
            }
            bundle.putString("msg", msg);
            accountMessage.setData(bundle);
            this.fragment.handler.sendMessage(accountMessage);
        } else if (action.equals("flow_action.updateapp")) {
            try {
                JSONObject json = new JSONObject(result);
                // All four fields are read before any is saved, so a reply missing one of them
                // stores nothing. A code other than "0000" is dropped silently.
                if (json != null && json.getString("code").equals("0000")) {
                    String version = json.getString("v");
                    String content = json.getString("content");
                    String downUrl = json.getString("downurl");
                    String type = json.getString("type");
                    PrefsUtil.putString(this.fragment.context, PrefsUtil.KEY_UPGRADE_VERSION, version);
                    PrefsUtil.putString(this.fragment.context, PrefsUtil.KEY_UPGRADE_CONTENT, content);
                    PrefsUtil.putString(this.fragment.context, PrefsUtil.KEY_UPGRADE_URL, downUrl);
                    PrefsUtil.putString(this.fragment.context, PrefsUtil.KEY_UPGRADE_TYPE, type);
                    // Message 0 makes the callback show the upgrade dialog using
                    // KEY_UPGRADE_CONTENT read back from preferences, so the puts must happen
                    // first.
                    this.fragment.handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("flow_acct_getsysmsg_action")) {
            try {
                // These are the defaults used when the first list entry lacks the fields; msgId is
                // the id used to track whether the notice was already read.
                String msgId = "1";
                String title = "";
                String okText = "";
                JSONObject json = new JSONObject(result);
                // The code must be numeric text, so "0" and "0000" both parse to 0. Non-numeric
                // text throws to the outer catch, and codes other than 0 do nothing.
                int code = Integer.parseInt(json.getString("code"));
                switch (code) {
                    case 0:
                        // The flag is stored only when JsonUtil returns a non-null value.
                        String flag = JsonUtil.getString(json, "flag");
                        if (flag != null) {
                            PrefsUtil.putString(this.fragment.context, PrefsUtil.KEY_SYS_MSG_FLAG, flag);
                        }
                        JSONArray list = json.getJSONArray("list");
                        if (list != null) {
                            String cancelText;
                            // Only the first list entry is read. Its fields are read in order, so
                            // if one is missing the exception keeps the earlier values and leaves
                            // cancelText empty. For example, if "ok" is missing, msgId and title
                            // are kept, while okText and cancelText stay "".
                            try {
                                String id = list.getJSONObject(0).getString("id");
                                if (id != null) {
                                    msgId = id;
                                }
                                String name = list.getJSONObject(0).getString("name");
                                if (name != null) {
                                    title = name;
                                }
                                String ok = list.getJSONObject(0).getString("ok");
                                if (ok != null) {
                                    okText = ok;
                                }
                                String cancel = list.getJSONObject(0).getString("cancel");
                                cancelText = cancel != null ? cancel : "";
                            } catch (Exception e) {
                                e.printStackTrace();
                                cancelText = "";
                            }
                            // A failure here goes to the outer catch, so nothing is shown for this
                            // reply.
                            JSONArray itemList = list.getJSONObject(0).getJSONArray("itemlist");
                            if (itemList != null) {
                                int length = itemList.length();
                                String link = "";
                                String linkType = "";
                                String content = "";
                                // i is advanced before an item is handled, so while the last item
                                // is processed i equals length.
                                int i = 0;
                                String ids = "";
                                String contents = "";
                                // Contents are collected item by item; the message is sent once the last item is reached.
                                while (i < length) {
                                    Object obj = itemList.get(i);
                                    if (obj == null) {
                                        // Leaving the loop here means no message is sent for this
                                        // reply.
                                        break;
                                    }
                                    i++;
                                    JSONObject item = (JSONObject) obj;
                                    if (item != null) {
                                        Object contentValue = item.get("content");
                                        if (contentValue != null) {
                                            content = contentValue.toString();
                                        }
                                        // content, link and linkType are not reset per item, so
                                        // the message carries link and linkType from the last item
                                        // handled.
                                        Object linkValue = item.get("link");
                                        if (linkValue != null) {
                                            link = linkValue.toString();
                                        }
                                        Object linkTypeValue = item.get("linktype");
                                        if (linkTypeValue != null) {
                                            linkType = linkTypeValue.toString();
                                        }
                                    }
                                    // msgId comes from the list entry and is the same for every
                                    // item, so once that id is marked read no item of the reply is
                                    // gathered or shown.
                                    if (content != null && msgId != null && !this.fragment.isSysMsgRead(msgId)) {
                                        Properties properties = new Properties();
                                        // The asset is reopened for each item, and
                                        // try-with-resources closes the stream. If the file is
                                        // missing, the exception goes to the outer catch and
                                        // nothing is sent.
                                        try (InputStream in = this.fragment.context.getAssets().open("config.properties")) {
                                            properties.load(in);
                                        }
                                        // The value is kept globally, and "yes" is the default
                                        // when the key is absent; only the exact value "no"
                                        // suppresses the notice.
                                        GlobalVariables.needShowNotice = properties.getProperty("needshownotice", "yes");
                                        if (!"no".equals(GlobalVariables.needShowNotice)) {
                                            // Every item before the last is joined and skipped;
                                            // only the last one falls through to send. For
                                            // example, with three items "Hello", "World" and "Bye"
                                            // under id "7", the loop builds "Hello" and "7", then
                                            // "Hello\nWorld" and "7,7", and finally
                                            // "Hello\nWorld\nBye" with "7,7,7", which is then
                                            // sent.
                                            if (i < length) {
                                                // Gathered text of zero or one character is replaced
                                                // rather than joined with a newline.
                                                if (contents.length() > 1) {
                                                    contents = contents + "\n" + content;
                                                } else {
                                                    contents = content;
                                                }
                                                if (ids.length() > 1) {
                                                    // The same msgId is repeated once per item;
                                                    // MainMessageCallback splits on commas and marks
                                                    // each part read.
                                                    ids = ids + "," + msgId;
                                                } else {
                                                    ids = msgId;
                                                }
                                                continue;
                                            }
                                            if (i == length) {
                                                if (contents.length() > 1) {
                                                    contents = contents + "\n" + content;
                                                } else {
                                                    contents = content;
                                                }
                                                if (ids.length() > 1) {
                                                    ids = ids + "," + msgId;
                                                } else {
                                                    ids = msgId;
                                                }
                                            }
                                            // A fresh Message is built here, while the bundle is
                                            // the one created at the top. The joined text travels
                                            // under the key "context".
                                            Message message = new Message();
                                            bundle.putString("id", ids);
                                            bundle.putString("context", contents);
                                            bundle.putString("title", title);
                                            bundle.putString("cancel", cancelText);
                                            bundle.putString("redirect_target", link);
                                            bundle.putString("redirect_type", linkType);
                                            bundle.putString("redirect_btn_text", okText);
                                            message.setData(bundle);
                                            message.what = 1;
                                            // Nothing is posted when DialogUtil.isEmpty reports
                                            // the joined text as empty. Otherwise the notice is
                                            // handled 500 ms later.
                                            if (!DialogUtil.isEmpty(contents)) {
                                                this.fragment.handler.sendMessageDelayed(message, 500L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in this branch is logged under the tag "GDK" and the reply is
                // dropped.
                AppLogger.log("GDK", e.toString());
            }
        }
    }
}
