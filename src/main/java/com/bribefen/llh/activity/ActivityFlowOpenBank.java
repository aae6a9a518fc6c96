/*
 * Shows a list of goods packages, read from preferences, under a title bar, with a WebView page on
 * the same screen. onCreate looks up the views, parses a cached JSON array into goodsList and
 * installs it in a RechargeAdapter. It then asks RequestManager for the goods list when the cache
 * key is empty and registers a FlowOpenBankReceiver for that action. A handler message with value
 * 100 rebuilds the list and adapter from preferences. The WebView loads an address kept in
 * preferences, with a built-in fallback.
 */
package com.bribefen.llh.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.adapter.RechargeAdapter;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.AppLogger;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.entity.GoodsItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFlowOpenBank extends BaseActivity implements View.OnClickListener {
    private Activity activity;

    private RelativeLayout layoutBangbang;

    private TextView titleTv, subtitleView;

    private final char mode = 'd';

    private ArrayList<GoodsItem> goodsList = null;
    private ListView listView = null;

    private RechargeAdapter adapter = null;

    /**
     * Registered for flow_config_goodslist_action at the end of onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new FlowOpenBankReceiver(this);

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_openbank);
        VsApplication.getInstance().addActivity(this);
        // activity must be assigned before initViews, which looks its views up through this field;
        // left null, the first findViewById there would throw.
        activity = this;

        initViews();

        // Order matters here. loadGoodsList fills goodsList, and setupAdapter reads it together
        // with the listView found by initViews, so the first adapter shows whatever is already
        // cached.
        loadGoodsList();
        setupAdapter();

        String package_data = PrefsUtil.getString(context, "jkey_recharge_openbank_yd");
        // Only the yd key is checked, whichever carrier type is stored, so the request goes out
        // only when that key is empty; the stored phone number is sent with it.
        if (package_data.length() == 0) {
            RequestManager.getInstance().queryGoodsList(context, "flow_config_goodslist_action",
                    PrefsUtil.getString(context, "PREFS_PHONE_NUMBER"));
        }

        setupWebView();

        // 广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("flow_config_goodslist_action");
        context.registerReceiver(receiver, filter);
    }

    public void setupWebView() {

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // 5 × 1024 × 1024 = 5,242,880 bytes of application cache.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 5);
        webSetting.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSetting.setAllowFileAccess(true);
        // When online the page is always fetched fresh; when offline only cached content is used,
        // so a page never loaded before fails to load.
        if (NetworkUtil.isNetworkAvailable(this)) {
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webView.requestFocus();
        // The address comes from preferences, with the built-in default used when the key is
        // absent.
        String openbank = PrefsUtil.getString(context, "jeky_gold_privilege",
                "http://www.flowapp.example/app/jktq.html");
        AppLogger.log("sys", "openbank:" + openbank);
        webView.loadUrl(openbank);
        webView.setWebViewClient(new FlowOpenBankWebClient(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private void initViews() {
        initTitleBar();
        titleView.setText(R.string.update_gold);
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        listView = (ListView) activity.findViewById(R.id.charge_package_listview);
        titleTv = (TextView) activity.findViewById(R.id.vs_recharge_item_tv);
        titleTv.setText(getString(R.string.register_title_bank));
        layoutBangbang = (RelativeLayout) activity.findViewById(R.id.my_tv_recharge_bangbangfs_layout);
        layoutBangbang.setOnClickListener(this);
    }

    @Override
    protected void onRightButtonClick(Object tag) {
        super.onRightButtonClick(tag);

    }

    /**
     * Starts from a new empty list on each call, so handleMessage can rerun it without duplicating
     * items. The stored carrier type picks the key: "1" (also the default) reads yd, "2" lt and
     * "3" dx; any other value leaves regInfo empty.
     */
    private void loadGoodsList() {
        goodsList = new ArrayList<GoodsItem>();

        String regInfo = "";
        String mobileType = PrefsUtil.getString(context, "jkey_flow_mobiletype_us", "1");
        if (mobileType.equals("1"))
            regInfo = PrefsUtil.getString(context, "jkey_recharge_openbank_yd");
        else if (mobileType.equals("2"))
            regInfo = PrefsUtil.getString(context, "jkey_recharge_openbank_lt");
        else if (mobileType.equals("3"))
            regInfo = PrefsUtil.getString(context, "jkey_recharge_openbank_dx");

        AppLogger.log("FavourableInfo ===", "regInfo===" + regInfo);

        // An empty or malformed string makes the JSONArray constructor throw, which leaves an
        // empty list. Each element must carry bid, goodsid, name, subname, price and pdata. A
        // missing key throws inside the loop, so items parsed before it stay and the rest are
        // dropped: three elements with the second lacking price give a one-item list.
        try {
            JSONArray jsonArray = new JSONArray(regInfo);
            int len = jsonArray.length();
            JSONObject jsonObject;
            GoodsItem info = null;
            for (int i = 0; i < len; i++) {
                // A non-object element makes this cast throw ClassCastException, which the generic
                // catch below handles with the same partial-list result.
                jsonObject = (JSONObject) jsonArray.get(i);
                if (jsonObject != null) {
                    info = new GoodsItem(jsonObject.getString("bid"),
                            jsonObject.getString("goodsid"), jsonObject.getString("name"),
                            jsonObject.getString("subname"), jsonObject.getString("price"), jsonObject.getString("pdata"));
                    goodsList.add(info);
                }
            }
        } catch (JSONException e) {
            // 数据格式错误时保持空列表
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on every call rather than updating the old one, so a reload replaces
     * the list contents wholesale.
     */
    public void setupAdapter() {
        adapter = new RechargeAdapter(context, true);
        adapter.setPackages(goodsList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    @Override
    protected void handleMessage(Message msg) {
        AppLogger.log("lte", "regInfo===" + msg.what);
        switch (msg.what) {
        // Value 100 reloads the list from preferences and installs a fresh adapter; all other
        // values are ignored.
        case 100:
            loadGoodsList();
            setupAdapter();
            break;

        default:
            break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that DialogUtil.isFastClick reports as too quick are ignored entirely.
        if (!DialogUtil.isFastClick()) {
            switch (view.getId()) {
            case R.id.my_tv_recharge_bangbangfs_layout:
                openCardPage();
                break;

            default:
                break;
            }
        }
    }

    private void openCardPage() {
        openActivity(context, ActivityFlowCard.class);
    }

}
