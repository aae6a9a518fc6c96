/*
 * Shows a deposit-for-data screen. Two account-type tabs each load a goods list from stored JSON
 * into a list with a header row. The user picks one goods row and the button opens the recharge
 * screen with that item's data. onCreate reads the mobile type and account type from preferences,
 * builds the views and fills the list. If a preference is empty it asks for a fresh goods list and
 * registers a receiver for that same action. handleMessage rebuilds the list when a message with
 * the 'd' code arrives.
 */
package com.bribefen.llh.activity.earnflow;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.activity.HtmlActivity;
import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.common.UpgradeDownloader;
import com.bribefen.llh.entity.SelectableGoodsItem;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 赚取流量->存款取流量
 */
public class ActivityDepositFlow extends BaseActivity implements OnClickListener {
	private Button goodsButton;
	private ListView flowList;
	private TextView priceView, accountTypeTab1, accountTypeTab2;
	private ScrollView scrollView;
	private ImageView topImage;
	private ImageView accountLineBottom;
	private GoodsAdapter flowAdapter;
	private WebView promptWebView;
	private RelativeLayout accountTypeLayout;
	/**
	 * Index 0 is always a header row holding label strings and an empty price; real goods rows
	 * start at index 1.
	 */
	private ArrayList<SelectableGoodsItem> goodsItems = new ArrayList<SelectableGoodsItem>();
	private String mobileType;
	private String bankType;
	private int cursorOffset = 0;// 动画图片偏移量
	private int tabWidth;// 图片宽度
	private int currentTab = 0;// 当前Tab页面索引
	/**
	 * Compared against Message.what, which is an int, so this matches the value 100 (the char code
	 * of 'd').
	 */
	private final char MSG_GOODS_UPDATED = 'd';// 此Activity标记code
	/**
	 * Starts true to match tab 0, the default; onClick sets it from the tab and the goods button
	 * checks it before recharging.
	 */
	public boolean isGoldCard = true;
	private int baseWidth = 146;
	
	//商品配置广播接收器
	private BroadcastReceiver flowReceiver = new DepositFlowReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deposit_flow_main);

		initTitleBar();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		setRightButtonText(getString(R.string.deposit_accountinfo));
		titleView.setText(R.string.earnflow_deposit_title);

		// Both types default to "1" when unset; loadGoodsList uses the pair to choose which
		// preference key holds the goods JSON.
		mobileType = PrefsUtil.getString(context, "jkey_flow_mobiletype_us", "1");
		bankType = PrefsUtil.getString(context, "JKey_acctbanktype", "1");

		initViews();
		loadGoodsList(bankType);
		// A remote goods query is sent only when this preference is empty; either way the list is
		// first filled from stored data.
		if (PrefsUtil.getString(context, "jkey_recharge_openbank_yd").length() == 0) {
			RequestManager.getInstance().queryGoodsList(context, "flow_config_goodslist_action", PrefsUtil.getString(context, "PREFS_PHONE_NUMBER"));
		}
		
		initWebView();

		scrollView.smoothScrollTo(0, 20);
		
		flowList.setFocusable(false);

		// The filter uses the same action string as the query above, so the receiver below is tied
		// to that request.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("flow_config_goodslist_action");
		context.registerReceiver(flowReceiver, intentFilter);
		
		VsApplication.getInstance().addActivity(this);
	}

	private void initViews() {
		// The extra may hold several entries separated by '|'; only the first is kept, so
		// "a.png|b.png" becomes "a.png".
		String imageUrlList = this.getIntent().getStringExtra("imgurl");
		if (imageUrlList != null && imageUrlList.indexOf("|") != -1)
			imageUrlList = imageUrlList.substring(0, imageUrlList.indexOf("|"));
		flowList = (ListView) this.findViewById(R.id.deposit_flow_list);
		priceView = (TextView) this.findViewById(R.id.deposit_price);
		goodsButton = (Button) this.findViewById(R.id.deposit_goodsbtn);
		scrollView = (ScrollView) this.findViewById(R.id.deposit_scroll_view);
		accountTypeTab1 = (TextView) this.findViewById(R.id.licai_account_type1);
		accountTypeTab2 = (TextView) this.findViewById(R.id.licai_account_type2);
		accountLineBottom = (ImageView) this.findViewById(R.id.licai_account_line_bottom);
		accountTypeLayout = (RelativeLayout) this.findViewById(R.id.licai_accouttype_relayout);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Converts 146 density-independent units to pixels, for example 146 × 3.0 = 438 on a
		// density-3 screen.
		baseWidth = (int)(baseWidth* dm.density);
		tabWidth = dm.widthPixels / 2;// 设置图片宽度
		// With tabWidth at half the screen this always evaluates to 0; on a 1080-pixel screen
		// tabWidth is 540 and the offset is (540 - 540) / 2 = 0.
		cursorOffset = (dm.widthPixels / 2 - tabWidth) / 2;// 计算偏移量

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0); // 将动画图片平移到居中位置
		accountLineBottom.setImageMatrix(matrix);

		accountTypeTab1.setOnClickListener(this);
		accountTypeTab2.setOnClickListener(this);
		goodsButton.setOnClickListener(this);
		topImage = (ImageView) this.findViewById(R.id.depositflow_top_img);
		flowAdapter = new GoodsAdapter(); 
		flowList.setAdapter(flowAdapter); 
		// Account type "2" hides the whole tab bar, so that user cannot switch tabs.
		if (bankType.equals("2")) {
			accountTypeLayout.setVisibility(View.GONE);
		}
		if(imageUrlList !=null){
			// The top image comes from the file the downloader saved for this URL; a missing file,
			// a failed decode or a zero-size bitmap all fall back to the built-in drawable.
			String localPath=UpgradeDownloader.getSavePath(context, imageUrlList);
			if(new File(localPath).exists()){
				final Bitmap topImg = BitmapFactory.decodeFile(localPath);
				if (topImg == null || topImg.getHeight() == 0 || topImg.getWidth() == 0) {
					topImage.setBackgroundResource(R.drawable.tab_makeflow_one);
				} else {
					topImage.setImageBitmap(topImg);
					topImage.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}else{
				topImage.setBackgroundResource(R.drawable.tab_makeflow_one);
			}
		} else{
			topImage.setBackgroundResource(R.drawable.tab_makeflow_one); 
		}
		
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void initWebView() {
		promptWebView = (WebView) findViewById(R.id.deposit_prompt_webview);
		WebSettings webSettings = promptWebView.getSettings();
		
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCacheMaxSize(5 * 1024 * 1024); // 设置缓冲大小为5M
		String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		// 设置 Application Caches 缓存目录
		webSettings.setAppCachePath(cacheDirPath);
		webSettings.setAllowFileAccess(true);
		// Online it always fetches fresh content; offline it shows only what is cached, so a page
		// never loaded before shows nothing.
		if (NetworkUtil.isNetworkAvailable(this))
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		else
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setDatabaseEnabled(true);   
		String databasePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);
		promptWebView.requestFocus();
		// The page URL can be replaced through a preference; the literal is only the fallback.
		String url = PrefsUtil.getString(context, "jeky_licai_prompt","http://www.flowapp.example/app/lcsm.html");
		AppLogger.log("sys", "licai:" + url);
		promptWebView.loadUrl(url);
		// The client is attached after loadUrl is called.
		promptWebView.setWebViewClient(new PromptWebViewClient(this));
	}
	 
	/**
	 * Row 0 is drawn as a static column header; every other row shows one goods item and gets its
	 * own click listener.
	 */
	class GoodsAdapter extends BaseAdapter {
		final ActivityDepositFlow activity = ActivityDepositFlow.this;
		LayoutInflater inflater = LayoutInflater.from(context);

		@Override
		public int getCount() { 
			return goodsItems.size();
		}

		@Override
		public Object getItem(int position) {
			return goodsItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.deposit_flow_item, null);
				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.deposit_layout);
				holder.pdataView = (TextView) convertView.findViewById(R.id.deposit_flow_pdata);
				holder.timeView = (TextView) convertView.findViewById(R.id.deposit_flow_time);
				holder.interestView = (TextView) convertView.findViewById(R.id.deposit_flow_interest);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The selected row gets a grey background; since at most one row is selected, only
			// that row stands out.
			if (goodsItems.get(position).isSelected()) {
				holder.itemLayout.setBackgroundResource(R.color.gary_licai);
			} else {
				holder.itemLayout.setBackgroundResource(R.color.White);
			}

			// The header row's pdata is a label string, so it is shown as is and can't be parsed
			// as a number.
			if (position == 0) {
				holder.pdataView.setText(goodsItems.get(position).getPdata());
			} else {
				// Integer division turns the amount into whole G, so "2048" shows "2G" and "1536"
				// shows "1G". A non-numeric value throws NumberFormatException here.
				holder.pdataView.setText(Integer.parseInt(goodsItems.get(position).getPdata())/1024 + "G");
				holder.itemLayout.setOnClickListener(new DepositItemClickListener(this, position));
			}
			holder.timeView.setText(goodsItems.get(position).getTerm());
			holder.interestView.setText(goodsItems.get(position).getInterest());

			return convertView;
		}
	}

	class ViewHolder {
		private LinearLayout itemLayout;
		private TextView pdataView;
		private TextView timeView;
		private TextView interestView;
	}

	/**
	 * Measures each row with unspecified size, sums the heights and adds one divider between each
	 * pair of rows, then fixes the list to that height. The list then shows every row at full
	 * height instead of scrolling inside its own bounds. Three rows of 60 pixels with 1-pixel
	 * dividers give 180 + 2 = 182.
	 */
	public static void fitListViewHeight(ListView list) {
		ListAdapter listAdapter = list.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, list);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Divider count is rows minus one; an empty adapter would subtract one divider height.
		params.height = totalHeight + (list.getDividerHeight() * (listAdapter.getCount() - 1));
		list.setLayoutParams(params);
	}

	public void loadGoodsList(String bankType) {
		try {
			String goodsData = "";

			// Types "0" and "1" read the first key set and any other type reads the "_2" set.
			// Within each set, mobile type 1, 2 or 3 picks the key, and any other mobile type
			// leaves goodsData empty.
			if (bankType.equals("0") || bankType.equals("1")) { 
				if (mobileType.equals("1")) {// 移动
					goodsData = PrefsUtil.getString(context, "jkey_goodslist_licai_yd");
				} else if (mobileType.equals("2")) {// 联通
					goodsData = PrefsUtil.getString(context, "jkey_goodslist_licai_lt");
				} else if (mobileType.equals("3")) {// 电信
					goodsData = PrefsUtil.getString(context, "jkey_goodslist_licai_dx");
				}
			} else {
				if (mobileType.equals("1")) {// 移动
					goodsData = PrefsUtil.getString(context, "jkey_goodslist_licai_yd_2");
				} else if (mobileType.equals("2")) {// 联通
					goodsData = PrefsUtil.getString(context, "jkey_goodslist_licai_lt_2");
				} else if (mobileType.equals("3")) {// 电信
					goodsData = PrefsUtil.getString(context, "jkey_goodslist_licai_dx_2");
				}
			}

			// Clearing before parsing means a parse failure leaves the list empty or partly
			// filled, not holding the old tab's items.
			goodsItems.clear();

			// An empty string is not valid JSON, so an unknown mobile type throws here. The catch
			// below leaves the list with no rows at all, not even the header.
			JSONArray jsonArray = new JSONArray(goodsData);
			goodsItems.add(new SelectableGoodsItem("", "", "", "",
					getString(R.string.deposit_flow_pdata), getString(R.string.deposit_flow_interest), getString(R.string.deposit_flow_time), false, ""));
			for (int i = 0; i < jsonArray.length(); i++) {
				// Only the first goods item starts selected, and its price sets the price label,
				// so the screen opens with a valid choice.
				if (i == 0) {
					goodsItems.add(new SelectableGoodsItem(jsonArray.getJSONObject(i).getString("goodsid"), jsonArray
							.getJSONObject(i).getString("name"), jsonArray.getJSONObject(i)
							.getString("bid"), jsonArray.getJSONObject(i).getString("price"), jsonArray
							.getJSONObject(i).getString("pdata"), jsonArray.getJSONObject(i).getJSONObject("ext")
							.getString("licai_lixi"), jsonArray.getJSONObject(i).getJSONObject("ext")
							.getString("licai_qixian"), true, jsonArray.getJSONObject(i).getString("subname")));
					// The stored price is divided by 100 with integer division, so "1999" shows
					// 19.
					priceView.setText(getString(R.string.deposit_flow_price) + Integer.parseInt(jsonArray.getJSONObject(i).getString("price")) / 100);
				} else {
					goodsItems.add(new SelectableGoodsItem(jsonArray.getJSONObject(i).getString("goodsid"), jsonArray
							.getJSONObject(i).getString("name"), jsonArray.getJSONObject(i)
							.getString("bid"), jsonArray.getJSONObject(i).getString("price"), jsonArray
							.getJSONObject(i).getString("pdata"), jsonArray.getJSONObject(i).getJSONObject("ext")
							.getString("licai_lixi"), jsonArray.getJSONObject(i).getJSONObject("ext")
							.getString("licai_qixian"), false, jsonArray.getJSONObject(i).getString("subname")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even after an exception so the list and its height always match whatever was
		// loaded.
		flowAdapter.notifyDataSetChanged();
		fitListViewHeight(flowList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.licai_account_type1:
			animateTab(0);
			// Switching tabs changes only the field; the stored account-type preference is not
			// written.
			bankType = "1";
			isGoldCard = true;
			loadGoodsList(bankType);
			break;
		case R.id.licai_account_type2:
			animateTab(1);
			bankType = "2";
			isGoldCard = false;
			loadGoodsList(bankType);
			break;
		case R.id.deposit_goodsbtn:
			// Every selected row is handled, so the single-selection rule in selectGoods and
			// loadGoodsList keeps this to one launch.
			for (int i = 0; i < goodsItems.size(); i++) {
				if (goodsItems.get(i).isSelected()) {
					// This checks the stored account type, not the tab field. Stored types ending
					// in "1" or "0" need the gold-card tab before recharge; other types go
					// straight through.
					if(PrefsUtil.getString(context, "JKey_acctbanktype", "1").endsWith("1") 
							|| PrefsUtil.getString(context, "JKey_acctbanktype", "1").endsWith("0")){
						if(isGoldCard){
							goToRecharge(goodsItems.get(i));
						}else{
							Toast.makeText(context, "您还不是金卡用户，请先升级金卡" , Toast.LENGTH_LONG).show();
						}
					}else{
						goToRecharge(goodsItems.get(i));
					}
				}
			}
			break;
		}
	}

	public void goToRecharge(SelectableGoodsItem goods) {
		Intent intent = new Intent();
		intent.putExtra("id", goods.getId());
		intent.putExtra("goodsid", goods.getGoodsId());
		// Sends the price already divided by 100 as a string, the same figure shown in the price
		// label.
		intent.putExtra("price", String.valueOf(Integer.parseInt(goods.getPrice()) / 100));
		intent.putExtra("name", goods.getName());
		intent.putExtra("expiration", goods.getExpiration());
		intent.putExtra("pdata", goods.getPdata());

		intent.setClass(context, RechargeWay.class);
		context.startActivity(intent);
	}

	/**
	 * 动画效果
	 */
	public void animateTab(int index) {
		// Moves the underline from the old tab's x position to the new one, for example 0 to 540
		// when going to tab 1 with tabWidth 540. currentTab must be read before it is overwritten
		// on the next line.
		Animation animation = new TranslateAnimation(tabWidth * currentTab, tabWidth * index, 0, 0);
		currentTab = index;
		// Without fill-after the underline would jump back to its start once the 200 ms animation
		// ends.
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(200);
		accountLineBottom.startAnimation(animation);
	}

	/*
	 * 友盟数据统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session tracking is paired with onResume below.
		com.umeng.analytics.MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(context);
	}
	
	/**
	 * Selects exactly one row and clears all the others, then shows that row's price. The index
	 * must point at a real goods row, because the header row's empty price makes Integer.parseInt
	 * throw.
	 */
	public void selectGoods(int index) {
		for (int i = 0; i < goodsItems.size(); i++) {
			if (index == i) {
				goodsItems.get(i).setSelected(true);
			} else {
				goodsItems.get(i).setSelected(false);
			}
		}

		priceView.setText(getString(R.string.deposit_flow_price)  + Integer.parseInt(goodsItems.get(index).getPrice()) / 100);
		flowAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onRightButtonClick(Object msg) {
		super.onRightButtonClick(msg);
		// 打开账户列表页面
		Intent intent = new Intent(context, ActivityDepositAccountList.class);
		startActivity(intent);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_GOODS_UPDATED:
			// Rebuilds the list for the current tab, so a new goods configuration shows up without
			// leaving the screen.
			loadGoodsList(bankType);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field after unregistering makes a second call skip it, since unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		if(null != flowReceiver){
			unregisterReceiver(flowReceiver);
			flowReceiver=null;
		}
	}
}
