/*
 * Performs Tencent Weibo SSO login through AuthHelper and reports the returned activity result to
 * a UMAuthListener. authorize reads appKey and appSecret from platformConfig, registers an
 * AuthCallbackAdapter and starts auth. authorizeCallBack then reports completion, an error or a
 * cancel for request code 5669. The sharing hooks have empty bodies, and getShareContent returns
 * null.
 */
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Intent;

import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.umeng.socialize.bean.PlatformState;
import com.umeng.socialize.bean.SocializeMedia;
import com.umeng.socialize.bean.SocializeResponse;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 腾讯微博授权的实现,通过腾讯微博 SDK 的 AuthHelper 进行 SSO 授权
 */
public class TencentWbSsoHandler extends SsoAuthBase {

	private String appId;
	private String appSecret;
	/**
	 * Kept from authorize so authorizeCallBack can report to it. When it is null, results are not
	 * reported.
	 */
	private SocializeListeners.UMAuthListener authListener;
	SocializeMedia platform = SocializeMedia.TENCENT;

	public TencentWbSsoHandler() {
	}

	@Override
	public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
		this.appContext = activity.getApplicationContext();
		this.authListener = listener;
		this.appId = platformConfig.get("appKey");
		this.appSecret = platformConfig.get("appSecret");
		// appKey must parse as a decimal long. Otherwise Long.valueOf throws NumberFormatException
		// before anything is registered.
		registerAuth(Long.valueOf(this.appId),
				this.appSecret, activity, listener);
		PlatformState.setAuthPlatform(SocializeMedia.TENCENT);
	}

	@Override
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// This is the same code getRequestCode returns. Any other code falls through to the cancel
		// at the end.
		if (requestCode == 5669) {
			if(resultCode== Activity.RESULT_OK){
				if (this.authListener != null) {
					// With no listener, a RESULT_OK falls through to the final check, which then
					// also does nothing.
					this.authListener.onComplete(data.getExtras(), platform);
					return;
				}
			}else if (resultCode == 0 && this.authListener != null) {
				// resultCode 0 is RESULT_CANCELED. A non-null intent here counts as a failed login
				// and is reported as an error with a localized message; a null intent counts as
				// not logged in.
				if (data != null) {
					// 登录失败
					int id = com.umeng.socialize.common.ResourceHelper.getResourceId(
							appContext,
							com.umeng.socialize.common.ResourceHelper.ResourceType.STRING,
							"umeng_socialize_text_tencent_oauth_login_fail");
					String desc = appContext.getResources().getString(id);
					this.authListener
							.onError(new com.umeng.socialize.error.SocializeException(desc),
									platform);
					return;
				}
				// 表示未登录
				this.authListener.onCancel(platform);
				return;
			}
		}

		// Other request codes, and result codes other than OK or canceled, end here as a cancel.
		if (this.authListener != null) {
			this.authListener.onCancel(platform);
		}

	}

	/**
	 * 注册腾讯微博并发起授权,结果回调到 AuthCallbackAdapter
	 */
	private void registerAuth(long openAppId, String openAppSecret,
			Activity activity, SocializeListeners.UMAuthListener listener) {
		AuthHelper.register(activity, openAppId, openAppSecret,
				new AuthCallbackAdapter(TencentWbSsoHandler.this, listener, activity));
		AuthHelper.auth(activity, "");
	}

	@Override
	public int getRequestCode() {
		return 5669;
	}


	@Override
	protected com.umeng.socialize.bean.ShareContent getShareContent() {

		return null;
	}

	@Override
	protected void share(com.umeng.socialize.bean.ShareContent mShareContent,
                     SocializeResponse response, SocializeListeners.SnsPostListener snsPostListener) {

	}

	@Override
	public boolean isClientInstalled() {
		// Checks for the Tencent Weibo client package using appContext, which authorize assigns.
		boolean bIsWXAppInstalled = com.umeng.socialize.utils.AppUtils.isAppInstalled(
				"com.tencent.WBlog", appContext);
		return bIsWXAppInstalled;
	}

	@Override
	public boolean isSsoAuthSupported() {
		return true;
	}

	@Override
	protected void setEnabled(boolean enable) {
		
	}


}
