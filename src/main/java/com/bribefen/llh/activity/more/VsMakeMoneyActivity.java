/*
 * Builds the invite-sharing screen: share text, image and link come from the launching Intent, and
 * any of them left null falls back to stored preferences. The preference key set is chosen by the
 * saved account type: "0" and "1" use one set, and any other value uses the "_jk" set. initData
 * starts a background task that turns the raw share URL into a QR code image, adds tracking
 * parameters to the link, and registers one content object per platform, each tagged with its own
 * stype value. Clicks are debounced and either post the registered content to one platform or open
 * an explanatory web page. onCreate must read acctBankType and run initViews before initData,
 * because initData branches on that value and the QR task later writes into qrCodeView.
 */
package com.bribefen.llh.activity.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.dataprovider.GlobalVariables;
import com.bribefen.llh.dataprovider.DfineAction;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.qrcode.encoding.QrCodeUtil;
import com.bribefen.llh.core.UrlParamUtil;

import java.util.Hashtable;

/**
 * 赚钱界面
 */
public class VsMakeMoneyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Field initialisers run before onCreate, so this context is available to every method below.
	 */
	Context mContext = this;
	private LinearLayout shareWeixinLayout;
	private LinearLayout shareSinaLayout;
	private LinearLayout shareQqLayout;
	private LinearLayout shareSmsLayout;
	private LinearLayout shareWeixinCircleLayout;
	private LinearLayout shareQzoneLayout;

	private UMSocialService umService;

	String shareUrl;
	String shareText;
	String shareImageUrl;

	String circleTitle;
	String smsContent;
	String shareInfo;
	

	/**
	 * Shown only after MakeQrCodeTask finishes; it stays empty if generation threw or returned
	 * null.
	 */
	private ImageView qrCodeView;
	private Bitmap qrCodeBitmap = null;
	
	private Bitmap logoBitmap = null;
	
	private TextView shareInfoView;
	private TextView shareInfo1View;
	
	boolean winShare;
	String shareSid;
	
	/**
	 * Read once in onCreate with "1" as the default, so a missing preference takes the first
	 * branch of initData.
	 */
	private String acctBankType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vs_makemoney_activity_onlyinvite);
		
		initTitleBar();
        titleView.setText(getResources().getString(R.string.share_title));
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        acctBankType = PrefsUtil.getString(mContext, "JKey_acctbanktype", "1");
        
		initViews();
		initData();
		
		VsApplication.getInstance().addActivity(this);
	}
	
	private void initViews() {
		shareWeixinLayout = (LinearLayout) this.findViewById(R.id.share_weixin);
		shareSinaLayout = (LinearLayout) this.findViewById(R.id.share_sina);
		shareQqLayout = (LinearLayout) this.findViewById(R.id.share_qq);
		shareSmsLayout = (LinearLayout) this.findViewById(R.id.share_sms);
		shareWeixinCircleLayout = (LinearLayout) this.findViewById(R.id.share_weixinquan);
		shareQzoneLayout = (LinearLayout) this.findViewById(R.id.share_qzone);
		
		shareQzoneLayout.setOnClickListener(this);
		shareWeixinCircleLayout.setOnClickListener(this);
		shareQqLayout.setOnClickListener(this);
		shareSmsLayout.setOnClickListener(this);
		shareSinaLayout.setOnClickListener(this);
		shareWeixinLayout.setOnClickListener(this);
		
		qrCodeView = (ImageView) this.findViewById(R.id.vs_qrcode_imageview);
		shareInfoView = (TextView)this.findViewById(R.id.share_info);
		shareInfo1View =(TextView)this.findViewById(R.id.share_info1);
		
		shareInfoView.setOnClickListener(this);
		shareInfo1View.setOnClickListener(this);
	}

	private void initData() {
		umService = UMServiceFactory.getUMSocialService("com.umeng.share");

		Intent intent = getIntent();
		shareText = intent.getStringExtra("share");
		shareImageUrl = intent.getStringExtra("shareimageurl");
		shareUrl = intent.getStringExtra("shareurl");
		
		winShare = intent.getBooleanExtra("winshare", false);
		shareSid = intent.getStringExtra("sid");
		
		// With the default "1", an account with no stored type uses the non-"_jk" keys. Only
		// values that are present and are neither "0" nor "1" switch to the "_jk" keys.
		if(acctBankType.equals("0") || acctBankType.equals("1")){
			if (shareText == null) {
				shareText = PrefsUtil.getString(mContext, PrefsUtil.KEY_SHARE_TEXT);
			}
			if (shareUrl == null) {
				shareUrl = PrefsUtil.getString(mContext, PrefsUtil.KEY_SHARE_URL);
			}
			if (shareImageUrl == null) {
				shareImageUrl = PrefsUtil.getString(mContext, PrefsUtil.KEY_SHARE_IMAGE_URL);
			}
			// shareText is passed as the fallback, so the Moments title and SMS body reuse the
			// share text when their own keys are absent.
			circleTitle = PrefsUtil.getString(mContext, "jkey_share_title", shareText);
			smsContent = PrefsUtil.getString(mContext, "jkey_share_smcontent", shareText);
			shareInfo = PrefsUtil.getString(mContext, "jkey_share_info");
		}else {
			if (shareText == null) {
				shareText = PrefsUtil.getString(mContext, PrefsUtil.KEY_SHARE_TEXT_JK);
			}
			if (shareUrl == null) {
				shareUrl = PrefsUtil.getString(mContext, PrefsUtil.KEY_SHARE_URL_JK);
			}
			if (shareImageUrl == null) {
				shareImageUrl = PrefsUtil.getString(mContext, PrefsUtil.KEY_SHARE_IMAGE_URL_JK);
			}
			circleTitle = PrefsUtil.getString(mContext, "jkey_share_title_jk", shareText);
			smsContent = PrefsUtil.getString(mContext, "jkey_share_smcontent_jk", shareText);
			shareInfo = PrefsUtil.getString(mContext, "jkey_share_info_jk");
			
		}
		// 生成二维码
		new MakeQrCodeTask().execute(shareUrl);

		// One image object is shared by every platform content set in shareToAll, except SMS,
		// which gets no image.
		UMImage image = new UMImage(this, shareImageUrl);
		
		// These four parameters must stay identical to the map built in generateQrCode, so that QR
		// scans and platform shares carry the same query.
		Hashtable<String, String> map = new Hashtable<String, String>();
		map.put("sign", PrefsUtil.getString(mContext, "jkey_share_sign"));
		map.put("v", PrefsUtil.getString(mContext, "DfineV"));
		map.put("pv", "android");
		map.put("bid", "llh");
		
		// 配置SSO授权，并移除人人和豆瓣平台
		umService.getConfig().setSsoHandler(new SinaSsoHandler());
		umService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		umService.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);

		// 添加微信平台
		String appId = DfineAction.WEIXIN_APPID;
		// The same app ID and key are registered twice. The second handler has setToCircle(true),
		// so WEIXIN and WEIXIN_CIRCLE each get their own handler.
		UMWXHandler wxHandler = new UMWXHandler(mContext, appId, DfineAction.WEIXIN_APPKEY);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(mContext, appId, DfineAction.WEIXIN_APPKEY);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 添加QQ支持
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mContext, DfineAction.QqAppId,
				DfineAction.QqAppKey);
		qqSsoHandler.addToSocialSDK();

		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mContext, DfineAction.QqAppId, DfineAction.QqAppKey);
		qZoneSsoHandler.addToSocialSDK();

		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();

		// After this step shareUrl always contains a query string, which shareToAll relies on when
		// it appends "&stype=…". For example, a URL with no '?' becomes url + "?" + joined map,
		// while one already holding "?a=1" gets "&" + joined map.
		if (shareUrl.indexOf("?") != -1) {
			shareUrl = shareUrl + "&" + UrlParamUtil.joinTable(map);
		} else {
			shareUrl = shareUrl + "?" + UrlParamUtil.joinTable(map);
		}
		
		// 设置分享内容
		shareToAll(shareText, image, shareUrl);
	}

	/**
	 * Registers one content object per platform on umService. postShare later picks the object for
	 * the chosen platform, so this must run before any click reaches shareToPlatform. The stype
	 * suffix tells the platforms apart in the shared link.
	 */
	public void shareToAll(String shareText, UMImage image, String shareUrl) {

		// 设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareText);// 设置分享文字
		weixinContent.setTargetUrl(shareUrl + "&stype=weixin");
		weixinContent.setShareImage(image);
		umService.setShareMedia(weixinContent);

		AppLogger.log("GDK", "url=" + shareUrl);

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		// Only the Moments content sets a title. The other platforms use the text, image and link
		// alone.
		circleMedia.setTitle(circleTitle);
		circleMedia.setShareContent(shareText);// 设置分享文字
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(shareUrl + "&stype=weixin-friend");
		umService.setShareMedia(circleMedia);

		// 设置QQ分享内容
		QQShareContent qqContent = new QQShareContent();
		qqContent.setShareContent(shareText);
		qqContent.setShareImage(image);// 设置分享图片
		qqContent.setTargetUrl(shareUrl + "&stype=qq");
		umService.setShareMedia(qqContent);

		// 设置QQ空间分享内容
		QZoneShareContent qzoneContent = new QZoneShareContent();
		qzoneContent.setShareContent(shareText);
		qzoneContent.setTargetUrl(shareUrl + "&stype=qzone");
		qzoneContent.setShareImage(image);
		umService.setShareMedia(qzoneContent);

		// 设置腾讯微博分享内容
		TencentWbShareContent tencent = new TencentWbShareContent();
		tencent.setShareContent(shareText);
		tencent.setTargetUrl(shareUrl + "&stype=tencent-wb");
		tencent.setShareImage(image);
		umService.setShareMedia(tencent);

		// 设置新浪微博分享内容
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(shareText);// 设置分享文字
		sinaContent.setTargetUrl(shareUrl + "&stype=sina-wb");
		sinaContent.setShareImage(image);

		umService.setShareMedia(sinaContent);

		// SMS content carries smsContent instead of shareText, and it has no target URL or image.
		SmsShareContent smsShareContent = new SmsShareContent();
		smsShareContent.setShareContent(smsContent);
		umService.setShareMedia(smsShareContent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * No message codes are handled here; every message goes to the base class and then falls
	 * through.
	 */
	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The Umeng analytics session is opened here and closed in onPause. The two calls must
		// stay paired for time-on-page tracking.
		MobclickAgent.onResume(mContext);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onClick(View v) {
		// Repeated taps within the debounce window are dropped, so one share dialog or web view
		// opens per tap burst.
		if (DialogUtil.isFastClick()) {
			return;
		}
		
		switch (v.getId()) {
		case R.id.share_sina:
			shareToPlatform(SHARE_MEDIA.SINA);
			break;
		case R.id.share_weixin:
			shareToPlatform(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.share_weixinquan:
			shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.share_qq:
			shareToPlatform(SHARE_MEDIA.QQ);
			break;
		case R.id.share_qzone:
			shareToPlatform(SHARE_MEDIA.QZONE);
			break;
		case R.id.share_sms:
			shareToPlatform(SHARE_MEDIA.SMS);
			break;
		case R.id.share_info:
			// The page URL comes from preferences, and the title is the share_why string with
			// every '?' removed.
			DialogUtil.startWebView(mContext, PrefsUtil.getString(mContext, PrefsUtil.KEY_SHARE_WHY_URL),
					getString(R.string.share_why).replace("?", ""),true);
			break;
		case R.id.share_info1:
			DialogUtil.startWebView(mContext, PrefsUtil.getString(mContext, PrefsUtil.KEY_SHARE_HOW_URL),
					getString(R.string.share_how).replace("?", ""),true);
			break;
		}
	}

	private void shareToPlatform(SHARE_MEDIA platform) {
		// Posts the content that shareToAll registered for this platform; the outcome goes to
		// ShareResultListener.
		umService.postShare(mContext, platform, new ShareResultListener(this));

	}

	/**
	 * Builds the QR bitmap off the main thread and applies it on the main thread in onPostExecute.
	 */
	class MakeQrCodeTask extends AsyncTask<String, Integer, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(String... params) {
			return generateQrCode(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showQrCode((Bitmap) result);
		}

		/**
		 * Returns null on any exception, for example a null URL, and onPostExecute then leaves the
		 * image view unchanged.
		 */
		protected Bitmap generateQrCode(String... params) {
			// A width of 0 means the screen size has not been measured yet, so it is initialised
			// before being used for sizing.
			if(GlobalVariables.width == 0) {
				DialogUtil.initScreenSize(mContext);
			}
			Bitmap bitmap = null;
			try {
				// The QR code is 65% of the screen width, truncated to an int; for example, a
				// width of 1080 gives 702 pixels.
				int width = (int) (GlobalVariables.width * 0.65);
				String url = params[0];

				Hashtable<String, String> map = new Hashtable<String, String>();
				map.put("sign", PrefsUtil.getString(mContext, "jkey_share_sign"));
				map.put("v", PrefsUtil.getString(mContext, "DfineV"));
				map.put("pv", "android");
				map.put("bid", "llh");
				
				if (url.indexOf("?") != -1) {
					// Unlike the shared link, the stype tag is appended here directly, giving
					// url?joined-params&stype=qr-code when the input had no query.
					url = url + "&" + UrlParamUtil.joinTable(map) + "&stype=qr-code";
				} else {
					url = url + "?" + UrlParamUtil.joinTable(map) + "&stype=qr-code";
				}

				// The app icon is passed to QrCodeUtil as the logo for the code. Both bitmaps are
				// also kept in fields, so they outlive this call.
				logoBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon);
				qrCodeBitmap = QrCodeUtil.createQrCode(url, width, logoBitmap);

				bitmap = qrCodeBitmap;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return bitmap;
		}

		
		/**
		 * Reached only from onPostExecute on the main thread, which makes it safe to touch
		 * qrCodeView here. The view is set from the qrCodeBitmap field, which holds the same
		 * bitmap as result whenever result is non-null.
		 */
		protected void showQrCode(Bitmap result) {
			super.onPostExecute(result);

			if (result != null) {
				qrCodeView.setImageBitmap(qrCodeBitmap);
			}
		}
	}
}
