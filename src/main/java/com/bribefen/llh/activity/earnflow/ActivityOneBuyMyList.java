/*
 * Shows the user's one-buy records for one activity in three tabs, each with its own item list and
 * paging cursor. A tab click, pull-to-refresh or load-more calls loadList, which re-registers a
 * broadcast receiver and asks RequestManager for a page. The reply arrives as a broadcast in
 * onReceive, is posted to the handler, and handleMessage passes the JSON to handleResponse.
 * handleResponse appends the parsed items to the current tab's list, keeps the last item's "did"
 * as that tab's next cursor, and copies the list into shownItems for the adapter. currentType
 * ("1", "2" or "3") selects the tab, and both the parser and the adapter read it, so it must be
 * set before a request is sent.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.entity.OneBuyActivityInfo;
import com.umeng.analytics.MobclickAgent;
import lib.image.loader.ImageLoader;
import lib.image.loader.util.ScreenUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOneBuyMyList extends BaseActivity implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener{

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MyListAdapter adapter;
    /**
     * Holds only a copy of the current tab's list; handleResponse clears and refills it after each
     * reply, so the three tab lists keep their items while another tab is shown.
     */
    ArrayList<OneBuyActivityInfo> shownItems= new ArrayList<OneBuyActivityInfo>();
    /**
     * One list per tab: tab1Items for type "1", tab2Items for "2", tab3Items for "3".
     */
    private ArrayList<OneBuyActivityInfo> tab1Items= new ArrayList<OneBuyActivityInfo>();
    private ArrayList<OneBuyActivityInfo> tab2Items= new ArrayList<OneBuyActivityInfo>();
    private ArrayList<OneBuyActivityInfo> tab3Items= new ArrayList<OneBuyActivityInfo>();
    private ImageView lineBottom;
    private TextView tabTitle1,tabTitle2,tabTitle3;
    private String flowUserId;
    private int tabWidth;
    Context context=this;
    /**
     * Values for msg.what: a success message carries the raw JSON under "jStr", and a failure
     * message carries display text under "msg".
     */
    private final char MSG_LIST_LOADED=0,MSG_REQUEST_FAILED=1;
    /**
     * One paging cursor per tab. "" means start from the first page and lets handleResponse clear
     * that tab's list; after each page the cursor holds the last element's "did".
     */
    private String cursor1="",cursor2="",cursor3="";
    /**
     * Sent with every request and tested in handleResponse; this class only ever assigns "false",
     * so whether a list is cleared depends on its cursor alone.
     */
    private String refreshFlag="false";
    String activityId="1";
    String currentType="1";
    /**
     * indicatorOffset is the tab indicator's starting x shift. currentTab is the index the
     * indicator last moved to and is the start point of the next animation.
     */
    private int indicatorOffset=0,currentTab=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onebuy_mylist);
        initTitleBar();
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        titleView.setText(R.string.record);

        // The activity id comes from the "aid" extra; without it, activity "1" is requested.
        activityId=getIntent().getStringExtra("aid");
        if(activityId==null)
        	activityId="1";
        initViews();
        // Compared with each item's "uid" when tab 2 filters its records.
        flowUserId=PrefsUtil.getString(context, "flow_user");
        refreshLayout=(PullToRefreshLayout)findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        // First load: tab 1, first page, with the progress dialog.
        loadList(true,cursor1);
        VsApplication.getInstance().addActivity(this);
    }
    private void loadList(boolean isProgress,String cursor){
    	IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("flow_activity_myouebuylist_action");
		unregisterKcBroadcast(); // one receiver at a time, or each answer is listed once per earlier request
		receiver=new KcBroadcastReceiver();
		registerReceiver(receiver, intentFilter);
        // Tab clicks and the first load pass true; pull-to-refresh and load-more pass false and
        // show no dialog.
        if(isProgress)
        	showProgressDialog("正在请求,请稍候...");
        // The reply is broadcast with the same action string, so the receiver registered above
        // must exist before this call.
        RequestManager.getInstance().myActivityList(context, refreshFlag, cursor, currentType,"flow_activity_myouebuylist_action",activityId);
    }
    private void initViews(){
    	lineBottom=(ImageView)findViewById(R.id.mylist_line_bottom);
    	
    	tabTitle1=(TextView)findViewById(R.id.mylist_title1);
    	tabTitle2=(TextView)findViewById(R.id.mylist_title2);
    	tabTitle3=(TextView)findViewById(R.id.mylist_title3);
    	
    	tabTitle1.setOnClickListener(this);
    	tabTitle2.setOnClickListener(this);
    	tabTitle3.setOnClickListener(this);
    	
    	DisplayMetrics dm=new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	int screenW=dm.widthPixels;
    	//获取屏幕宽度，计算每个标签的宽度和指示条偏移
    	tabWidth=screenW/3;   	
    	// Since tabWidth equals screenW/3, this is (360 - 360) / 3 = 0, so the indicator starts at
    	// the left edge under tab 1.
    	indicatorOffset=(screenW/3-tabWidth)/3;	    
    	Matrix matrix=new Matrix();   	
    	matrix.postTranslate(indicatorOffset, 0);
    	lineBottom.setImageMatrix(matrix);
    	
    	listView=(ListView)findViewById(R.id.content_view);
        adapter=new MyListAdapter();
        // The adapter reads shownItems, which stays empty until the first reply is handled.
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }
    
    private void handleResponse(String jsonStr){
    	try{
    		// A tab list is cleared only while its cursor is "", which means a first-page load. A
    		// non-empty cursor means load-more, so new items are appended. Tabs that are not
    		// current but still have an empty cursor are cleared here as well.
    		if(refreshFlag.equals("false") && cursor1.equals("")){
        		tab1Items.clear();
        	}
        	if(refreshFlag.equals("false") && cursor2.equals("")){
        		tab2Items.clear();
        	}
        	if(refreshFlag.equals("false") && cursor3.equals("")){
        		tab3Items.clear();
        	}
        	// With a null reply, the lists are cleared as above and nothing is parsed.
        	if(jsonStr!=null){
        		JSONObject jObject=new JSONObject(jsonStr);
        		JSONArray jArray=jObject.getJSONArray("mylist");
        	    for(int i=0;i<jArray.length();i++){
        	    	if(currentType.equals("1")){
        	    		parseItem(jArray, i, tab1Items);
        	    		// The cursor is taken from the last element. An empty array leaves the
        	    		// cursor unchanged.
        	    		if(jArray.length()==i+1)
        	    			cursor1=JsonUtil.getString(jArray.getJSONObject(i), "did");
        	    	}else if(currentType.equals("2")){
        	    		// Tab 2 keeps only elements whose "uid" matches the stored user. The
        	    		// cursor below still comes from the last raw element, so paging moves past
        	    		// elements that were filtered out.
        	    		if(flowUserId.equals(JsonUtil.getString(jArray.getJSONObject(i), "uid"))){
        	    			parseItem(jArray, i, tab2Items);
        	    		}
        	    		if(jArray.length()==i+1)
        	    			cursor2=JsonUtil.getString(jArray.getJSONObject(i), "did");
        	    	}else if(currentType.equals("3")){
        	    		parseItem(jArray, i, tab3Items);
        	    		if(jArray.length()==i+1)
        	    			cursor3=JsonUtil.getString(jArray.getJSONObject(i), "did");
        	    	}
        	    }
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	// shownItems is rebuilt even after an error, so the list always reflects the current tab's
    	// stored items.
    	shownItems.clear();
    	if(currentType.equals("1"))
    		shownItems.addAll(tab1Items);
    	else if(currentType.equals("2"))
    		shownItems.addAll(tab2Items);
    	else if(currentType.equals("3"))
    		shownItems.addAll(tab3Items);
    	adapter.notifyDataSetChanged();
    }
    
    /**
     * Reads element i's fields by key and passes them by position, so the key order must match the
     * constructor's parameter order; the last argument is always "".
     */
    private void parseItem(JSONArray jArray,int i,ArrayList<OneBuyActivityInfo> items) throws JSONException{
    	items.add(new OneBuyActivityInfo(JsonUtil.getString(jArray.getJSONObject(i), "bid"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "aid"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "name"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "sid"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "status"),
    			JsonUtil.getString(jArray.getJSONObject(i), "statusdes"),
    			JsonUtil.getString(jArray.getJSONObject(i), "stage"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "ctime"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "needuser"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "leftuser"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "progress"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "num"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "number"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "valuea"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "valueb"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "uid"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "phone"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "ip"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "country"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "province"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "city"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "opentime"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "lefttime"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "winimage"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "goodsid"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "price"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "pdata"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "myuid"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "mybeginnum"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "myendnum"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "mynumber"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "myphone"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "myip"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "myctime"), 
    			JsonUtil.getString(jArray.getJSONObject(i), "did"),""));
    }
    // 处理事件
  	@Override
  	public void onClick(View v) {
  		switch(v.getId()){
  		case R.id.mylist_title1:
			// moveIndicator animates from the previous tab. Resetting the cursor makes this a
			// first-page load, which clears the tab's list before the new page is added.
			moveIndicator(0);
			currentType="1";
			cursor1="";
			loadList(true,cursor1);
  			break;
  		case R.id.mylist_title2:
			moveIndicator(1);
			currentType="2";
			cursor2="";
			loadList(true,cursor2);
  			break;
  		case R.id.mylist_title3:
			moveIndicator(2);
			currentType="3";
			cursor3="";
			loadList(true,cursor3);
  			break;
  		}
  	}
  	@Override
  	protected void onPause() {
  		super.onPause();
  		MobclickAgent.onPause(context);
  	}
  	@Override
  	protected void onResume() {
  		super.onResume();
  		MobclickAgent.onResume(context);
  	}
  	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A pull restarts the current tab from the first page. The else branch also covers any
		// currentType other than "1" and "2".
		refreshFlag="false";
		if(currentType.equals("1")){
			cursor1="";
			loadList(false,cursor1);
		}else if(currentType.equals("2")){
			cursor2="";
			loadList(false,cursor2);
		}else{
			cursor3="";
			loadList(false,cursor3);
		}
	}
	
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Load-more sends the stored cursor. For example, if the previous page ended with did
		// "57", then "57" is sent and the reply is appended to the list.
		if(currentType.equals("1")){
			loadList(false,cursor1);
		}else if(currentType.equals("2")){
			loadList(false,cursor2);
		}else{
			loadList(false,cursor3);
		}
	}
  	@Override
  	protected void onReceive(Context context, Intent intent) {
  		super.onReceive(context, intent);
  		// The "msg" extra holds the whole JSON reply; its own "msg" field is the text shown on
  		// failure.
  		String jsonStr = intent.getStringExtra("msg");
        String action = intent.getAction();
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        if(action.equals("flow_activity_myouebuylist_action")){
            String result = "";
            try{
            	JSONObject jObject = new JSONObject(jsonStr);
                result = jObject.getString("msg");
                String code = jObject.getString("code");
                // Only code "0000" counts as success. Any other code sends the server's "msg" text
                // to handleMessage to be shown as a toast.
                if ("0000".equals(code)) {
                	bundle.putString("jStr", jsonStr);
                	msg.what = MSG_LIST_LOADED;
                }else{
                	msg.what = MSG_REQUEST_FAILED;
                }
            }catch (Exception e) {
                e.printStackTrace();
                // If the reply cannot be parsed, including a null extra, a generic error string
                // from resources is shown instead.
                result = getResources().getString(R.string.result_error);
                msg.what = MSG_REQUEST_FAILED;
            }
            bundle.putString("msg",result);
            msg.setData(bundle);
            // The list is not updated here; the result goes through the handler and is applied in
            // handleMessage.
            handler.sendMessage(msg);
        }
  	}

  	@Override
  	protected void handleMessage(Message msg) {
  		super.handleMessage(msg);
  		String result="";
  		switch(msg.what){
  		// Both outcomes dismiss the dialog and close the refresh layout with SUCCEED or FAIL,
  		// whichever call started the request.
  		case MSG_LIST_LOADED:
  			dismissProgressDialog();
  			result=msg.getData().getString("jStr");
  			handleResponse(result);
  			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
  			break;
  		case MSG_REQUEST_FAILED:
  			dismissProgressDialog();
  			result=msg.getData().getString("msg");
  			mToast.show(result, Toast.LENGTH_SHORT);
  			refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
  			break;
  		default:
  			dismissProgressDialog();
  			break;
  		}
  	}
  	/** 
     * 移动标签下方的指示条 
     */ 
    public void moveIndicator(int index) { 
    	// Moves from the last tab's x to the new one. For example, with tabWidth 360, going from
    	// tab 0 to tab 2 animates from 0 to 720.
    	TranslateAnimation animation =new TranslateAnimation(tabWidth * currentTab, tabWidth * index, 0, 0); 
    	currentTab=index;
    	// Fill-after keeps the bar drawn at the end point without moving the view, which is why
    	// the next start point is taken from currentTab.
    	animation.setFillAfter(true); 
    	animation.setDuration(200);  
    	lineBottom.startAnimation(animation); 
    } 
    
    /**
     * Renders shownItems. Each row's layout depends on currentType at bind time: tab 1 rows show
     * progress and buy controls, and the other tabs show winner details.
     */
    class MyListAdapter extends BaseAdapter {
        final ActivityOneBuyMyList activity = ActivityOneBuyMyList.this;
        LayoutInflater inflater;

        public MyListAdapter(){
        	inflater= LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return shownItems.size();
        }

        @Override
        public Object getItem(int position) {
            return shownItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates its children once and stores them as the row's tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.onebuy_mylistitem, null);
                holder.itemLayout=(RelativeLayout)convertView.findViewById(R.id.onebuy_mylist_realyout);
                holder.itemImage=(ImageView)convertView.findViewById(R.id.mylist_item_imgurl);
                holder.stageText=(TextView)convertView.findViewById(R.id.mylist_item_stage);
                holder.nameText=(TextView)convertView.findViewById(R.id.mylist_item_name);
                holder.buyButton=(TextView)convertView.findViewById(R.id.mylist_item_gobuy);
                holder.progressBar=(ProgressBar)convertView.findViewById(R.id.mylist_progress);
                holder.needUserText=(TextView)convertView.findViewById(R.id.mylist_item_needuser);
                holder.leftUserText=(TextView)convertView.findViewById(R.id.mylist_item_leftuser);
                holder.numberText=(TextView)convertView.findViewById(R.id.mylist_item_number);
                holder.luckyNumberText=(TextView)convertView.findViewById(R.id.mylist_item_searchnumber);
                holder.winnerPhoneText=(TextView)convertView.findViewById(R.id.mylist_item_otherwinner_phone);
                holder.winnerLayout=(RelativeLayout)convertView.findViewById(R.id.mylist_item_otherwinner_relayout);
                holder.winnerNumText=(TextView)convertView.findViewById(R.id.mylist_item_otherwinner_num);
                holder.winnerJoinText=(TextView)convertView.findViewById(R.id.mylist_item_otherwinner_number);
                holder.winnerTimeText=(TextView)convertView.findViewById(R.id.mylist_item_otherwinner_endtime);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if(currentType.equals("1")){
            	holder.winnerLayout.setVisibility(View.GONE);
            	holder.progressBar.setVisibility(View.VISIBLE);
            	// Progress is the number of shares taken. For example, needUser 100 and leftUser
            	// 30 give 70 of 100. Both values must parse as integers.
            	holder.progressBar.setMax(Integer.parseInt(shownItems.get(position).getNeedUser()));
            	holder.progressBar.setProgress(Integer.parseInt(shownItems.get(position).getNeedUser())-Integer.parseInt(shownItems.get(position).getLeftUser()));
            	holder.buyButton.setVisibility(View.VISIBLE);
            	holder.leftUserText.setVisibility(View.VISIBLE);
            	holder.leftUserText.setText(Html.fromHtml("剩余<font color=#2c6dff>"+shownItems.get(position).getLeftUser()+"</font>"));
            	// A new listener is bound on every bind, so it always carries this row's current
            	// position.
            	holder.buyButton.setOnClickListener(new MyListPanicBuyClickListener(this,position));
            }else{
            	// Rows are recycled across tabs, so every visibility set in one branch has to be
            	// reset in the other.
            	holder.winnerLayout.setVisibility(View.VISIBLE);
            	holder.progressBar.setVisibility(View.GONE);
            	holder.buyButton.setVisibility(View.GONE);
            	holder.leftUserText.setVisibility(View.GONE);
            }
            // The image is requested at 120 dp square, converted to pixels by screen density.
            imageLoader.displayImage(holder.itemImage, 
            		shownItems.get(position).getImageUrl(), 
            		(int)(ScreenUtil.getDensity(context)*120), 
            		(int)(ScreenUtil.getDensity(context)*120));
            holder.stageText.setText("第"+shownItems.get(position).getStage()+"期");
        	holder.nameText.setText(shownItems.get(position).getName());
        	holder.needUserText.setText("总需: "+shownItems.get(position).getNeedUser());
        	holder.numberText.setText(Html.fromHtml("本次参与:<font color=#2c6dff>"+shownItems.get(position).getJoinCount()+"</font>"));
        	// A single lucky number is shown when the begin and end numbers are equal; otherwise a
        	// range is shown, for example "5" and "8" give "5—8".
        	if(shownItems.get(position).getLuckyNumber().equals(shownItems.get(position).getLuckyNumberEnd()))
        		holder.luckyNumberText.setText("幸运号: "+shownItems.get(position).getLuckyNumber());
        	else
        		holder.luckyNumberText.setText("幸运号: "+shownItems.get(position).getLuckyNumber()+"—"+shownItems.get(position).getLuckyNumberEnd());
        	holder.winnerPhoneText.setText(Html.fromHtml("获得者：<font color=#2c6dff>"+shownItems.get(position).getWinnerPhone()+"</font>"));
        	holder.winnerNumText.setText(Html.fromHtml(getString(R.string.winning_uid)+
        			"<font color=#2c6dff>"+shownItems.get(position).getWinnerUid()+"</font>"));
        	holder.winnerJoinText.setText(Html.fromHtml("本次参与: <font color=#2c6dff>"+shownItems.get(position).getWinnerJoinCount()+"</font>"));
        	holder.winnerTimeText.setText(Html.fromHtml("揭晓时间: <font color=#2c6dff>"+shownItems.get(position).getOpenTime()+"</font>"));
        	// Row clicks go to a listener given this adapter and the row position.
        	holder.itemLayout.setOnClickListener(new MyListFlowClickListener(this,position));
            return convertView;
        }
    }
    /**
     * Caches one row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder{
        private RelativeLayout itemLayout,winnerLayout;
        private ImageView itemImage;
        private TextView stageText,nameText,buyButton,needUserText,leftUserText;
        private TextView numberText,luckyNumberText,winnerPhoneText,winnerNumText;
        private TextView winnerJoinText,winnerTimeText;
        private ProgressBar progressBar;
    }
    /**
     * One loader is shared by all rows. It is created with the activity, so it is ready before the
     * adapter first binds.
     */
    ImageLoader imageLoader=new ImageLoader();

}
