/*
 * Shows a paged list of account recharge records with pull-down refresh and pull-up load-more.
 * Each request registers a fresh broadcast receiver for one action and asks RequestManager for
 * records. The reply arrives as a broadcast, where onReceive turns it into a handler message: 0 on
 * code "0000", 1 otherwise. handleMessage then feeds the JSON to loadDeposits, which fills the
 * shared deposits list. Paging state lives in loadMoreFlag and lastId: refresh resets both, while
 * load-more reuses the id of the last item received.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.entity.DepositAccountItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消费账户充值记录列表页面
 */
public class ActivityDepositAccountList extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Backing list for the adapter; loadDeposits clears it only on a fresh load and otherwise
     * appends to it.
     */
    private ArrayList<DepositAccountItem> deposits = new ArrayList<DepositAccountItem>();
    private DepositAccountAdapter adapter;
    private Context context = this;
    private PullToRefreshLayout refreshLayout;
    /**
     * Id of the last record received, sent with every query; empty together with loadMoreFlag
     * "false" marks a first-page load.
     */
    private String lastId = "";
    /**
     * Sent with every query; no code in this class assigns it anything but "false".
     */
    private String loadMoreFlag = "false";
    private PullableListView listView;
    private TextView emptyView;
    private boolean enabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        initTitleBar();
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        titleView.setText(R.string.deposit_accountinfo);
        initViews();
        // 刷新
        refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        refreshLayout.setOnRefreshListener(this);
        // 请求数据
        requestData("flow_activity_licairecords_action", false);
        VsApplication.getInstance().addActivity(this);
    }

    /**
     * 广播接受者
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String strJson = intent.getStringExtra("msg");
        String action = intent.getAction();
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        // Only replies for the records action produce a message; any other broadcast reaching this
        // receiver is dropped.
        if (action.equals("flow_activity_licairecords_action")) {
            String resultMsg;
            try {
                JSONObject jObject = new JSONObject(strJson);
                // Read before the code check, so a reply without msg falls into the catch even
                // when its code is "0000".
                resultMsg = jObject.getString("msg");
                // Code "0000" is success and the raw JSON is forwarded as jStr; any other code
                // sends what = 1 with the server's msg text.
                if (jObject.getString("code").equals("0000")) {
                    data.putString("jStr", strJson);
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Invalid JSON or a missing key falls back to the generic result_error text.
                resultMsg = getResources().getString(R.string.result_error);
                msg.what = 1;
            }
            // msg is set on every path, so case 1 in handleMessage always has text to show.
            data.putString("msg", resultMsg);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /**
     * Receiver registration comes before the query is sent, so a receiver for rstAction exists
     * before any reply can arrive.
     */
    private void requestData(String rstAction, boolean isAutoCancel) {
        unregisterKcBroadcast();
        receiver = new KcBroadcastReceiver();
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction(rstAction);
        registerReceiver(receiver, itFilter);
        // This flag only controls the progress dialog; every call in this class passes false, so
        // none is shown.
        if (isAutoCancel) {
            showProgressDialog("正在请求,请稍候...");
        }
        // 发送请求
        RequestManager.getInstance()
                .queryLicaiRecords(context, loadMoreFlag, lastId, rstAction);
    }

    private void initViews() {
        listView = (PullableListView) findViewById(R.id.content_view);
        emptyView = (TextView) findViewById(R.id.empty_textview);
        adapter = new DepositAccountAdapter();
        listView.setAdapter(adapter);
        // A null divider removes the ListView's default line between rows.
        listView.setDivider(null);
    }

    /**
     * Parses one reply page into deposits and refreshes the list. Every item gets the page-level
     * totalprice, and the last item's id becomes lastId for the next load-more. Example: a page of
     * 3 items appends 3 entries and takes lastId from list[2].
     */
    public void loadDeposits(String jsonStr) {
        try {
            // 如果是刷新的话则要清除list
            if (loadMoreFlag.equals("false") && lastId.equals("")) {
                deposits.clear();
            }
            JSONObject jObject = new JSONObject(jsonStr);
            String totalPrice = JsonUtil.getString(jObject, "totalprice");
            JSONArray list = jObject.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                deposits.add(new DepositAccountItem(
                        JsonUtil.getString(list.getJSONObject(i), "price"),
                        JsonUtil.getString(list.getJSONObject(i), "name"),
                        JsonUtil.getString(list.getJSONObject(i), "timelimit"),
                        JsonUtil.getString(list.getJSONObject(i), "time"),
                        JsonUtil.getString(list.getJSONObject(i), "lixi"), totalPrice,
                        JsonUtil.getString(list.getJSONObject(i), "statusdes")));
                // True only on the final iteration; an empty list array leaves lastId unchanged.
                if (list.length() == i + 1) {
                    lastId = JsonUtil.getString(list.getJSONObject(i), "id");
                }
            }
        } catch (Exception e) {

            // A parse failure keeps any items added before it, and the views below are still
            // refreshed.
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        // With no records the whole refresh layout, and the list inside it, is hidden.
        if (deposits.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds one row's child views and is stored as the row's tag so recycled rows skip the
     * lookups.
     */
    class DepositAccountViewHolder {
        private TextView buyCountText;// 总消费
        private TextView timeLimitText;// 存期
        private TextView interestText;// 月返
        private TextView goodsNameText;// 商品名称
        private TextView rechargeStatusText;// 充值状态
        private TextView goodsPriceText;// 商品价格
        private TextView rechargeTimeText;// 充值时间
        private RelativeLayout monthLayout;// 月份布局
    }

    /**
     * Reads deposits directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class DepositAccountAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(context);

        @Override
        public int getCount() {
            return deposits.size();
        }

        @Override
        public Object getItem(int position) {
            return deposits.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids shift when the list is refreshed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DepositAccountViewHolder holder;
            // Views are inflated and looked up only for a new row; a recycled convertView already
            // carries its holder.
            if (convertView == null) {
                holder = new DepositAccountViewHolder();
                convertView = inflater.inflate(R.layout.deposit_account_item, null);
                holder.buyCountText = (TextView) (convertView
                        .findViewById(R.id.deposit_account_buycount_tv));
                holder.timeLimitText = (TextView) (convertView
                        .findViewById(R.id.deposit_account_details_timelimit_tv));
                holder.interestText = (TextView) (convertView
                        .findViewById(R.id.deposit_account_details_lixi_tv));
                holder.goodsNameText = (TextView) (convertView
                        .findViewById(R.id.deposit_account_details_goodsname_tv));
                holder.rechargeStatusText = (TextView) (convertView
                        .findViewById(R.id.deposit_account_details_rechargestatus_tv));
                holder.goodsPriceText = (TextView) (convertView
                        .findViewById(R.id.deposit_account_details_goodsprice_tv));
                holder.rechargeTimeText = (TextView) (convertView
                        .findViewById(R.id.deposit_account_details_rechargetime_tv));
                holder.monthLayout = (RelativeLayout) (convertView
                        .findViewById(R.id.deposit_account_month_relayout));
                convertView.setTag(holder);
            } else {
                holder = (DepositAccountViewHolder) convertView.getTag();
            }
            // Only the first row shows the month header block; recycled rows must hide it again,
            // hence the else branch.
            if (position == 0) {
                holder.monthLayout.setVisibility(View.VISIBLE);
            } else {
                holder.monthLayout.setVisibility(View.GONE);
            }
            try {
                // The total is an integer string divided by 100 with integer division, e.g.
                // "12345" shows ¥123; a non-numeric value is caught and the text view keeps its
                // previous content.
                holder.buyCountText.setText("总消费:¥"
                        + Integer.parseInt(deposits.get(position).getTotalPrice()) / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.timeLimitText.setText("存储:" + deposits.get(position).getTimeLimit());
            holder.interestText.setText("月返：" + deposits.get(position).getInterest());
            holder.goodsNameText.setText(deposits.get(position).getName());
            holder.rechargeStatusText.setText(deposits.get(position).getStatusDes());
            // Same integer /100 conversion for the item price, e.g. "5000" shows ¥50.
            holder.goodsPriceText.setText("¥"
                    + Integer.parseInt(deposits.get(position).getPrice()) / 100);
            holder.rechargeTimeText.setText(deposits.get(position).getTime());

            return convertView;
        }
    }

    /**
     * Both outcomes dismiss the progress dialog and end the pull gesture, so the refresh indicator
     * stops whether or not the request succeeded.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            dismissProgressDialog();
            loadDeposits(msg.getData().getString("jStr"));
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            break;
        case 1:
            dismissProgressDialog();
            // Shows the server message, or the fallback text set in onReceive.
            mToast.show(msg.getData().getString("msg"), Toast.LENGTH_SHORT);
            refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            break;
        default:
            // Any other what value only clears the dialog and leaves a pull gesture unfinished.
            dismissProgressDialog();
            break;
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting both paging fields makes the next reply a first page, which clears the list
        // before it is filled.
        loadMoreFlag = "false";
        lastId = "";
        requestData("flow_activity_licairecords_action", false);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // lastId is kept, so the query carries the id of the last record loaded and loadDeposits
        // appends the reply.
        requestData("flow_activity_licairecords_action", false);
    }
}
