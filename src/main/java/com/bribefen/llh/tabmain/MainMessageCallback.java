/*
 * Runs on the HomeFragment's handler and carries out what FlowActionReceiver posts: 0 shows the
 * upgrade dialog, 1 records and opens a system notice, 2 refreshes account info and 3 shows a
 * toast. Other values do nothing. Every path returns false, so the Handler's own handleMessage
 * still runs afterwards.
 */
package com.bribefen.llh.tabmain;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.db.provider.MessageProvider;
import com.bribefen.llh.entity.PushMessage;
import com.bribefen.llh.widgets.CustomDialogActivity;

class MainMessageCallback implements Handler.Callback {
    final HomeFragment fragment;

    MainMessageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The dialog text is read back from the preferences that the upgrade branch of
                // FlowActionReceiver wrote before it sent this message.
                this.fragment.showAlertDialog(R.string.check_upgrade_title, PrefsUtil.getString(this.fragment.context, PrefsUtil.KEY_UPGRADE_CONTENT), this.fragment.new SysMsgConfirmListener(), this.fragment.new SysMsgDismissListener(), this.fragment.new SysMsgCancelListener());
                break;
            case 1:
                String title = message.getData().getString("title");
                String body = (String) message.getData().get("context");
                String ids = (String) message.getData().get("id");
                // If there is no text or no context, nothing is recorded or shown.
                if (body != null && this.fragment.context != null) {
                    // ids arrives comma-joined, such as "7,7", and each part is marked read so
                    // isSysMsgRead skips the notice next time. Without a comma the whole string is
                    // one id.
                    if (ids.indexOf(",") != -1) {
                        String[] split = ids.split(",");
                        for (int i = 0; i < split.length; i++) {
                            this.fragment.markSysMsgRead(split[i]);
                        }
                    } else {
                        this.fragment.markSysMsgRead(ids);
                    }
                    String buttonText = message.getData().getString("redirect_btn_text");
                    String linkType = message.getData().getString("redirect_type");
                    String link = message.getData().getString("redirect_target");
                    String cancel = message.getData().getString("cancel");
                    PushMessage pushMessage = new PushMessage();
                    pushMessage.content = body;
                    pushMessage.buttonText = buttonText;
                    pushMessage.id = ids;
                    pushMessage.link = link;
                    pushMessage.linkType = linkType;
                    pushMessage.title = title;
                    pushMessage.type = "1";
                    pushMessage.time = DialogUtil.getCurrentTime();
                    // The notice is stored with type "1" and the current time before the dialog
                    // activity is started.
                    MessageProvider.insert(this.fragment.context, pushMessage);
                    Intent intent = new Intent(this.fragment.context, CustomDialogActivity.class);
                    intent.putExtra("messagetitle", title);
                    intent.putExtra("messagebody", body);
                    // The flag is true when cancel is null, at most one character long, or the
                    // literal text "null". For example, "Close" gives false.
                    if (cancel == null || cancel.length() <= 1 || cancel.equals("null")) {
                        intent.putExtra("cancelButton", true);
                    } else {
                        intent.putExtra("cancelButton", false);
                    }
                    intent.putExtra("messagebuttontext", buttonText);
                    intent.putExtra("messagelink", link);
                    intent.putExtra("messagelinktype", linkType);
                    intent.putExtra("sysmsg", true);
                    this.fragment.context.startActivity(intent);
                    break;
                } else {
                    return false;
                }
            case 2:
                this.fragment.refreshAccountInfo();
                break;
            case 3:
                Toast.makeText(this.fragment.context, message.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}
