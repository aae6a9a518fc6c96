/*
 * Shows the installed version and install time read from VsUserConfig, and offers a check-upgrade
 * button. A tap shows a progress dialog and posts a message delayed by two seconds. handleMessage
 * then looks only at the locally stored upgrade URL and does not contact anything itself. A
 * non-empty URL opens a yes/no dialog showing the stored upgrade text, and choosing yes hands that
 * URL to UpgradeDownloader.
 */
package com.bribefen.llh.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.UpgradeDownloader;
import com.bribefen.llh.dataprovider.VsUserConfig;

public class KcUpgradeActivity extends BaseActivity{

	private TextView mVersionTextView;
	private TextView mInstallDateTextView;
	private View mCheckUpgradeButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.kc_upgrade);
		
		initTitleBar();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		titleView.setText(R.string.vs_about_title);
		init();
		
		VsApplication.getInstance().addActivity(this);
	}

	private void init()
	{
		mVersionTextView = (TextView)findViewById(R.id.version_textview);
	    mVersionTextView.setText("当前版本："+"V "+VsUserConfig.getDataString(context, "DfineV"));
	    
		String installTime = VsUserConfig.getDataString(context, "InstallTime");
		mInstallDateTextView = (TextView)findViewById(R.id.install_date_textview);
	    mInstallDateTextView.setText("安装时间："+installTime);
	    
	    mCheckUpgradeButton = findViewById(R.id.check_upgrade);
	    mCheckUpgradeButton.setOnClickListener(mCheckUpgradeListener);
	}

	private View.OnClickListener mCheckUpgradeListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			showProgressDialog("正在检查版本，请稍候...");
			// The two-second delay only keeps the progress dialog on screen; the result comes from
			// values already in VsUserConfig when the message is handled.
			handler.sendEmptyMessageDelayed(MSG_ID_SendUpgradeMsg, 2000);
		}
	};
	
	/**
	 * This char constant is zero and widens to int in the switch, so any message whose what is 0
	 * reaches this case.
	 */
	private static  final char MSG_ID_SendUpgradeMsg = '\0';
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case MSG_ID_SendUpgradeMsg:
			dismissProgressDialog();
			// An empty stored URL means no upgrade is available, so the "already latest version"
			// toast is shown instead of the dialog.
			if (VsUserConfig.getDataString(this,VsUserConfig.UpgradeUrl).length()>0){
					showYesNoDialog(R.string.check_upgrade_title,
							VsUserConfig.getDataString(context, VsUserConfig.UpgradeInfo),
							new okUpgradeBtnListener(),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
			} 
			else{
				mToast.show("您的"+this.getResources().getString(R.string.product)+"版本已是最新版本，无需升级！",Toast.LENGTH_SHORT);
			}
			
			break;
		default:
			break;
		}
	}

	private class okUpgradeBtnListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Passes the stored URL with true and two nulls to showNotification; the download
			// itself is left to UpgradeDownloader.
			UpgradeDownloader downloader = new UpgradeDownloader(context);
			downloader.showNotification(
					VsUserConfig.getDataString(context, VsUserConfig.UpgradeUrl),true, null, null);
		}
	}

}
