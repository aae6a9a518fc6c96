/*
 * Builds a settings-style tab whose rows (account, messages, help, feedback, update, about,
 * spread, exit) each open another screen or action when tapped. onCreateViewLazy inflates the
 * layout, stores the host activity as context and calls initViews. onClick depends on that setup,
 * because it builds its intents and dialogs with that context. The help and account rows pass a
 * url and a title to HtmlActivity. The feedback row attaches stored ids before syncing on a worker
 * thread. The exit row asks for confirmation through showConfirmDialog.
 */
package com.bribefen.llh.tabmain;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.fragment.LazyFragment;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.ActivityFlowAbout;
import com.bribefen.llh.activity.HtmlActivity;
import com.bribefen.llh.activity.NoticeMsgActivity;
import com.bribefen.llh.activity.KcUpgradeActivity;
import com.bribefen.llh.activity.spread.SpreadMainActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.widgets.DialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the click listener for every row, so all taps arrive in the single onClick
 * below.
 */
public class MyTabFragment extends LazyFragment implements View.OnClickListener {

    private TextView titleView;
    private LinearLayout msgLayout;
    private LinearLayout aboutLayout;
    private LinearLayout spreadLayout;
    /**
     * Host activity captured in onCreateViewLazy, and null until then. It is the Context for every
     * intent, feedback agent and dialog this fragment creates.
     */
    Context context;
    private LinearLayout helpLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout updateLayout;
    private LinearLayout exitLayout;
    private LinearLayout accountLayout;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setContentView must run before initViews, because findViewById searches the layout set
        // here.
        setContentView(R.layout.tab_third_fragement);

        context=getActivity();
        initViews();
    }

    /**
     * Looks up each row by id, makes this fragment its click listener and sets the title text. An
     * id absent from tab_third_fragement would leave a null field and throw on its
     * setOnClickListener call.
     */
    public void initViews() {
        titleView = (TextView) findViewById(R.id.sys_title_txt);


        msgLayout = (LinearLayout) findViewById(R.id.my_msg_layout);
        helpLayout = (LinearLayout) findViewById(R.id.my_help_layout);
        feedbackLayout = (LinearLayout) findViewById(R.id.my_fankui_layout);
        updateLayout = (LinearLayout) findViewById(R.id.my_update_layout);
        exitLayout = (LinearLayout) findViewById(R.id.my_exit_layout);
        accountLayout = (LinearLayout) findViewById(R.id.my_account_layout);
        aboutLayout = (LinearLayout) findViewById(R.id.my_about_layout);
        spreadLayout = (LinearLayout) findViewById(R.id.my_spread_layout);
        accountLayout.setOnClickListener(this);

        msgLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        spreadLayout.setOnClickListener(this);
        titleView.setText(getString(R.string.my_title));
    }

    /**
     * This and the following lazy lifecycle overrides only delegate to LazyFragment and add no
     * behaviour of their own.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();

    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // Dispatches on the view ids registered in initViews. Any other id falls to the default
        // case and does nothing.
        switch (v.getId()) {
            case R.id.my_msg_layout:
                intent = new Intent(context, NoticeMsgActivity.class);
                startActivity(intent);
                break;

            case R.id.my_fankui_layout:
                // A new agent is created on each tap. The feedback screen opens first, and the
                // contact data is filled in afterwards on the same agent.
                FeedbackAgent agent = new FeedbackAgent(context);
                agent.startFeedbackActivity();


                // Reuses any stored user info and contact map, creating empty ones when absent.
                // Other contact entries are kept, and only the uid and phone keys are overwritten.
                UserInfo info = agent.getUserInfo();
                if (info == null) {
                    info = new UserInfo();
                }
                Map<String, String> contactinfo = info.getContact();
                if (contactinfo == null) {
                    contactinfo = new HashMap<String, String>();
                }
                contactinfo.put("uid", PrefsUtil.getString(context, "flow_user"));
                contactinfo.put("phone", PrefsUtil.getString(context, "PREFS_PHONE_NUMBER"));
                info.setContact(contactinfo);
                agent.setUserInfo(info);


                // updateUserInfo runs on a new, unmanaged thread so the click returns without
                // waiting for it. Each tap starts another thread.
                new Thread(new FeedbackSyncRunnable(this, agent)).start();
                break;

            case R.id.my_spread_layout:
                intent = new Intent(context, SpreadMainActivity.class);
                startActivity(intent);
                break;

            case R.id.my_help_layout:
                intent = new Intent();
                intent.setClass(context, HtmlActivity.class);
                Bundle bundle = new Bundle();
                // The help page url is read from preferences under KEY_USER_HELP_URL, and the
                // title comes from the application context's string resources.
                bundle.putString("url", PrefsUtil.getString(context,PrefsUtil.KEY_USER_HELP_URL));
                bundle.putString("title", VsApplication.getContext().getString(R.string.help_title));
                intent.putExtras(bundle);

                // Launched through the activity context rather than the fragment's own
                // startActivity, as the account row also is.
                context.startActivity(intent);
                break;

            case R.id.my_update_layout:
                intent = new Intent(context, KcUpgradeActivity.class);
                startActivity(intent);

                break;

            case R.id.my_about_layout:
                intent = new Intent(context, ActivityFlowAbout.class);
                startActivity(intent);

                break;
            case R.id.my_exit_layout:
                // Passes no negative or cancel listener, so only the positive button has a
                // handler: a LogoutClickListener built with this fragment.
                showConfirmDialog(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.setting_logoutsoft),
                        "确定", "取消",
                        new LogoutClickListener(this),
                        null,
                        null);
                break;
            case R.id.my_account_layout:
                intent = new Intent();
                intent.setClass(context, HtmlActivity.class);
                Bundle bundle_record = new Bundle();
                String kcWapStoreHisUrl = PrefsUtil.getString(context, PrefsUtil.KEY_KC_WAP_STORE_HIS_URL);
                // Appends the stored share sign as a query parameter, choosing the separator by
                // whether the url already contains "?". For example, x/his becomes x/his?sign=S,
                // while x/his?a=1 becomes x/his?a=1&sign=S.
                if (kcWapStoreHisUrl.indexOf("?") == -1) {
                    kcWapStoreHisUrl = kcWapStoreHisUrl + "?sign=" + PrefsUtil.getString(context, "jkey_share_sign");
                } else {
                    kcWapStoreHisUrl = kcWapStoreHisUrl + "&sign=" + PrefsUtil.getString(context, "jkey_share_sign");
                }
                bundle_record.putString("url", kcWapStoreHisUrl);
                bundle_record.putString("title", VsApplication.getContext().getString(R.string.record_title));
                intent.putExtras(bundle_record);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Builds and shows an alert through DialogHelper using the fragment's context, passing the
     * given labels and listeners (null ones included) straight to the builder.
     */
    protected void showConfirmDialog(String title, String msg, String okBtnTitle, String cancelBtnTitle, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener) {
        DialogHelper.AlertBuilder alertBuilder = new DialogHelper.AlertBuilder(context);
        alertBuilder.setTitle(title);
        // msg is parsed as HTML and then concatenated into a plain String, so tags and entities
        // are resolved but any styling spans are lost.
        alertBuilder.setMessage("" + Html.fromHtml(msg));
        alertBuilder.setPositiveButton(okBtnTitle, positiveListener);
        alertBuilder.setNegativeButton(cancelBtnTitle, negativeListener);
        alertBuilder.setOnCancelListener(cancelListener);
        alertBuilder.create().show();
    }

}
