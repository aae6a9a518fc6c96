/*
 * Home tab fragment that shows the account summary, a grid of seven shortcut entries and two
 * recommend banners, all filled from values kept in PrefsUtil. onCreateViewLazy builds the views,
 * registers one receiver for four account, notice and upgrade actions, and fires the notice,
 * account and upgrade requests; the receiver is released in onDestroyViewLazy. Grid taps go
 * through MenuAdapter's per-row listeners to onMenuItemClick, while the gold label, the yidou
 * layout and banner taps arrive at onClick. The upgrade dialog listeners exit the whole app when a
 * forced update is declined.
 */
package com.bribefen.llh.tabmain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.image.loader.ImageLoader;
import lib.image.loader.util.ScreenUtil;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.ActivityFlowMain;
import com.bribefen.llh.activity.ActivityFlowOpenBank;
import com.bribefen.llh.activity.HtmlActivity;
import com.bribefen.llh.activity.earnflow.ActivityFlowPackage;
import com.bribefen.llh.activity.more.VsMakeMoneyActivity;
import com.bribefen.llh.activity.recharge.ActivityRechargeMain;
import com.bribefen.llh.activity.recharge.ExchangeFlow;
import com.bribefen.llh.activity.userflow.ActivityConvertMain;
import com.bribefen.llh.activity.userflow.ActivityDonationMain;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.common.UpgradeDownloader;
import com.bribefen.llh.db.provider.MessageProvider;
import com.bribefen.llh.entity.FlowEntry;
import com.bribefen.llh.widgets.DialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;

public class HomeFragment extends com.shizhefei.fragment.LazyFragment implements View.OnClickListener {
	Context context;
	private TextView titleText;
	private LinearLayout navRightLayout;
	private GridView menuGridView;
	private TextView navRightText; // 公告
	private TextView phoneText; // 手机号码
	private TextView myMoneyText;// 我的余额
	private TextView updateGoldText;
	private LinearLayout yidouLayout; // 易豆宝典
	private ImageView accountTypeImg;
	private ImageView recommendImg1;
	private ImageView recommendImg2;
	private MenuAdapter menuAdapter;
	/**
	 * Filled by initMenuItems and read directly by MenuAdapter, so the order of this list is the
	 * order of the grid.
	 */
	ArrayList<FlowEntry> menuItems = new ArrayList<FlowEntry>();
	private final int MENU_TYPE_SYS = 0;
	private final int MENU_TYPE_ITEM = 1;
	private final char SEPARATOR_A = 2;
	private final char SEPARATOR_B = 3;
	private String myMoney; // 我的余额
	/**
	 * Fallback link values for the two banners, kept when the stored recommend JSON is missing,
	 * malformed or has fewer than two entries.
	 */
	private String recommendLink1 = "1011";
	private String recommendLink2 = "1013";
	private String recommendLinkType1 = "3";
	private String recommendLinkType2 = "3";
	private String recommendDes1 = "";
	private String recommendDes2 = "";
	private String childrenUrls1;
	private String childrenUrls2;
	private String recommendAid = "1";
	private String recommendAid2 = "1";
	private String accountType; // 账户类型
	ImageLoader imageLoader = null;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		// setContentView must come first, because initViews looks up every view by id.
		setContentView(R.layout.tab_first_fragement);
		// context has to be set before initViews, because MenuAdapter builds its LayoutInflater
		// from it at construction and every PrefsUtil read uses it.
		context = getActivity();
		// Created before initViews because refreshAccountInfo and the banner code both draw
		// through it.
		imageLoader = new ImageLoader();
		initViews();
		initMenuItems();

		IntentFilter filter = new IntentFilter();
		filter.addAction("update_account_type");
		filter.addAction("flow_action.updateapp");
		filter.addAction("flow_acct_getsysmsg_action");
		filter.addAction("flow_acct_query_action");
		// The field is already built at construction, so this branch runs only when the view is
		// recreated after onDestroyViewLazy has set it to null.
		if (sysMsgReceiver == null) {
			sysMsgReceiver = new FlowActionReceiver(this);
		}
		// Registered on the activity context; the matching unregister is in onDestroyViewLazy.
		context.registerReceiver(sysMsgReceiver, filter);
		MessageProvider.loadMessages(context);
		requestSysMsg();
	}

	public void initViews() {
		titleText = (TextView) findViewById(R.id.sys_title_txt);
		phoneText = (TextView) findViewById(R.id.tab_frist_phone);
		myMoneyText = (TextView) findViewById(R.id.tab_frist_mymoney);
		updateGoldText = (TextView) findViewById(R.id.update_gold);
		updateGoldText.setOnClickListener(this);
		yidouLayout = (LinearLayout) findViewById(R.id.tab_yidou_layout);
		recommendImg1 = (ImageView) findViewById(R.id.tab_frist_recommend_img1);
		recommendImg2 = (ImageView) findViewById(R.id.tab_frist_recommend_img2);
		recommendImg1.setOnClickListener(this);
		recommendImg2.setOnClickListener(this);

		phoneText.setText(PrefsUtil.getString(context, "PREFS_PHONE_NUMBER"));// 设置手机号码
		yidouLayout.setOnClickListener(this);
		// accountType is first set here, before any click listener can fire, and onClick relies on
		// it.
		refreshAccountInfo();
		setNavRightIcon(R.drawable.right_speaker);
		titleText.setText(getString(R.string.app_name));
		menuAdapter = new MenuAdapter();
		menuGridView = (GridView) findViewById(R.id.tab_first_GridView);
		menuGridView.setAdapter(menuAdapter);

		String recommendResult = PrefsUtil.getString(context,
				"jkey_flow_homepage_recommend");
		try {
			// An empty or malformed stored string throws in this constructor, and the catch leaves
			// every banner default in place.
			JSONArray jsonArray = new JSONArray(recommendResult);
			if (jsonArray != null && jsonArray.length() > 0) {
				String img1 = jsonArray.getJSONObject(0).getString("url");
				// A one-element array throws here, before any image is loaded or field is set, so
				// both banners keep their defaults.
				String img2 = jsonArray.getJSONObject(1).getString("url");
				// Each banner is decoded at half the screen width and 118 dp tall; on a 1080 px
				// wide screen with density 3 that is 540 by 354 px. The last argument is the
				// placeholder drawable.
				imageLoader.displayImage(recommendImg1, img1,
						(ScreenUtil.getScreenWidth(context) / 2), (int) (ScreenUtil.getDensity(context) * 118),
						R.drawable.home_licai);
				imageLoader.displayImage(recommendImg2, img2,
						(ScreenUtil.getScreenWidth(context) / 2), (int) (ScreenUtil.getDensity(context) * 118),
						R.drawable.home_oneyuanactivity);
				// Each banner's link, link type, description, children_urls and aid are copied
				// into fields that onClick later passes to DialogUtil.openLink.
				recommendLink1 = JsonUtil.getString(jsonArray.getJSONObject(0),
						"link");
				recommendLinkType1 = JsonUtil.getString(jsonArray.getJSONObject(0),
						"linktype");
				recommendDes1 = JsonUtil.getString(jsonArray.getJSONObject(0), "des");
				childrenUrls1 = JsonUtil.getString(jsonArray.getJSONObject(0),
						"children_urls");
				recommendAid = JsonUtil.getString(jsonArray.getJSONObject(0), "aid");

				recommendLink2 = JsonUtil.getString(jsonArray.getJSONObject(1),
						"link");
				recommendLinkType2 = JsonUtil.getString(jsonArray.getJSONObject(1),
						"linktype");
				recommendDes2 = JsonUtil.getString(jsonArray.getJSONObject(1), "des");
				childrenUrls2 = JsonUtil.getString(jsonArray.getJSONObject(1),
						"children_urls");
				recommendAid2 = JsonUtil.getString(jsonArray.getJSONObject(1), "aid");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置右侧按钮图标并绑定点击事件
	 * 
	 * @param drawableId 图标资源
	 */
	protected void setNavRightIcon(int drawableId) {
		navRightText = (TextView) findViewById(R.id.btn_nav_right_tv);
		navRightLayout = (LinearLayout) findViewById(R.id.btn_nav_right);
		navRightText.setVisibility(View.VISIBLE);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
		// first set to its minimum size.
		Drawable navDrawable = getResources().getDrawable(drawableId);
		navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(),
				navDrawable.getMinimumHeight());
		navRightText.setCompoundDrawables(navDrawable, null, null, null);
		navRightLayout.setOnClickListener(navRightClickListener);
	}

	/**
	 * Initialized at construction, before onCreateViewLazy runs, so setNavRightIcon never attaches
	 * a null listener.
	 */
	private View.OnClickListener navRightClickListener = new NoticeClickListener(this);

	/**
	 * Each call appends seven more entries without clearing the list. The strings "100" to "106"
	 * used here are the same ones onMenuItemClick compares against.
	 */
	public void initMenuItems() {
		menuItems.add(new FlowEntry(R.drawable.tab_first_recharge, getString(R.string.tab_first_recharge), "100"));
		menuItems.add(new FlowEntry(R.drawable.tab_first_convert, getString(R.string.tab_first_convert), "101"));
		menuItems.add(new FlowEntry(R.drawable.tab_first_donation, getString(R.string.tab_first_donation), "102"));
		menuItems.add(new FlowEntry(R.drawable.tab_first_flowjx, getString(R.string.tab_first_flowjx), "103"));
		menuItems.add(new FlowEntry(R.drawable.tab_first_exchange_img, getString(R.string.exchange_title), "104"));
		menuItems.add(new FlowEntry(R.drawable.tab_first_package, getString(R.string.flow_package_title), "105"));
		menuItems.add(new FlowEntry(R.drawable.tab_first_share, getString(R.string.tab_first_share), "106"));
	}

	/**
	 * 刷新数据
	 */
	public void refreshAccountInfo() {
		// The balance string is formatted into the tab_first_mymoneystr resource as stored; it is
		// never parsed as a number.
		myMoney = PrefsUtil.getString(context, "JKey_pdata");
		myMoneyText.setText(String.format(getString(R.string.tab_first_mymoneystr),
				myMoney)); // 我的余额
		accountTypeImg = (ImageView) findViewById(R.id.main_account_type);
		accountType = PrefsUtil.getString(context,
				"JKey_acctbanktype");
		// The badge URL key is built from the account type; with type "2", for example, the key
		// read is jkey_account_type_url_img2.
		String imgURL = PrefsUtil.getString(context, "jkey_account_type_url_img"
				+ accountType);

		// Types "0" and "1" get the update_gold label and every other value gets the
		// gold_privilege label; onClick splits on the same two values.
		if (accountType.equals("0") || accountType.equals("1")) {
			updateGoldText.setText(context.getResources().getString(
					R.string.update_gold)
					+ " >");
		} else {
			updateGoldText.setText(context.getResources().getString(
					R.string.gold_privilege)
					+ " >");
		}
		// The badge is requested at 100 by 40 dp, for example 200 by 80 px at density 2.
		imageLoader.displayImage(accountTypeImg, imgURL,
				(int) (100 * ScreenUtil.getDensity(context)), (int) (40 * ScreenUtil
						.getDensity(context)));
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		// Refreshing the account on resume depends on the static flag in TabMainActivity, which
		// this fragment only reads.
		if (TabMainActivity.isFirstLaunch) {
			loadSysMsg();
		}
	}

	public void loadSysMsg() {
		RequestManager.getInstance().queryAccount(context);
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
		// Nulling the field lets onCreateViewLazy build and register a fresh receiver when the
		// view is created again. The null check also keeps a second destroy from unregistering
		// twice.
		if (sysMsgReceiver != null) {
			context.unregisterReceiver(sysMsgReceiver);
			sysMsgReceiver = null;
		}
		super.onDestroyViewLazy();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	class SysMsgConfirmListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Dismisses first, then starts the download notification with the stored update URL.
			dialog.dismiss();
			// 开始下载程序
			UpgradeDownloader downloader = new UpgradeDownloader(context);
			downloader.showNotification(PrefsUtil.getString(context,
					PrefsUtil.KEY_UPDATE_URL), true, null, null);
		}
	}

	class SysMsgDismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// When the stored force-update flag is "1", the cancel button exits the app; any other
			// value just closes the dialog.
			if (PrefsUtil.getString(context, PrefsUtil.KEY_FORCE_UPDATE).equals("1")) {
				VsApplication.getInstance().exitApp();
			}
		}
	}

	class SysMsgCancelListener implements DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			// Backing out of the dialog follows the same rule as the cancel button, so a forced
			// update cannot be skipped by dismissing the dialog.
			if (PrefsUtil.getString(context, PrefsUtil.KEY_FORCE_UPDATE).equals("1")) {
				VsApplication.getInstance().exitApp();
			}
		}
	}

	BroadcastReceiver sysMsgReceiver = new FlowActionReceiver(this);

	/**
	 * Each branch compares the entry's id with one of "100" to "106" and opens the matching
	 * screen; an id outside that set opens nothing.
	 */
	public void onMenuItemClick(FlowEntry item) {
		if (item.getId().equals("100")) {
			Intent intent = new Intent(context, ActivityRechargeMain.class);
			startActivity(intent);
		} else if (item.getId().equals("101")) {
			Intent intent = new Intent(context, ActivityConvertMain.class);
			startActivity(intent);
		} else if (item.getId().equals("102")) {
			Intent intent = new Intent(context, ActivityDonationMain.class);
			startActivity(intent);
		} else if (item.getId().equals("103")) {
			Intent intent = new Intent(context, ActivityFlowMain.class);
			startActivity(intent);
		} else if (item.getId().equals("104")) {
			Intent intent = new Intent(context, ExchangeFlow.class);
			startActivity(intent);
		} else if (item.getId().equals("105")) {

			Intent intent = new Intent(context, ActivityFlowPackage.class);
			startActivity(intent);

		} else if (item.getId().equals("106")) {

			Intent intent = new Intent(context, VsMakeMoneyActivity.class);
			startActivity(intent);

		}
	}

	class MenuAdapter extends BaseAdapter {
		final HomeFragment homeFragment = HomeFragment.this;
		LayoutInflater inflater = LayoutInflater.from(context);

		@Override
		public int getCount() {
			return menuItems.size();
		}

		@Override
		public Object getItem(int position) {
			return menuItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuViewHolder vMenuViewHolder = null;
			// A fresh row inflates vs_layout_more_item and stores its holder in the view's tag,
			// and later binds reuse both the view and the holder from that tag.
			if (convertView == null) {
				vMenuViewHolder = new MenuViewHolder();
				convertView = inflater.inflate(R.layout.vs_layout_more_item, null);
				vMenuViewHolder.title = (TextView) convertView.findViewById(R.id.more_textview);
				vMenuViewHolder.icon = (ImageView) convertView.findViewById(R.id.more_imageview);
				vMenuViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.more_layout);
				convertView.setTag(vMenuViewHolder);
			} else {
				try {
					vMenuViewHolder = (MenuViewHolder) convertView.getTag();
				} catch (Exception e) {
					e.printStackTrace();
					vMenuViewHolder = new MenuViewHolder();
					convertView = inflater.inflate(R.layout.tab_makeflow_item, null);
					vMenuViewHolder.icon = (ImageView) convertView.findViewById(R.id.tab_makeflow_img);
					convertView.setTag(vMenuViewHolder);
				}
			}

			// Entries whose icon resource is 0 keep whatever title and icon the recycled row last
			// showed.
			if (menuItems.get(position).getIconRes() != 0) {
				vMenuViewHolder.title.setText(menuItems.get(position).getTitle());
				vMenuViewHolder.icon.setImageResource(menuItems.get(position).getIconRes());
			}


			// A new listener carrying the current position is attached on every bind, so a
			// recycled row never keeps the position it had before.
			vMenuViewHolder.layout.setOnClickListener(new AccountItemClickListener(this, position));
			return convertView;
		}

		class MenuViewHolder {
			private TextView title;
			private ImageView icon;
			private LinearLayout layout;
		}
	}

	/**
	 * 获取最新消息
	 */
	public void requestSysMsg() {
		// The action name passed to queryNotice is one of the four that the receiver registered in
		// onCreateViewLazy listens for.
		RequestManager.getInstance().queryNotice(context, "flow_acct_getsysmsg_action");
		RequestManager.getInstance().queryAccount(context);
		RequestManager.getInstance().checkUpgrade(context);
	}

	/**
	 * 判断某广播消息是否已读
	 */
	public boolean isSysMsgRead(String newsID) {
		// Only the last marked id is stored, so marking a newer message makes every earlier id
		// count as unread again.
		if (PrefsUtil.getString(context, "ReadSysMsgID")
				.equals(newsID)) {
			return true;
		}
		return false;
	}

	/**
	 * 警告对话框
	 */
	protected void showAlertDialog(int title, String msg,
			DialogInterface.OnClickListener plistener,
			DialogInterface.OnClickListener nlistener,
			DialogInterface.OnCancelListener clistener) {
		DialogHelper.AlertBuilder builder = new DialogHelper.AlertBuilder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		// The positive button gets plistener and the negative button gets nlistener; clistener
		// runs when the dialog is cancelled without pressing a button.
		builder.setPositiveButton(getResources().getString(R.string.ok), plistener);
		builder.setNegativeButton(getResources().getString(R.string.cancel), nlistener);
		builder.setOnCancelListener(clistener);
		builder.create().show();
	}

	/**
	 * 标记广播消息为已读
	 */
	public void markSysMsgRead(String newsID) {
		// Overwrites the single stored id that isSysMsgRead compares against.
		PrefsUtil.putString(context, "ReadSysMsgID", newsID);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle = null;
		String url = "";
		switch (v.getId()) {
		case R.id.update_gold:
			// Uses the same split as refreshAccountInfo: types "0" and "1" open the bank screen,
			// and other types open the gold privilege page, falling back to a built-in URL when
			// the preference is unset.
			if (accountType.equals("0") || accountType.equals("1")) {
				intent = new Intent();
				intent.setClass(context, ActivityFlowOpenBank.class);
				context.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(context, HtmlActivity.class);
				bundle = new Bundle();
				url = PrefsUtil.getString(context, "jeky_gold_privilege", "http://www.flowapp.example/llh/app/jktq.html");
				bundle.putString("url", url);
				bundle.putString("title", VsApplication.getContext()
						.getString(R.string.gold_privilege));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}

			break;

		case R.id.tab_yidou_layout:
			intent = new Intent();
			intent.setClass(context, HtmlActivity.class);
			bundle = new Bundle();
			url = PrefsUtil.getString(context, "jkey_flow_yidoubaodian");
			// The sign parameter is joined with ? or & depending on whether the URL already has a
			// query: ".../page" becomes ".../page?sign=S", and ".../page?a=1" becomes
			// ".../page?a=1&sign=S".
			if (url.indexOf("?") == -1) {
				url += "?sign=" + PrefsUtil.getString(context, "jkey_share_sign");
			} else {
				url += "&sign=" + PrefsUtil.getString(context, "jkey_share_sign");
			}
			bundle.putString("url", url);
			bundle.putString("title", VsApplication.getContext()
					.getString(R.string.yidou_waptitle));
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;

		/*
		 * 首页图片
		 */
		case R.id.tab_frist_recommend_img1:
			// Uses the values parsed in initViews, or the field defaults when parsing failed.
			DialogUtil.openLink(recommendLink1, recommendDes1,
					context, recommendLinkType1, childrenUrls1, recommendAid);
			break;
		case R.id.tab_frist_recommend_img2:
			DialogUtil.openLink(recommendLink2, recommendDes2,
					context, recommendLinkType2, childrenUrls2, recommendAid2);
			break;
		}

	}

	/**
	 * Created during construction, so it binds to the looper of the constructing thread; its
	 * messages go to MainMessageCallback, which is given this fragment.
	 */
	Handler handler = new Handler(new MainMessageCallback(this));
}
