/*
 * Displays one chosen stage of a one-yuan group purchase: a header with the goods, the progress of
 * sold shares, and either a countdown or the winner's details, above a list of participation
 * records that loads page by page. onCreate builds the list and its header, reads the activity and
 * stage ids from the launching intent, registers a receiver for two broadcast actions and requests
 * the activity info. Results come back through handleMessage: the activity result is parsed and
 * shown, the paging cursor is reset and the first page of records is requested. Pulling up
 * requests later pages, which are appended to the list behind the adapter.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.activity.more.VsMakeMoneyActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.entity.OneBuyActivityInfo;
import com.bribefen.llh.entity.StageDetailInfo;
import com.bribefen.llh.widgets.RushBuyCountDownTimerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 指定某一期一元购
 */
public class ActivityOneBuyFlowForSid extends BaseActivity implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener {
    /**
     * Used as the context for requests, image sizing, inflaters and intents so that inner classes
     * share the same reference.
     */
    private Context activityContext = this;
    /**
     * Backing list for StageAdapter; it is cleared only when a first page arrives and is otherwise
     * appended to by parseStageDetailList.
     */
    private ArrayList<StageDetailInfo> stageDetails = new ArrayList<StageDetailInfo>();
    private StageAdapter stageAdapter;
    private TextView stageText, statusText, goodsNameText, needUserText, leftUserText;
    private TextView winnerPhoneText, winnerIpText, lastActivityInfoText, winnerNumText;
    private TextView winnerTimeText, winnerBuyIdText, winnerPromptText;
    private TextView currentIpText;
    private TextView panicBuyText;
    private ImageView topImageView;
    private ImageView winnerImageView;
    private LinearLayout pastLayout;
    private ProgressBar progressBar;
    private RelativeLayout winnerLayout;
    private RelativeLayout winnerLayoutTwo;
    private RelativeLayout countDownLayout;// 显示开奖图标和时间的布局
    private Button panicBuyButton;
    /**
     * Set by parseActivityInfo; the click handlers read it, so they depend on an activity result
     * having been parsed first.
     */
    private OneBuyActivityInfo activityInfo;
    /**
     * Comes from the intent's "json" extra, or is replaced by the "appointactivity" object when
     * the current user is its winner; it is the source of the share data.
     */
    private JSONObject activityJson;
    private ListView contentListView;
    private RushBuyCountDownTimerView countDownView;
    private PullToRefreshLayout refreshLayout;

    /**
     * Default id, kept when neither the "aid" extra nor a JSON payload supplies one.
     */
    private String activityId = "1";
    /**
     * Overwritten in initViews by the "sid" extra or the JSON payload, so it can be null when
     * neither is present.
     */
    private String stageId = "";
    private String activityJsonString;

    /**
     * Compared with msg.what in handleMessage; as char constants they widen to the int values 0, 2
     * and 1 in the switch.
     */
    private final char MSG_ACTIVITY_LOADED = 0;
    private final char MSG_STAGES_LOADED = 2;
    private final char MSG_REQUEST_FAILED = 1;
    /**
     * Passed unchanged with every stage-detail request.
     */
    private String refreshFlag = "false";
    /**
     * Paging cursor: empty means the next stage-detail result is a first page; otherwise it holds
     * the "id" of the last record received and is sent to fetch the following page.
     */
    private String lastStageId = "";
    lib.image.loader.ImageLoader imageLoader = new lib.image.loader.ImageLoader();
    /**
     * initListView must run before initViews, because the header inflated there holds the views
     * initViews looks up. initViews must also run before loadActivityInfo, since it sets
     * activityId and stageId from the intent. The receiver is registered here and unregistered in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onebuylistview);

        initTitleBar();
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        titleView.setText(R.string.thisactivity_info);
        initListView();
        initViews();
        refreshLayout = (PullToRefreshLayout) this.findViewById(R.id.refresh_view);
        // 设置刷新监听
        refreshLayout.setOnRefreshListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("flow_activity_selectforsid_action");
        filter.addAction("flow_activity_liststagedetailforsid_action");

        registerReceiver(flowReceiver, filter);

        loadActivityInfo(true);
        VsApplication.getInstance().addActivity(this);
    }

    /**
     * Reloads using the ids read from the first intent, because initViews is not run again and the
     * new intent is not stored.
     */
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        loadActivityInfo(true);
    }

    /**
     * Only the first load shows a blocking progress dialog; pull-down refreshes rely on the
     * refresh layout's own indicator. The last argument is the action name that is expected back
     * as a broadcast.
     */
    private void loadActivityInfo(boolean isFirst) {
        if (isFirst) {
            showProgressDialog("正在请求,请稍候...");
        }
        RequestManager.getInstance().selectActivity(activityContext, activityId, stageId,  "flow_activity_selectforsid_action");
    }

    /**
     * Sends the lastStageId cursor, so the same call serves both the first page (empty cursor) and
     * later pages.
     */
    private void loadStageDetailList() {
        RequestManager.getInstance().listStageDetail(activityContext, stageId, refreshFlag,
                lastStageId, "flow_activity_liststagedetailforsid_action", activityId);
    }

    /**
     * Besides binding the header views, this hides the buy button, leaves the text link visible,
     * and settles the ids in the order default, then intent extras, then JSON payload, with later
     * sources winning.
     */
    private void initViews() {
        Intent intent = getIntent();
        topImageView = (ImageView) findViewById(R.id.onebug_top_img);
        winnerImageView = (ImageView) findViewById(R.id.onebuy_winner_img);
        statusText = (TextView) findViewById(R.id.onebuy_statustv);
        stageText = (TextView) findViewById(R.id.onebuy_stage);
        goodsNameText = (TextView) findViewById(R.id.onebuy_goodsname);
        needUserText = (TextView) findViewById(R.id.onebuy_needuser);
        leftUserText = (TextView) findViewById(R.id.onebuy_leftuser);
        lastActivityInfoText = (TextView) findViewById(R.id.last_activity_info);
        winnerPhoneText = (TextView) findViewById(R.id.onebuy_winner_phone);
        winnerIpText = (TextView) findViewById(R.id.onebuy_winner_ip);
        winnerNumText = (TextView) findViewById(R.id.onebuy_winner_num);
        winnerTimeText = (TextView) findViewById(R.id.onebuy_winner_time);
        winnerBuyIdText = (TextView) findViewById(R.id.onebuy_winner_buyid);
        winnerPromptText = (TextView) findViewById(R.id.onebuy_winner_promit);
        currentIpText = (TextView) findViewById(R.id.onebuy_current_ip);
        progressBar = (ProgressBar) findViewById(R.id.progress_horizontal);
        winnerLayout = (RelativeLayout) findViewById(R.id.onebuy_winner_relayout);
        winnerLayoutTwo = (RelativeLayout) findViewById(R.id.onebuy_winner_relayout_two);
        countDownLayout = (RelativeLayout) findViewById(R.id.onebuy_countdown_relayout);
        countDownView = (RushBuyCountDownTimerView) findViewById(R.id.onebuy_countdown_time);
        panicBuyText = (TextView) findViewById(R.id.paincbuy_tv);
        panicBuyButton = (Button) findViewById(R.id.paincbuy_btn);
        winnerLayoutTwo.setOnClickListener(this);
        countDownLayout.setOnClickListener(this);
        panicBuyButton.setOnClickListener(this);
        panicBuyButton.setVisibility(View.GONE);
        panicBuyText.setVisibility(View.VISIBLE);
        panicBuyText.setOnClickListener(this);
        panicBuyText.setText(Html.fromHtml("新一轮抢购正在进行中，<font color=#2c6dff>点击参与</font>"));
        pastLayout = (LinearLayout) findViewById(R.id.onebuy_past_layout);
        pastLayout.setVisibility(View.GONE);
        pastLayout.setOnClickListener(this);
        winnerPromptText.setOnClickListener(this);
        activityJsonString = intent.getStringExtra("json");
        activityId = intent.getStringExtra("aid");
        if (activityId == null) {
            activityId = "1";
        }
        stageId = intent.getStringExtra("sid");
        // A JSON payload overrides both ids and can supply the banner image. Any parse error is
        // printed and skipped, leaving the ids taken from the extras.
        if (null != activityJsonString) {
            try {
                activityJson = new JSONObject(activityJsonString);
                activityId = activityJson.getString("aid");
                stageId = activityJson.getString("sid");
                if (activityJson.getString("activityurls") != null) {
                    // The banner is sized to the full screen width and height.
                    imageLoader.displayImage(topImageView, activityJson.getString("activityurls"), lib.image.loader.util.ScreenUtil.getScreenWidth(activityContext), lib.image.loader.util.ScreenUtil.getScreenHeight(activityContext));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The header is added as a non-selectable item before setAdapter, so it scrolls together with
     * the participation records.
     */
    private void initListView() {
        contentListView = (ListView) findViewById(R.id.content_view);

        // 添加Item到头部
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout headerLayout = (LinearLayout) inflater.inflate(R.layout.one_buy_main, null);
        contentListView.setFocusable(false);
        contentListView.addHeaderView(headerLayout, null, false);
        stageAdapter = new StageAdapter();
        contentListView.setAdapter(stageAdapter);
        contentListView.setDivider(null);
    }

    /**
     * Builds the info object from the "appointactivity" object; the empty strings fill constructor
     * slots that this response does not provide. After display, the cursor is reset to empty so
     * the reply to the stage request that follows replaces the list rather than appending to it.
     */
    private void parseActivityInfo(String jStr) {
        try {
            JSONObject jObj = new JSONObject(jStr).getJSONObject("appointactivity");
            activityInfo = new OneBuyActivityInfo(JsonUtil.getString(jObj, "bid"),
                    JsonUtil.getString(jObj, "aid"),
                    JsonUtil.getString(jObj, "name"),
                    JsonUtil.getString(jObj, "sid"),
                    JsonUtil.getString(jObj, "status"),
                    JsonUtil.getString(jObj, "statusdes"),
                    JsonUtil.getString(jObj, "stage"),
                    JsonUtil.getString(jObj, "ctime"),
                    JsonUtil.getString(jObj, "needuser"), JsonUtil.getString(jObj, "leftuser"),
                    JsonUtil.getString(jObj, "progress"),
                    JsonUtil.getString(jObj, "num"), JsonUtil.getString(jObj, "number"),
                    JsonUtil.getString(jObj, "valuea"),
                    JsonUtil.getString(jObj, "valueb"), JsonUtil.getString(jObj, "uid"),
                    JsonUtil.getString(jObj, "phone"),
                    JsonUtil.getString(jObj, "ip"), JsonUtil.getString(jObj, "country"),
                    JsonUtil.getString(jObj, "province"),
                    JsonUtil.getString(jObj, "city"), JsonUtil.getString(jObj, "opentime"),
                    JsonUtil.getString(jObj, "lefttime"),
                    JsonUtil.getString(jObj, "winimage"),
                    JsonUtil.getString(jObj, "goodsid"), JsonUtil.getString(jObj, "price"),
                    JsonUtil.getString(jObj, "pdata"),
                    "",
                    "", "", "", "", "", "", "", JsonUtil.getString(jObj, "stage"));
            showActivityInfo(activityInfo);
            lastStageId = "";
            loadStageDetailList();
            // The share button appears only when the winner's uid equals the stored "flow_user"
            // value. The shared JSON is then this activity object.
            if (JsonUtil.getString(jObj, "uid").equals(PrefsUtil.getString(activityContext, "flow_user"))) {
                activityJson = jObj;
                setRightButtonText("分享");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-zero "lefttime" means the draw is still pending, so the countdown replaces both winner
     * layouts; null or "0" shows the winner details instead.
     */
    public void showActivityInfo(OneBuyActivityInfo info) {
        if (info.getLeftTime() != null && !info.getLeftTime().equals("0")) {
            winnerLayout.setVisibility(View.GONE);
            winnerLayoutTwo.setVisibility(View.GONE);
            countDownLayout.setVisibility(View.VISIBLE);
            formatCountdown(Long.parseLong(info.getLeftTime()));
        } else {
            winnerLayout.setVisibility(View.VISIBLE);
            winnerLayoutTwo.setVisibility(View.VISIBLE);
            countDownLayout.setVisibility(View.GONE);
        }
        // 120 is in dp and is converted to pixels by the screen density; for example, density 2.0
        // gives a 240×240 request.
        imageLoader.displayImage(winnerImageView, info.getImageUrl(), (int) (lib.image.loader.util.ScreenUtil.getDensity(activityContext) * 120),
                (int) (lib.image.loader.util.ScreenUtil.getDensity(activityContext) * 120));
        statusText.setText(info.getStatusDes());
        stageText.setText("第" + info.getStage() + "期");
        goodsNameText.setText(info.getName());
        needUserText.setText("总需" + info.getNeedUser() + "人次");
        leftUserText.setText(Html.fromHtml("剩余<font color=#2c6dff>" + info.getLeftUser() + "</font>"));
        lastActivityInfoText.setText("第" + info.getWinStage() + "期中奖信息:");
        winnerPhoneText.setText(info.getPhone());
        winnerIpText.setText(info.getIp());
        statusText.setText(info.getStatusDes());

        winnerPhoneText.setText(Html.fromHtml(getString(R.string.winning_name) + "<font color=#2c6dff>" + info.getPhone() + "</font>"));
        // Province and city are added only when the province text is longer than one character.
        if (info.getProvince().length() > 1) {
            winnerIpText.setText(Html.fromHtml(getString(R.string.winning_ip)
                    + info.getIp() + "<font color=#2c6dff>(" + info.getProvince()
                    + "  " + info.getCity() + "</font>)"));
        } else {
            winnerIpText.setText(Html.fromHtml(getString(R.string.winning_ip)
                    + info.getIp() + "<font color=#2c6dff>"));
        }

        winnerNumText.setText(Html.fromHtml(getString(R.string.winning_num) + "<font color=#2c6dff>"
                + info.getNumber() + "</font>" + getString(R.string.winning_num2)));
        winnerTimeText.setText("揭晓时间:" + info.getOpenTime());
        winnerBuyIdText.setText(info.getNum());

        // The bar counts sold shares: needuser 100 and leftuser 30 give max 100 and progress 70.
        // Both values must parse as integers.
        progressBar.setMax(Integer.parseInt(info.getNeedUser()));
        progressBar.setProgress(Integer.parseInt(info.getNeedUser())
                - Integer.parseInt(info.getLeftUser()));

        currentIpText.setText(Html.fromHtml("本期参与  <font color=#858585>( " + info.getCtime()
                + "开始 )</font>"));
    }

    /**
     * Treats times as seconds and splits it into days, hours, minutes and seconds, each taken from
     * what the larger units leave over. For example, 3725 gives 0 days, 1 hour, 2 minutes and 5
     * seconds, so the timer starts at 1:02:05 and the method returns "2 分钟 5 秒".
     */
    public String formatCountdown(long times) {
        long day = times / (24 * 60 * 60);
        long hour = (times - day * 24 * 60 * 60) / (60 * 60);
        long minute = (times - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
        long second = (times - day * 24 * 60 * 60 - hour * 60 * 60 - minute
                * 60)
                / 1;
        long mm = (times - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60 - second * 1);

        int dayValue = (int) (day);
        int hourValue = (int) (hour);
        int minuteValue = (int) (minute);
        int secondValue = (int) (second);
        int mmValue = (int) (mm < 10 ? mm : mm);
        countDownView.setTime(hourValue, minuteValue, secondValue);
        countDownView.startTimer();
        return (minuteValue + " 分钟 " + secondValue + " 秒");
    }

    /**
     * An empty cursor marks a first page, so earlier rows are dropped before the new ones are
     * added.
     */
    public void parseStageDetailList(String jStr) {
        try {
            if (lastStageId.equals("")) {
                stageDetails.clear();
            }
            JSONArray jArr = new JSONObject(jStr).getJSONArray("stagedetaillist");
            for (int i = 0; i < jArr.length(); i++) {
                stageDetails.add(new StageDetailInfo(JsonUtil.getString(jArr.getJSONObject(i), "bid"), JsonUtil.getString(
                        jArr.getJSONObject(i), "sid"), JsonUtil.getString(jArr.getJSONObject(i), "status"),
                        JsonUtil.getString(jArr.getJSONObject(i), "number"), JsonUtil.getString(jArr.getJSONObject(i),
                        "beginnum"), JsonUtil.getString(jArr.getJSONObject(i), "endnum"), JsonUtil.getString(
                        jArr.getJSONObject(i), "ctime"), JsonUtil.getString(jArr.getJSONObject(i), "uid"),
                        JsonUtil.getString(jArr.getJSONObject(i), "phone"), JsonUtil.getString(jArr.getJSONObject(i),
                        "ip"), JsonUtil.getString(jArr.getJSONObject(i), "country"), JsonUtil.getString(
                        jArr.getJSONObject(i), "province"), JsonUtil.getString(jArr.getJSONObject(i), "city")));
                // Only the last record's "id" becomes the next cursor. An empty array leaves the
                // cursor as it was.
                if (i == jArr.length() - 1) {
                    lastStageId = JsonUtil.getString(jArr.getJSONObject(i), "id");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so rows added before a parse error are still shown.
        stageAdapter.notifyDataSetChanged();
    }

    /**
     * The three rule entry points pass valuea, valueb and num from the loaded activity. The buy
     * button passes everything the purchase screen needs, and the text link opens the general
     * one-yuan purchase list.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.onebuy_winner_promit:
            case R.id.onebuy_winner_relayout_two:
            case R.id.onebuy_countdown_relayout:
                intent = new Intent(activityContext, ActivityOneBuyRules.class);
                intent.putExtra("valuea", activityInfo.getValueA());
                intent.putExtra("valueb", activityInfo.getValueB());
                intent.putExtra("num", activityInfo.getNum());
                startActivity(intent);
                break;
            case R.id.onebuy_past_layout:
                intent = new Intent(activityContext, ActivityOneBuyPastList.class);
                startActivity(intent);
                break;
            case R.id.paincbuy_btn:
                intent = new Intent(activityContext, ActivityOneBuyPanicBuy.class);
                intent.putExtra("imageUrl", activityInfo.getImageUrl());
                intent.putExtra("name", activityInfo.getName());
                intent.putExtra("needuser", activityInfo.getNeedUser());
                intent.putExtra("leftuser", activityInfo.getLeftUser());
                intent.putExtra("goodsid", activityInfo.getGoodsId());
                intent.putExtra("sid", activityInfo.getSid());
                intent.putExtra("aid", activityInfo.getAid());
                intent.putExtra("price", activityInfo.getPrice());
                intent.putExtra("pdata", activityInfo.getPdata());
                startActivity(intent);
                break;
            case R.id.paincbuy_tv:
                intent = new Intent(activityContext, ActivityOneBuyFlow.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Pairs with the Umeng onResume call below so that session time is recorded for this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(activityContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(activityContext);
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down refresh reloads the activity without the dialog; its result resets the
        // cursor and reloads the first page of records.
        loadActivityInfo(false);
    }

    // 上拉加载
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pulling up fetches the page after lastStageId.
        loadStageDetailList();
    }

    /**
     * Created with the activity itself when the instance is built, so it exists before onCreate
     * registers it.
     */
    BroadcastReceiver flowReceiver = new OneBuyFlowForSidReceiver(this);


    /**
     * Holds a row's three text views, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    class StageViewHolder {
        private TextView phoneText;
        private TextView ipText;
        private TextView numText;
    }

    /**
     * Serves the stageDetails records as list rows below the header. The header is not counted in
     * getCount.
     */
    class StageAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(activityContext);

        @Override
        public int getCount() {
            return stageDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return stageDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since records carry no numeric id here.
            return position;
        }

        /**
         * Reuses convertView when the list supplies one; otherwise it inflates the row layout and
         * attaches a new holder.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StageViewHolder holder;
            if (convertView == null) {
                holder = new StageViewHolder();
                convertView = inflater.inflate(R.layout.onebuy_stageitem, null);
                holder.phoneText = (TextView) convertView.findViewById(R.id.onebuy_stage_phone);
                holder.ipText = (TextView) convertView.findViewById(R.id.onebuy_stage_ip);
                holder.numText = (TextView) convertView.findViewById(R.id.onebuy_stage_num);
                convertView.setTag(holder);
            } else {
                holder = (StageViewHolder) convertView.getTag();
            }
            // Keeps the part of the phone number before its last eight characters, then "****",
            // then its last four. For example, "13812345678" becomes "138" + "****" + "5678".
            holder.phoneText
                    .setText(stageDetails.get(position).getPhone().substring(0,
                            stageDetails.get(position).getPhone().length() - 8)
                            + "****"
                            + stageDetails.get(position).getPhone().substring(
                            stageDetails.get(position).getPhone().length() - 4,
                            stageDetails.get(position).getPhone().length()));
            holder.ipText.setText("(" + stageDetails.get(position).getProvince()
                    + stageDetails.get(position).getCity() + "     IP:"
                    + stageDetails.get(position).getIp() + ")");
            holder.numText.setText("参与了" + stageDetails.get(position).getNumber() + "人次" + "      "
                    + stageDetails.get(position).getCtime());
            return convertView;
        }
    }

    /**
     * Each branch dismisses the progress dialog. A loaded activity or a failure ends the pull-down
     * refresh with success or failure, and a loaded page of records ends the pull-up load.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle;
        switch (msg.what) {
            case MSG_ACTIVITY_LOADED:
                bundle = msg.getData();
                dismissProgressDialog();
                parseActivityInfo(bundle.getString("jStr"));
                // 刷新成功
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                break;
            case MSG_REQUEST_FAILED:
                bundle = msg.getData();
                dismissProgressDialog();
                // Shows the message text carried in the failure bundle under "msg".
                mToast.show(bundle.getString("msg"), Toast.LENGTH_SHORT);
                // 刷新失败
                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                break;
            case MSG_STAGES_LOADED:
                bundle = msg.getData();
                dismissProgressDialog();
                parseStageDetailList(bundle.getString("jStr"));
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                break;
            default:
                dismissProgressDialog();
                break;
        }
    }

    /**
     * Shares whatever activityJson holds at click time: the intent payload, or the winner's
     * activity object once parseActivityInfo has replaced it.
     */
    @Override
    protected void onRightButtonClick(Object object) {
        super.onRightButtonClick(object);
        startShareActivity(activityContext, activityJson);
    }

    /**
     * Unregisters the receiver that onCreate registered, so it no longer receives broadcasts after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != flowReceiver) {
            this.unregisterReceiver(flowReceiver);
        }
    }

    /**
     * Copies the share text, link, image link and stage id from jObj, and sets the "winshare" flag
     * for the share screen. Any failure is printed and the screen is not opened.
     */
    public void startShareActivity(Context context, JSONObject jObj) {
        try {
            Intent intent = new Intent(context, VsMakeMoneyActivity.class);
            intent.putExtra("share", JsonUtil.getString(jObj, "share"));
            intent.putExtra("shareurl", JsonUtil.getString(jObj, "shareurl"));
            intent.putExtra("shareimageurl", JsonUtil.getString(jObj, "shareimageurl"));
            intent.putExtra("winshare", true);
            intent.putExtra("sid", JsonUtil.getString(jObj, "sid"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
