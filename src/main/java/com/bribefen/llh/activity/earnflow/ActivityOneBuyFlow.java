/*
 * Shows one round of a "one buy" activity: a list header with the goods, join progress, and either
 * a countdown or the previous round's winner, and below it the participants of the round. onCreate
 * builds the list and header, registers a receiver for the two request actions and the update
 * action, and calls requestActivityInfo. handleMessage sorts the returned JSON by message type.
 * Activity JSON goes to parseActivityInfo, which fills activityInfo and the header, resets the
 * paging cursor and requests stage details. parseStageDetails then fills stageList for
 * StageListAdapter. Pull-to-refresh repeats that whole chain, and load-more asks for the next page
 * after lastStageId.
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
import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.dataprovider.GlobalVariables;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.entity.StageDetailInfo;
import com.bribefen.llh.entity.OneBuyActivityInfo;
import com.bribefen.llh.widgets.RushBuyCountDownTimerView;

import java.util.ArrayList;

import lib.image.loader.ImageLoader;
import lib.image.loader.util.ScreenUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityOneBuyFlow extends BaseActivity implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener{
	
	private ImageView topImage,winnerImage;
	private TextView statusText,stageText,goodsNameText,needUserText,leftUserText,lastActivityInfoText,winnerPhoneText;
	private TextView winnerIpText,winnerNumText,winnerTimeText,winnerBuyIdText,winnerPromptText,currentIpText;
	private RushBuyCountDownTimerView countDownTimer;
	private ProgressBar progressBar;
	private RelativeLayout winnerLayout,winnerLayoutTwo,countDownLayout;
	private LinearLayout pastLayout;
	/**
	 * Activity currently shown, replaced on each successful parse; it stays null until the first
	 * activity response is parsed, and onClick skips the panic-buy screen while it is null.
	 */
	private OneBuyActivityInfo activityInfo;
	private Button panicBuyButton;
	private PullToRefreshLayout refreshLayout;
	private ListView contentListView;
	private StageListAdapter adapter;
	/**
	 * Rows behind StageListAdapter: cleared when a page is parsed while lastStageId is empty,
	 * appended to otherwise.
	 */
	private ArrayList<StageDetailInfo>stageList = new ArrayList<StageDetailInfo>();
	
	private Context context = this;
	
    /**
     * Values of Message.what handled in handleMessage; as constant chars they are valid case
     * labels there.
     */
    private final char MSG_ACTIVITY_LOADED = 0;
    private final char MSG_STAGES_LOADED = 2;
    private final char MSG_REQUEST_FAILED = 1;
		
	/**
	 * Sent with every selectActivity request; no method here assigns it after its empty initial
	 * value.
	 */
	private String stageId="";
	/**
	 * Passed unchanged as "false" with every listStageDetail request.
	 */
	private String loadMore = "false";
	/**
	 * Defaults to "1"; bindViews replaces it with the intent's "aid" extra, but only when that
	 * extra is non-empty.
	 */
	private String activityId = "1";
	/**
	 * Round id sent with stage-detail requests, copied from whichever JSON object
	 * parseActivityInfo chose to display.
	 */
	private String stageSid = "";
	/**
	 * Paging cursor: the "id" of the last stage row parsed, or empty to start from the first page;
	 * empty also tells parseStageDetails to clear the list first.
	 */
	private String lastStageId ="";
	
	ImageLoader imageLoader = new ImageLoader();

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only listens while this screen
	 * exists.
	 */
	BroadcastReceiver statusReceiver = new OneBuyFlowReceiver(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onebuylistview);
		initTitleBar();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		setRightButtonText(getString(R.string.record));
		titleView.setText(R.string.painc_title);
		// setupStageList must run before bindViews: ListView searches its header views in
		// findViewById, so ids inside the one_buy_main header can only be found once that header
		// is attached.
		setupStageList();
		bindViews();
		refreshLayout=(PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		// The first two actions are the same strings passed to RequestManager in
		// requestActivityInfo and requestStageDetails.
		IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction("flow_activity_select_action");
    	intentFilter.addAction("flow_activity_liststagedetail_action");
    	intentFilter.addAction(GlobalVariables.ACTION_UPDATE_ACTIVITY);
		registerReceiver(statusReceiver, intentFilter);
		requestActivityInfo(true);
		VsApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-queries with the current activityId and stageId fields; bindViews is not run again,
		// so the new intent's extras are not read here.
		requestActivityInfo(true);
	}
	
	/**
	 * isDialog is true on first load and on onNewIntent; onRefresh passes false, so only the pull
	 * indicator shows progress there. Every handleMessage branch dismisses the dialog.
	 */
	void requestActivityInfo(boolean isDialog)
	{
		if (isDialog) {
			showProgressDialog("正在请求,请稍候...");
		}
		RequestManager.getInstance().selectActivity(context,activityId, stageId, "flow_activity_select_action");	
	}
	
	private void requestStageDetails()
	{
		// Uses stageSid and lastStageId from the latest parse, so a call before any activity was
		// parsed sends empty strings for both.
		RequestManager.getInstance().listStageDetail(context,stageSid, loadMore, lastStageId, "flow_activity_liststagedetail_action",activityId);
	}
	
	private void bindViews()
	{
		// Besides finding the header views, this reads the "aid" and "imgurl" extras that decide
		// which activity is requested and which top image is shown.
		Intent intent = getIntent();
		topImage = (ImageView)findViewById(R.id.onebug_top_img);
		winnerImage = (ImageView)findViewById(R.id.onebuy_winner_img);
		statusText = (TextView)findViewById(R.id.onebuy_statustv);
		stageText = (TextView)findViewById(R.id.onebuy_stage);
		goodsNameText = (TextView)findViewById(R.id.onebuy_goodsname);
		needUserText = (TextView)findViewById(R.id.onebuy_needuser);
		leftUserText = (TextView)findViewById(R.id.onebuy_leftuser);
		lastActivityInfoText = (TextView)findViewById(R.id.last_activity_info);
		winnerPhoneText = (TextView)findViewById(R.id.onebuy_winner_phone);
		winnerIpText = (TextView)findViewById(R.id.onebuy_winner_ip);
		winnerNumText = (TextView)findViewById(R.id.onebuy_winner_num);
		winnerTimeText = (TextView)findViewById(R.id.onebuy_winner_time);
		winnerBuyIdText = (TextView)findViewById(R.id.onebuy_winner_buyid);
		winnerPromptText = (TextView)findViewById(R.id.onebuy_winner_promit);
		currentIpText = (TextView)findViewById(R.id.onebuy_current_ip);
		progressBar = (ProgressBar)findViewById(R.id.progress_horizontal);
		winnerLayout = (RelativeLayout)findViewById(R.id.onebuy_winner_relayout);
		winnerLayoutTwo = (RelativeLayout)findViewById(R.id.onebuy_winner_relayout_two);
		countDownLayout = (RelativeLayout)findViewById(R.id.onebuy_countdown_relayout);
		countDownTimer = (RushBuyCountDownTimerView)findViewById(R.id.onebuy_countdown_time);
		panicBuyButton = (Button)findViewById(R.id.paincbuy_btn);
		winnerLayoutTwo.setOnClickListener(this);
		countDownLayout.setOnClickListener(this);
		panicBuyButton.setOnClickListener(this);
		panicBuyButton.setVisibility(View.VISIBLE);
		pastLayout = (LinearLayout)findViewById(R.id.onebuy_past_layout);
		pastLayout.setOnClickListener(this);
		winnerPromptText.setOnClickListener(this);
		activityId = intent.getStringExtra("aid");
		if(activityId==null||activityId.length()==0){
			activityId="1";
		}
		String imgurl = intent.getStringExtra("imgurl");
		if (imgurl!=null) {
			// only the first of several "|"-separated image urls is shown
			String url="";
			if (imgurl.indexOf("|")!=-1) {
				url = imgurl.substring(0, imgurl.indexOf("|"));
			}else url =imgurl;
			
			// The image is requested at full screen size with tab_makeflow_two as the placeholder;
			// without an "imgurl" extra that drawable becomes the background instead.
			imageLoader.displayImage(topImage, url, ScreenUtil.getScreenWidth(context),ScreenUtil.getScreenHeight(context), R.drawable.tab_makeflow_two);
		}else topImage.setBackgroundResource(R.drawable.tab_makeflow_two);
	}
	
	private void setupStageList()
	{
		contentListView = (ListView)findViewById(R.id.content_view);
	    LinearLayout headerView = (LinearLayout)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.one_buy_main, null);
		contentListView.setFocusable(false);
		// The header is added as not selectable, so taps on it are not list item clicks; the
		// adapter positions still start at the first stage row.
		contentListView.addHeaderView(headerView,null,false);
		adapter = new StageListAdapter();
		contentListView.setAdapter(adapter);
		contentListView.setDivider(null);
	}
	
	/**
	 * Picks which round to display. If "lastactivity" still has a non-zero lefttime it is shown in
	 * full; otherwise the current round's goods and progress are combined with the last round's
	 * winner fields. Example: last lefttime "0", so the current sid becomes stageSid and the last
	 * phone fills the winner rows.
	 */
	private void parseActivityInfo(String jstr)
	{
		try {
			JSONObject object = new JSONObject(jstr);
			JSONObject currentObject = JsonUtil.getJSONObject(object, "currentactivity");
			JSONObject lastObject = JsonUtil.getJSONObject(object, "lastactivity");
			// Without a "lastactivity" object the current one stands in for it, so the winner
			// fields and lefttime come from the current round.
			if(lastObject==null) lastObject= currentObject;

			// while the last activity is still counting down it is shown in full
			String lefttime = JsonUtil.getString(lastObject, "lefttime");
			if (lefttime == null || lefttime.equals("0")) {
				activityInfo = new OneBuyActivityInfo(
					JsonUtil.getString(currentObject,"bid"),
					JsonUtil.getString(currentObject,"aid"),
					JsonUtil.getString(currentObject,"name"),
					JsonUtil.getString(currentObject,"sid"),
					JsonUtil.getString(currentObject,"status"),
					JsonUtil.getString(currentObject,"statusdes"),
					JsonUtil.getString(currentObject,"stage"),
					JsonUtil.getString(currentObject,"ctime"),
					JsonUtil.getString(currentObject,"needuser"),
					JsonUtil.getString(currentObject,"leftuser"),
					JsonUtil.getString(currentObject,"progress"),
					JsonUtil.getString(lastObject,"num"),
					JsonUtil.getString(lastObject,"number"),
					JsonUtil.getString(lastObject,"valuea"),
					JsonUtil.getString(lastObject,"valueb"),
					JsonUtil.getString(lastObject,"uid"),
					JsonUtil.getString(lastObject,"phone"),
					JsonUtil.getString(lastObject,"ip"),
					JsonUtil.getString(lastObject,"country"),
					JsonUtil.getString(lastObject,"province"),
					JsonUtil.getString(lastObject,"city"),
					JsonUtil.getString(lastObject,"opentime"),
					JsonUtil.getString(currentObject,"lefttime"),
					JsonUtil.getString(currentObject,"winimage"),
					JsonUtil.getString(currentObject,"goodsid"),
					JsonUtil.getString(currentObject,"price"),
					JsonUtil.getString(currentObject,"pdata"),"","","","","","","","",
					JsonUtil.getString(lastObject,"stage")
					);
				// The second branch below builds every field from lastObject, so header and stage
				// list describe the same round.
				stageSid  = JsonUtil.getString(currentObject,"sid");
			}else {
				activityInfo = new OneBuyActivityInfo(
					JsonUtil.getString(lastObject,"bid"),
					JsonUtil.getString(lastObject,"aid"),
					JsonUtil.getString(lastObject,"name"),
					JsonUtil.getString(lastObject,"sid"),
					JsonUtil.getString(lastObject,"status"),
					JsonUtil.getString(lastObject,"statusdes"),
					JsonUtil.getString(lastObject,"stage"),
					JsonUtil.getString(lastObject,"ctime"),
					JsonUtil.getString(lastObject,"needuser"),
					JsonUtil.getString(lastObject,"leftuser"),
					JsonUtil.getString(lastObject,"progress"),
					JsonUtil.getString(lastObject,"num"),
					JsonUtil.getString(lastObject,"number"),
					JsonUtil.getString(lastObject,"valuea"),
					JsonUtil.getString(lastObject,"valueb"),
					JsonUtil.getString(lastObject,"uid"),
					JsonUtil.getString(lastObject,"phone"),
					JsonUtil.getString(lastObject,"ip"),
					JsonUtil.getString(lastObject,"country"),
					JsonUtil.getString(lastObject,"province"),
					JsonUtil.getString(lastObject,"city"),
					JsonUtil.getString(lastObject,"opentime"),
					JsonUtil.getString(lastObject,"lefttime"),
					JsonUtil.getString(lastObject,"winimage"),
					JsonUtil.getString(lastObject,"goodsid"),
					JsonUtil.getString(lastObject,"price"),
					JsonUtil.getString(lastObject,"pdata"),"","","","","","","","",
					JsonUtil.getString(lastObject,"stage")
					);
				stageSid  = JsonUtil.getString(lastObject,"sid");
			}
			showActivityInfo(activityInfo);
			// Clearing the cursor before the request makes the coming page replace stageList
			// instead of appending to it.
			lastStageId = "";
			requestStageDetails();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void  showActivityInfo(OneBuyActivityInfo info)
	{
		// A lefttime other than null or "0" means the draw is pending: the winner rows are hidden
		// and the countdown starts from that many seconds.
		if ((info.getLeftTime()!=null)&&!(info.getLeftTime().equals("0")))
		{
			winnerLayout.setVisibility(View.GONE);
			winnerLayoutTwo.setVisibility(View.GONE);
			countDownLayout.setVisibility(View.VISIBLE);
			formatCountdown((Long.parseLong(info.getLeftTime())));
		}else {
			// When the draw is over, the winner rows appear only if a winner phone is present.
			if ((info.getPhone()==null)||(info.getPhone().length()==0))
			{
				winnerLayout.setVisibility(View.GONE);
				winnerLayoutTwo.setVisibility(View.GONE);	
			}else {
				winnerLayout.setVisibility(View.VISIBLE);
				winnerLayoutTwo.setVisibility(View.VISIBLE);
			}
			countDownLayout.setVisibility(View.GONE);
		}
		imageLoader.displayImage(winnerImage, info.getWinImage(), (int)(ScreenUtil.getDensity(context) * 120), (int)(ScreenUtil.getDensity(context) * 120));
		statusText.setText(info.getStatusDes());
		stageText.setText("第"+info.getStage()+"期");
		goodsNameText.setText(info.getName());
		needUserText.setText("总需"+info.getNeedUser()+"人次");
		leftUserText.setText(Html.fromHtml("剩余<font color=#2c6dff>"+info.getLeftUser()+"</font>"));
		lastActivityInfoText.setText("第"+info.getLastStage()+"期中奖信息:");
		winnerPhoneText .setText(info.getPhone());
		winnerIpText.setText(info.getIp());
		statusText.setText(info.getStatusDes());
		winnerPhoneText.setText(Html.fromHtml(getString(R.string.winning_name)+"<font color=#2c6dff>"
				+info.getPhone()+"</font>"));
		// Province and city are appended in brackets only when the province has more than one
		// character.
		if (info.getProvince().length()>1)
		{
			winnerIpText.setText(Html.fromHtml(getString(R.string.winning_ip)+info.getIp()+"<font color=#2c6dff>("+info.getProvince()+"  "+info.getCity()+"</font>)"));
		}else {
			winnerIpText.setText(Html.fromHtml(getString(R.string.winning_ip)+info.getIp()+"<font color=#2c6dff>"));
		}
		winnerNumText.setText(Html.fromHtml(getString(R.string.winning_num)+"<font color=#2c6dff>"+info.getNumber()+"</font>"
				+getString(R.string.winning_num2)));
		winnerTimeText.setText("揭晓时间:"+info.getOpenTime());
		winnerBuyIdText.setText(info.getNum());
		// needuser and leftuser must be integer strings, or parseInt throws and the rest of the
		// update stops in parseActivityInfo's catch. Example: needuser 100, leftuser 30 gives max
		// 100 and progress 70.
		progressBar.setMax(Integer.parseInt(info.getNeedUser()));
		progressBar.setProgress(Integer.parseInt(info.getNeedUser())-Integer.parseInt(info.getLeftUser()));
		currentIpText.setText(Html.fromHtml(getString(R.string.onebuy_current_participation)+"  <font color=#858585>( "+info.getCtime()+"开始 )</font>"));
	}
	
	/**
	 * Splits a count of seconds into units and starts the countdown view. Example: 3725 gives day
	 * 0, hour 1, minute 2, second 5; the timer starts at 01:02:05 and the method returns "2 分钟 5
	 * 秒", which showActivityInfo does not use.
	 */
	public String formatCountdown(long totalsecond) 
	{
		long day = totalsecond / (24 * 60 * 60);
		long hour = (totalsecond - day * 24 * 60 * 60) / (60 * 60);
		long minute = (totalsecond - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
		long second = (totalsecond - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60) / 1;
		long millisecond = totalsecond - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60 - second * 1;
		int iDay = (int) day;
		int iHour = (int) hour;
		int iMinute = (int) minute;
		int iSecond = (int) second;
		int iMillisecond = (int) (millisecond<10?millisecond:millisecond);
		// Only hours, minutes and seconds are passed to the timer view before it is started.
		countDownTimer.setTime(iHour, iMinute, iSecond);
		countDownTimer.startTimer();
		return minute+" 分钟 "+second+" 秒";
	}

	public void parseStageDetails(String jstr)
	{
		try {
			// An empty cursor marks a first page, which may come from pull-to-refresh or a new
			// activity response, so older rows are dropped.
			if (lastStageId.equals(""))
			{	
				stageList.clear();
			}
			JSONObject object = new JSONObject(jstr);
			JSONArray array = object.getJSONArray("stagedetaillist");
			for (int i = 0; i < array.length(); i++)
			{
				StageDetailInfo info = new StageDetailInfo(
					JsonUtil.getString(array.getJSONObject(i),"bid"),
					JsonUtil.getString(array.getJSONObject(i),"sid"),
					JsonUtil.getString(array.getJSONObject(i),"status"),
					JsonUtil.getString(array.getJSONObject(i),"number"),
					JsonUtil.getString(array.getJSONObject(i),"beginnum"),
					JsonUtil.getString(array.getJSONObject(i),"endnum"),
					JsonUtil.getString(array.getJSONObject(i),"ctime"),
					JsonUtil.getString(array.getJSONObject(i),"uid"),
					JsonUtil.getString(array.getJSONObject(i),"phone"),
					JsonUtil.getString(array.getJSONObject(i),"ip"),
					JsonUtil.getString(array.getJSONObject(i),"country"),
					JsonUtil.getString(array.getJSONObject(i),"province"),
					JsonUtil.getString(array.getJSONObject(i),"city")
					);
				stageList.add(info);
				// The last element's "id" becomes the cursor for the next onLoadMore. An empty
				// array leaves the cursor as it was, so the same page is requested again.
				if (i==(array.length()-1))
				{
					lastStageId = JsonUtil.getString(array.getJSONObject(i),"id");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a parse error, so rows added before the failure still appear.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.paincbuy_btn:
			// Without a parsed activity there is nothing to pass on, so the click is ignored.
			if (activityInfo == null) {
				break;
			}
			intent = new Intent(context,ActivityOneBuyPanicBuy.class);
			intent.putExtra("imageUrl",activityInfo.getWinImage());
			intent.putExtra("name",activityInfo.getName());
			intent.putExtra("needuser",activityInfo.getNeedUser());
			intent.putExtra("leftuser",activityInfo.getLeftUser());
			intent.putExtra("goodsid",activityInfo.getGoodsId());
			intent.putExtra("sid",activityInfo.getSid());
			intent.putExtra("aid",activityInfo.getAid());
			intent.putExtra("price",activityInfo.getPrice());
			intent.putExtra("pdata",activityInfo.getPdata());
			startActivity(intent);
			break;
		case R.id.onebuy_winner_relayout_two:
		case R.id.onebuy_winner_promit:
		// These three views all open the rules screen with the draw values valuea, valueb and num
		// of the shown activity.
		case R.id.onebuy_countdown_relayout:
			intent = new Intent(context, ActivityOneBuyRules.class);
			intent.putExtra("valuea", activityInfo.getValueA());
			intent.putExtra("valueb", activityInfo.getValueB());
			intent.putExtra("num", activityInfo.getNum());
			startActivity(intent);
			break;
		case R.id.onebuy_past_layout:
			intent = new Intent(context, ActivityOneBuyPastList.class);
			// Passes this screen's activityId, not activityInfo's aid, so the past list can open
			// before any response.
			intent.putExtra("aid", activityId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Binds stageList rows to onebuy_stageitem views; it reads the outer list directly, so the
	 * list changes only take effect on screen after notifyDataSetChanged.
	 */
	class StageListAdapter extends BaseAdapter
    {
    	LayoutInflater inflater = LayoutInflater.from(context);
    	public int getCount()
    	{
    		return stageList.size();
    	}
    	
    	public Object getItem(int position)
    	{
    		return stageList.get(position);
    	}
    	
    	public long getItemId(int position)
    	{
    		return position;
    	}
    	
    	/**
    	 * Reuses recycled views through StageViewHolder. The phone masking needs at least 8
    	 * characters: for an 11-digit number it keeps substring(0,3), then "****", then
    	 * substring(7,11).
    	 */
    	public View getView(int position, View view, ViewGroup parent)
    	{
    		StageViewHolder viewHolder;
    		if (view == null)
    		{ 
    			view = inflater.inflate(R.layout.onebuy_stageitem, null);
    			viewHolder = new StageViewHolder();
    			viewHolder.phoneText = (TextView)view.findViewById(R.id.onebuy_stage_phone);
    			viewHolder.ipText = (TextView)view.findViewById(R.id.onebuy_stage_ip);
    			viewHolder.numText = (TextView)view.findViewById(R.id.onebuy_stage_num);
    			view.setTag(viewHolder);
    		}
    		else 
    			viewHolder = (StageViewHolder)view.getTag();
    		// masks the middle digits of the participant's phone number
    		viewHolder.phoneText.setText(stageList.get(position).getPhone().substring(0, stageList.get(position).getPhone().length()-8)+"****"+
    				stageList.get(position).getPhone().substring(stageList.get(position).getPhone().length()-4,stageList.get(position).getPhone().length()));
    		viewHolder.ipText.setText("("+stageList.get(position).getProvince()+stageList.get(position).getCity()+"     IP:"+stageList.get(position).getIp()+")");
    		viewHolder.numText.setText("参与了"+stageList.get(position).getNumber()+"人次      "+stageList.get(position).getCtime());
    		return view;
    	}
    }
	
	/**
	 * Holds the three row TextViews in the row's tag, so recycled rows skip findViewById.
	 */
	class StageViewHolder
	{
		private TextView phoneText;
		private TextView ipText;
		private TextView numText;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause, paired with the onResume call below.
		MobclickAgent.onPause(context);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Reloads the activity without a dialog; a successful parse then resets the cursor and
		// reloads the stage list from its first page.
		requestActivityInfo(false);
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Fetches the page after lastStageId; parseStageDetails appends it because the cursor is
		// non-empty.
		requestStageDetails();
	}
	
	@Override
    protected void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Each branch dismisses the progress dialog. Activity data ends the pull-to-refresh; stage
        // data ends the load-more; a failure shows the "msg" text and marks the refresh as failed.
        switch (msg.what)   
        {
	        case MSG_ACTIVITY_LOADED:
	        	dismissProgressDialog();
				String jStr = msg.getData().getString("jStr");
	        	parseActivityInfo(jStr);
	    		refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
	    		break;
	        case MSG_REQUEST_FAILED:
	        	dismissProgressDialog();
				String msgStr = msg.getData().getString("msg");
				mToast.show(msgStr, Toast.LENGTH_SHORT);
				refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
	        	break;
	        case MSG_STAGES_LOADED:
	        	dismissProgressDialog();
				String stagejStr = msg.getData().getString("jStr");
				parseStageDetails(stagejStr);
				refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
	        	break;
	        default:
	        	 dismissProgressDialog();
	        	break;
        }
    }
	
	@Override
    protected void onRightButtonClick(Object rtnObj)
    {
        super.onRightButtonClick(rtnObj);
        // Opens the user's own records for this activityId.
        Intent intent = new Intent(this,ActivityOneBuyMyList.class);
        intent.putExtra("aid", activityId);
        startActivity(intent);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
    	// Pairs with registerReceiver in onCreate.
    	if (statusReceiver != null) {  
    		unregisterReceiver(statusReceiver);
    	} 
    }
}
