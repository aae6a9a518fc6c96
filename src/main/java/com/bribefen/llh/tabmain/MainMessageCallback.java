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
    final HomeFragment mainActivity;

    MainMessageCallback(HomeFragment fragment) {
        this.mainActivity = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.mainActivity.showAlertDialog(R.string.check_upgrade_title, PrefsUtil.getString(this.mainActivity.context, PrefsUtil.KEY_UPGRADE_CONTENT), this.mainActivity.new SysMsgConfirmListener(), this.mainActivity.new SysMsgDismissListener(), this.mainActivity.new SysMsgCancelListener());
                break;
            case 1:
                String title = message.getData().getString("title");
                String body = (String) message.getData().get("context");
                String ids = (String) message.getData().get("id");
                if (body != null && this.mainActivity.context != null) {
                    if (ids.indexOf(",") != -1) {
                        String[] split = ids.split(",");
                        for (int i = 0; i < split.length; i++) {
                            this.mainActivity.markSysMsgRead(split[i]);
                        }
                    } else {
                        this.mainActivity.markSysMsgRead(ids);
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
                    MessageProvider.insert(this.mainActivity.context, pushMessage);
                    Intent intent = new Intent(this.mainActivity.context, CustomDialogActivity.class);
                    intent.putExtra("messagetitle", title);
                    intent.putExtra("messagebody", body);
                    if (cancel == null || cancel.length() <= 1 || cancel.equals("null")) {
                        intent.putExtra("cancelButton", true);
                    } else {
                        intent.putExtra("cancelButton", false);
                    }
                    intent.putExtra("messagebuttontext", buttonText);
                    intent.putExtra("messagelink", link);
                    intent.putExtra("messagelinktype", linkType);
                    intent.putExtra("sysmsg", true);
                    this.mainActivity.context.startActivity(intent);
                    break;
                } else {
                    return false;
                }
            case 2:
                this.mainActivity.refreshAccountInfo();
                break;
            case 3:
                Toast.makeText(this.mainActivity.context, message.getData().getString("msg"), 0).show();
                break;
        }
        return false;
    }
}
