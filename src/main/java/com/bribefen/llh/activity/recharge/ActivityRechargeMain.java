/*
 * Runs a recharge screen with two swipeable pages: a carrier page listing recharge packages and a
 * card page where a recharge card password is entered and submitted. Tabs and a cursor image
 * follow the ViewPager page. Package lists are read as JSON strings from preferences, chosen by
 * carrier type and bank status, and the broadcast "flow_config_goodslist_action" triggers a reload
 * through handler message 100. Submitting a card registers a receiver and calls
 * RequestManager.recharge. The response arrives in onReceive, which turns its code into handler
 * message 0, 1 or 2: close the screen, show the failure, or open ActivityFlowOpenBank.
 */
package com.bribefen.llh.activity.recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.ActivityFlowOpenBank;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.adapter.RechargeAdapter;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.entity.GoodsItem;
import com.bribefen.llh.tabmain.TabMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值页面
 */
public class ActivityRechargeMain extends BaseActivity implements
		OnClickListener {

	/**
	 * Alias of the activity itself, used for preferences, receiver registration, requests and
	 * adapters.
	 */
	private Context context = this;
	/**
	 * Half the screen width in pixels, set by initCursor and read when PageChangeListener is
	 * constructed.
	 */
	private int cursorWidth;
	private int cursorStart = 0;
	private ImageView ivCursor;
	private TextView tabText1;
	private TextView tabText2;
	/**
	 * Index of the selected page, used as the start point of the next cursor animation.
	 */
	private int currentPage = 0;
	
	private ViewPager mPager;// viewPager
	/**
	 * Order matters: index 0 is rechargeView and index 1 is cardView, matching the indices given
	 * to TabClickListener.
	 */
	private List<View> pageViews;// viewPager装填容器
	private View cardView;
	private View rechargeView;
	
	private EditText flowCardPwd;
	private Button flowCardbtn;// 充值 按钮
	private LinearLayout cardid_ll;
	private LinearLayout cardpwd_ll;
	
	private Activity instance;
	private RelativeLayout ydbtn;
	private RelativeLayout ltbtn;
	private RelativeLayout dxbtn;
	private TextView tv_ydbtn;
	private TextView tv_ltbtn;
	private TextView tv_dxbtn;
	private final char STATE_IDLE_G = 0;
	private final char STATE_BUSY_G = 1;
	private final char STATE_DONE_G = 2;
	/**
	 * Carrier code "1", "2" or "3", set by the carrier buttons; it selects both the highlighted
	 * button and the preference key in loadGoods.
	 */
	private String recharge_type;
	/**
	 * Passed to loadGoods as status: "0" or "1" selects the base package keys, and any other value
	 * selects the "_2" keys.
	 */
	private String bankType;
	private final char tab = 'd';
	/**
	 * Filled by validateCardPwd and read by startRecharge, so validation must run first.
	 */
	private String cardPwd;
	public static boolean active = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		this.initTitleBar();
		this.titleView.setText(this.getResources().getString(R.string.main_getrecharge));// 标题
		
		// Both preferences default to "1" when unset.
		recharge_type = PrefsUtil.getString(context, "jkey_flow_mobiletype_us", "1");// 默认移动
		bankType = PrefsUtil.getString(context, "JKey_acctbanktype", "1");
		// initCursor must precede initViewPager, because the PageChangeListener created there
		// computes its step from cursorStart and cursorWidth when it is constructed.
		initCursor();
		initTabs();
		initViewPager();// 初始化viewPager
		// initCardView and initRechargeView look up children of cardView and rechargeView, which
		// exist only after initViewPager has inflated them.
		initCardView();
		initRechargeView();//手机
		
		// Runs after initRechargeView, because updatePackage needs the carrier TextViews and
		// goodsListView that it assigns.
		this.updatePackage(recharge_type, bankType);
		this.showLeftNavButton(R.drawable.vs_title_back_selecter);
		VsApplication.getInstance().addActivity(this);
	}

	public void initCardView() {
		cardView.findViewById(R.id.title).setVisibility(View.GONE);
		cardid_ll = (LinearLayout) cardView.findViewById(R.id.flowCard_id_layout);
		cardid_ll.setVisibility(View.GONE);
		cardpwd_ll = (LinearLayout) cardView.findViewById(R.id.flowCardPwd_layout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins are raw pixels, not density-scaled units.
		params.setMargins(12, 20, 12, 0);
		cardpwd_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.vs_whilte_btn_select_shape_bg));
		cardpwd_ll.setLayoutParams(params);
		flowCardPwd = (EditText) cardView.findViewById(R.id.flowCardPwd);
		flowCardPwd.setHint(this.getResources().getString(R.string.recharge_pwdhint));
		flowCardbtn = (Button) cardView.findViewById(R.id.flowCardbtn);
		// The button label is two string resources joined with no separator.
		flowCardbtn.setText(this.getResources().getString(R.string.ok)+this.getResources().getString(R.string.main_getrecharge));
		flowCardbtn.setOnClickListener(this);
	}
	
	private void initRechargeView() {
		ydbtn = (RelativeLayout) rechargeView.findViewById(R.id.recharge_select_yidong_layout);
		ltbtn = (RelativeLayout) rechargeView.findViewById(R.id.recharge_select_liantong_layout);
		dxbtn = (RelativeLayout) rechargeView.findViewById(R.id.recharge_select_dianxin_layout);
		tv_ydbtn = (TextView) rechargeView.findViewById(R.id.recharge_select_yidong);
		tv_ltbtn = (TextView) rechargeView.findViewById(R.id.recharge_select_liantong);
		tv_dxbtn = (TextView) rechargeView.findViewById(R.id.recharge_select_dianxin);
		ydbtn.setOnClickListener(this);
		ltbtn.setOnClickListener(this);
		dxbtn.setOnClickListener(this);
		rechargeView.findViewById(R.id.title).setVisibility(View.GONE);
		goodsListView = (ListView) rechargeView.findViewById(R.id.charge_package_listview);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("flow_config_goodslist_action");
		// Paired with the unregisterReceiver call in onDestroy.
		context.registerReceiver(refreshDataReceiver, filter);
	}
	
	/**
	 * 初始化viewpager.
	 */
	private void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		// Inflated without a parent; PageAdapter attaches each view to the ViewPager when it is
		// instantiated.
		cardView = mInflater.inflate(R.layout.activity_card, null);
		rechargeView = mInflater.inflate(R.layout.fragment_recharge, null);
		pageViews.add(rechargeView);
		pageViews.add(cardView);
		/** viewpage适配 */
		PageAdapter mPagerAdapter = new PageAdapter(pageViews);
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new PageChangeListener());// 添加viewpager监听器
	}

	/**
	 * 初始化tabs. 绑定事件
	 */
	private void initTabs() {
		tabText1 = (TextView) findViewById(R.id.text1);
		tabText2 = (TextView) findViewById(R.id.text2);
		tabText1.setOnClickListener(new TabClickListener(0));
		tabText2.setOnClickListener(new TabClickListener(1));
	}

	/**
	 * 初始化游标.
	 */
	private void initCursor() {
		ivCursor = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenW = displayMetrics.widthPixels;
		// Example: a 1080-pixel-wide screen gives cursorWidth 540 and cursorStart (540 - 540) / 2
		// = 0.
		cursorWidth = screenW / 2; 
		cursorStart = (screenW / 2 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		// The offset is applied through the image matrix, so the cursor starts cursorStart pixels
		// from the left.
		matrix.postTranslate(cursorStart, 0);
		ivCursor.setImageMatrix(matrix);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(refreshDataReceiver != null){
			context.unregisterReceiver(refreshDataReceiver);
		}
		active = true;
	}

	private void startRecharge(String action) {
		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		// Any earlier receiver is dropped through unregisterKcBroadcast before a new
		// KcBroadcastReceiver is registered for the same action.
		unregisterKcBroadcast();
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, filter);
		showProgressDialog("正在充值,请稍候...");
		// The action passed here is the same string that onReceive matches to read the result.
		RequestManager.getInstance().recharge(context, cardPwd, action, "40000", "pdata_card","1","");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 卡密码合法性检验
	 * 
	 * @return
	 */
	public boolean validateCardPwd() {
		boolean result = false;
		cardPwd = flowCardPwd.getText().toString();
		// Only an empty field fails; a password made only of spaces is accepted.
		if (cardPwd.length() == 0) {
			Toast.makeText(getApplicationContext(), "充值卡密码不能为空",
					Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 广播处理.
	 * 
	 * @param context
	 *            the context
	 * @param intent
	 *            the intent
	 */
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// The "msg" extra is expected to hold a JSON object with "code" and "msg" fields.
		String msgstr = intent.getStringExtra("msg");
		String action = intent.getAction();
		String msg = "";
		// The message is obtained before the action check but is sent only for the recharge
		// action; other actions are just passed to super.
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		if (action.equals("flow_user_recharge_action")) {
			try {
				JSONObject listObj = new JSONObject(msgstr);
				msg = listObj.getString("msg");
				// Code "0000" gives what 0, "1036" gives 2, and any other code gives 1. Example:
				// {"code":"1036","msg":"x"} shows "x" and then opens the bank-opening screen.
				if (listObj.getString("code").equals("0000")) {
					message.what = 0;
				} else if (listObj.getString("code").equals("1036")){
					message.what = 2;
				} else {
					message.what = 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = this.getResources().getString(R.string.result_error);
				message.what = 1;
			}
			bundle.putString("msg", msg);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	@Override
	protected void handleMessage(Message msgd) {
		super.handleMessage(msgd);
		switch (msgd.what) {
		case 0: // 成功
			dismissProgressDialog();
			String msg = msgd.getData().getString("msg");
			mToast.show(msg, Toast.LENGTH_SHORT);
			TabMainActivity.isFirstLaunch = true;//刷新首页流量
			// Closing the screen happens only on success; failures leave the page open so the
			// password can be retried.
			this.finish();
			break;
		case 1: // 失败
			dismissProgressDialog();
			msg = msgd.getData().getString("msg");
			mToast.show(msg, Toast.LENGTH_SHORT);
			break;
		case 2:
			dismissProgressDialog();
			msg = msgd.getData().getString("msg");
			mToast.show(msg, Toast.LENGTH_SHORT);
			// Request code 99; onActivityResult only calls super, so the returned result is not
			// acted on here.
			startActivityForResult(new Intent(context,ActivityFlowOpenBank.class), 99);//开通
			break;
		// Sent by refreshDataReceiver; it reloads the list for the current carrier and bankType
		// without touching the progress dialog.
		case 100:
			AppLogger.log("lte", "regInfo===");
			loadGoods(recharge_type, bankType);
			showGoods();
			break;
		default:
			dismissProgressDialog();
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flowCardbtn:// 充值
			if (validateCardPwd()) {
				startRecharge("flow_user_recharge_action");
			}
			break;
		case R.id.recharge_select_yidong_layout:
			// Carrier codes: yidong layout is "1", liantong "2" and dianxin "3".
			recharge_type = "1";
			updatePackage(recharge_type, bankType);
			break;
		case R.id.recharge_select_liantong_layout:
			recharge_type = "2";
			updatePackage(recharge_type, bankType);
			break;
		case R.id.recharge_select_dianxin_layout:
			recharge_type = "3";
			updatePackage(recharge_type, bankType);
			break;

		default:
			break;
		}
	}

	/** 更新界面运营商类型 */
	public void updatePackage(String type, String regStatus) {
		if (type.equals("1")) {
			tv_ydbtn.setBackgroundResource(R.drawable.recharge_select_yes);
			tv_ltbtn.setBackgroundResource(R.drawable.recharge_select_no);
			tv_dxbtn.setBackgroundResource(R.drawable.recharge_select_no);
		} else if (type.equals("2")) {
			tv_ydbtn.setBackgroundResource(R.drawable.recharge_select_no);
			tv_ltbtn.setBackgroundResource(R.drawable.recharge_select_yes);
			tv_dxbtn.setBackgroundResource(R.drawable.recharge_select_no);
		} else if (type.equals("3")) {
			tv_ydbtn.setBackgroundResource(R.drawable.recharge_select_no);
			tv_ltbtn.setBackgroundResource(R.drawable.recharge_select_no);
			tv_dxbtn.setBackgroundResource(R.drawable.recharge_select_yes);
		} else {
			tv_ydbtn.setBackgroundResource(R.drawable.recharge_select_yes);
			tv_ltbtn.setBackgroundResource(R.drawable.recharge_select_no);
			tv_dxbtn.setBackgroundResource(R.drawable.recharge_select_no);
		}
		// Passes the recharge_type field rather than type; every caller in this class passes that
		// field, so the two are equal.
		loadGoods(recharge_type, regStatus);
		showGoods();
	}

	/** onPause时统计 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	/** onResume时统计 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}
	
	/**
	 * tab点击监听事件
	 */
	public class TabClickListener implements OnClickListener {
		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	};

	/**
	 * 
	 * 页卡切换监听
	 * 
	 */
	public class PageChangeListener implements OnPageChangeListener {
		/**
		 * Distance the cursor moves per page, fixed when the listener is built. Example:
		 * cursorStart 0 and cursorWidth 540 give one = 540, so selecting page 1 from page 0
		 * animates x from 0 to 540.
		 */
		int one = cursorStart * 2 + cursorWidth;

		public void onPageSelected(int i) {
			Animation animation = new TranslateAnimation(currentPage * one,
					one * i, 0, 0);
			currentPage = i;
			// Keeps the cursor at its end position after the animation finishes instead of
			// snapping back.
			animation.setFillAfter(true);
			animation.setDuration(200);
			ivCursor.startAnimation(animation);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	// 定义一个ViewPager适配器
	public class PageAdapter extends PagerAdapter {
		public List<View> pageViews;

		public PageAdapter(List<View> pageViews) {
			this.pageViews = pageViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		public int getCount() {
			return pageViews.size();
		}

		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so the page index is not restored by this adapter.
			return null;
		}
	}

	public int[] cursorPositions = new int[] { 4, 9, 14, 19, 24 };

	/**
	 * One list instance is kept for the activity's life: loadGoods clears and refills it, and
	 * showGoods hands it to a new adapter.
	 */
	private ArrayList<GoodsItem> goodsList = new ArrayList<GoodsItem>();
	private ListView goodsListView = null;
	private RechargeAdapter goodsAdapter = null;
	
	/**
	 * Example: type "2" with status "1" reads "jkey_recharge_money_lt", while status "3" reads
	 * "jkey_recharge_money_lt_2".
	 */
	private void loadGoods(String type,String status){
		goodsList.clear();
		String msg = "";
		if(status.equals("0")||status.equals("1")){
			if(type.equals("1")){//"1"ydbtn.移动
				msg = PrefsUtil.getString(context, "jkey_recharge_money_yd");
			}else if(type.equals("2")){
				msg = PrefsUtil.getString(context, "jkey_recharge_money_lt");
			}else if(type.equals("3")){
				msg = PrefsUtil.getString(context, "jkey_recharge_money_dx");
			}
		}else{
			if(type.equals("1")){//"1"ydbtn.移动
				msg = PrefsUtil.getString(context, "jkey_recharge_money_yd_2");
			}else if(type.equals("2")){
				msg = PrefsUtil.getString(context, "jkey_recharge_money_lt_2");
			}else if(type.equals("3")){
				msg = PrefsUtil.getString(context, "jkey_recharge_money_dx_2");
			}
		}
		AppLogger.log("FavourableInfo ===", "regInfo===" + msg);
		try {
			// If no key matched, msg stays "" and the JSONArray constructor throws; the catch
			// below leaves the list empty.
			JSONArray jsonArray = new JSONArray(msg);
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				// A non-object element or a missing field throws; the loop then stops, but items
				// added before the error stay in the list.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				if (jsonObject != null) {
					GoodsItem item = new GoodsItem(jsonObject.getString("bid"), jsonObject.getString("goodsid"),jsonObject.getString("name"), jsonObject.getString("subname"), jsonObject.getString("price"),jsonObject.getString("pdata"));
					goodsList.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// goodsList is never null here; only the empty case shows the toast.
		if (goodsList == null || goodsList.size() == 0) {
			mToast.show("无最新套餐");
		}
	}
	
	public void showGoods() {
		// A new adapter is built on every call instead of notifying the old one.
		goodsAdapter = new RechargeAdapter(context, false);
		goodsAdapter.setPackages(goodsList);
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setDivider(null);
	}
	
	/**
	 * Does not reload directly; it posts message 100, and handleMessage then runs loadGoods and
	 * showGoods.
	 */
	private BroadcastReceiver refreshDataReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("flow_config_goodslist_action".equals(action)) {
				handler.sendEmptyMessage(100);
			}
		}
	};
	
}
