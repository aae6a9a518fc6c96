/*
 * Builds an about screen that shows the installed version name and contact details, and opens the
 * phone dialer for the service number. onCreate sets up the title bar and then calls initViews.
 * initViews fills each text view once from string preferences and from getVersionText, so later
 * changes to those preferences show only when the screen is created again. onPause and onResume
 * report the screen's visible time to Umeng analytics.
 */
package com.bribefen.llh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.config.PrefsUtil;

public class ActivityFlowAbout extends BaseActivity implements View.OnClickListener {

        private TextView serverPhone;

        private TextView serverQq;

        /**
         * Kept as a field because onClick dials it later. It is the same value that is shown in
         * serverPhone.
         */
        private String phone;

        private TextView versionText;

        private TextView weixinId;

        private TextView zsPhoneId;

        private TextView companyWapId;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.vs_about_layout);
                initTitleBar();
                showLeftNavButton(R.drawable.vs_title_back_selecter);
                titleView.setText(R.string.vs_about_title);
                initViews();
                VsApplication.getInstance().addActivity(this);
        }

        private void initViews() {
                serverPhone = (TextView) findViewById(R.id.vs_about_server_phone);
                serverQq = (TextView) findViewById(R.id.vs_about_server_qq);
                versionText = (TextView) findViewById(R.id.vs_vesion);
                weixinId = (TextView) findViewById(R.id.vs_about_wxgzhid);
                zsPhoneId = (TextView) findViewById(R.id.vs_about_zsphoneid);
                companyWapId = (TextView) findViewById(R.id.vs_about_company_wapid);
                versionText.setText(getVersionText());
                phone = PrefsUtil.getString(context, "jkey_abount_phone");
                serverQq.setText(PrefsUtil.getString(context, "jkey_abount_qq"));
                weixinId.setText(PrefsUtil.getString(context, "jkey_abount_weixin"));
                zsPhoneId.setText(PrefsUtil.getString(context, "jkey_abount_zsphone"));
                companyWapId.setText(PrefsUtil.getString(context, "jkey_abount_wapurl"));
                serverPhone.setText(phone);
                // Only serverPhone gets this listener, so onClick's switch only needs that one id.
                serverPhone.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                case R.id.vs_about_server_phone:
                        dial(context, phone);
                        break;
                default:
                        break;
                }
        }

        /**
         * Static, so any screen can call it with its own Context. ACTION_DIAL opens the dialer
         * with the number filled in and does not place the call. The number is joined to "tel:" as
         * text, so "12345" gives "tel:12345", and a null phone gives "tel:null".
         */
        public static void dial(Context context, String phone) {
                AppLogger.log("GDK", phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                + phone));
                context.startActivity(intent);
        }

        /**
         * 获取版本号
         * 
         * @return 当前应用的版本号
         */
        public String getVersionText() {
                String version;
                String resultVersion;
                // The result is the version_numer string followed by PackageInfo.versionName. If
                // the package lookup throws, any exception falls through to the version_unkown
                // string, so this method never returns null from a failed lookup.
                try {
                        PackageManager manager = getPackageManager();
                        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                        version = info.versionName;
                        resultVersion = this.getString(R.string.version_numer) + version;
                } catch (Exception e) {
                        e.printStackTrace();
                        resultVersion = this.getString(R.string.version_unkown);
                }
                return resultVersion;
        }

        @Override
        protected void onPause() {
                super.onPause();
                // Umeng pairs this onPause call with the onResume call below, so both overrides
                // must stay.
                MobclickAgent.onPause(context);
        }

        @Override
        protected void onResume() {
                super.onResume();
                MobclickAgent.onResume(context);
        }

}
