package com.bribefen.llh.activity.earnflow;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.common.RequestManager;
import com.bribefen.llh.entity.OneBuyActivityInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** 往期揭晓
 */
public class ActivityOneBuyPastList extends BaseActivity implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener{
	
	//变量
	private final char MSG_LIST_LOADED='\0';
	private final char MSG_REQUEST_FAILED='\u0001';
	private String lastSid = "";//最后一期期号
	private String refreshFlag = "false";//刷新标示
	ArrayList<OneBuyActivityInfo> stages = new ArrayList<OneBuyActivityInfo>();
	private String activityId = "1";
	Context context = this;
	lib.image.loader.ImageLoader imageLoader = new lib.image.loader.ImageLoader();
    //控件
	private PullToRefreshLayout refreshLayout;
	private PastListAdapter adapter;
	private ListView listView;

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_listview);
	    initTitleBar();
	    showLeftNavButton(R.drawable.vs_title_back_selecter);
	    titleView.setText(R.string.onebuy_pastannounced);
	    //控件
	    //listview绑定适配器
	    activityId = getIntent().getStringExtra("aid");
		if(activityId == null){
			activityId = "1";
		}
	    initListView();
	    refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
	    refreshLayout.setOnRefreshListener(this);
	    requestStages(true);
	    VsApplication.getInstance().addActivity(this);
	    
    }
	
    
	private void requestStages(boolean isProgress){
		IntentFilter iFilter = new IntentFilter();
		
		iFilter.addAction("flow_activity_liststage_action");
		unregisterKcBroadcast(); // one receiver at a time, or each page is listed once per earlier request
		receiver = new KcBroadcastReceiver();
		registerReceiver(receiver, iFilter);
		if(isProgress){
			showProgressDialog("\u6b63\u5728\u8bf7\u6c42,\u8bf7\u7a0d\u5019...");
		}
		RequestManager.getInstance().listStage(context,activityId,refreshFlag,lastSid,"flow_activity_liststage_action");
	}
    
    private void initListView(){
    	//set listview
    	listView = (ListView) findViewById(R.id.content_view);
    	adapter = new PastListAdapter();
    	listView.setAdapter(adapter);
    	listView.setDivider(null);
    }
    
    private void parseStages(String jStr){
    	try{
    		if(refreshFlag.equals("false") && lastSid.equals("")){
    			stages.clear();
    		}
	    	JSONObject jsonObject = new JSONObject(jStr);
			JSONArray jSonArray = jsonObject.getJSONArray("stagelist");
			for(int i=0;i<jSonArray.length();i++){
				stages.add(new OneBuyActivityInfo(JsonUtil.getString(jSonArray.getJSONObject(i), "bid"), JsonUtil.getString(jSonArray.getJSONObject(i), "aid"), JsonUtil.getString(jSonArray.getJSONObject(i), "name"), JsonUtil.getString(jSonArray.getJSONObject(i), "sid"),
						JsonUtil.getString(jSonArray.getJSONObject(i), "status"), JsonUtil.getString(jSonArray.getJSONObject(i), "statusdes"), JsonUtil.getString(jSonArray.getJSONObject(i), "stage"), JsonUtil.getString(jSonArray.getJSONObject(i), "ctime"),JsonUtil.getString(jSonArray.getJSONObject(i), "needuser"),
						JsonUtil.getString(jSonArray.getJSONObject(i), "leftuser"),JsonUtil.getString(jSonArray.getJSONObject(i), "progress"),JsonUtil.getString(jSonArray.getJSONObject(i), "num"),JsonUtil.getString(jSonArray.getJSONObject(i), "number"),
						JsonUtil.getString(jSonArray.getJSONObject(i), "valuea"),JsonUtil.getString(jSonArray.getJSONObject(i), "valueb"),JsonUtil.getString(jSonArray.getJSONObject(i), "uid"),JsonUtil.getString(jSonArray.getJSONObject(i), "phone"),
						JsonUtil.getString(jSonArray.getJSONObject(i), "ip"),JsonUtil.getString(jSonArray.getJSONObject(i), "country"),JsonUtil.getString(jSonArray.getJSONObject(i), "province"),JsonUtil.getString(jSonArray.getJSONObject(i), "city"),
						JsonUtil.getString(jSonArray.getJSONObject(i), "opentime"),JsonUtil.getString(jSonArray.getJSONObject(i), "lefttime"), JsonUtil.getString(jSonArray.getJSONObject(i), "winimage"), JsonUtil.getString(jSonArray.getJSONObject(i), "goodsid"), JsonUtil.getString(jSonArray.getJSONObject(i), "price"),
						JsonUtil.getString(jSonArray.getJSONObject(i), "pdata"),"","","","","","","","",""));
				if(jSonArray.length() == i+1){
					lastSid = JsonUtil.getString(jSonArray.getJSONObject(i), "sid");
				}
			}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	adapter.notifyDataSetChanged();
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			default:break;
		}
	}
	
	@Override
	protected void onPause() {
 		super.onPause();
 		com.umeng.analytics.MobclickAgent.onPause(context);
 	}
 
 	@Override
 	protected void onResume() {
 		super.onResume();
 		com.umeng.analytics.MobclickAgent.onResume(context);
 	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		refreshFlag = "false";
		lastSid = "";
		requestStages(false);//刷新
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		requestStages(false);
	}
	
	
	class PastListAdapter extends BaseAdapter{
		//外部Activity，供列表项点击监听使用
		final ActivityOneBuyPastList activity = ActivityOneBuyPastList.this;
		LayoutInflater inflater = LayoutInflater.from(context);
		
		@Override
		public int getCount() {
			
			return stages.size();
		}

		@Override
		public Object getItem(int position) {
			return stages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			PastListViewHolder holder;
			if (convertView == null) {
				holder = new PastListViewHolder();
				convertView = inflater.inflate(R.layout.onebuy_pastitem, null);
				holder.relayout = (RelativeLayout)convertView.findViewById(R.id.onebuy_past_relayout);
				holder.stageText = (TextView) convertView.findViewById(R.id.onebuy_past_stage);
				holder.stageTimeText = (TextView) convertView.findViewById(R.id.onebuy_past_stagetime);
				holder.phoneText = (TextView) convertView.findViewById(R.id.onebuy_past_phone);
				holder.ipText = (TextView) convertView.findViewById(R.id.onebuy_past_ip);
				holder.numberText = (TextView) convertView.findViewById(R.id.onebuy_past_number);
				holder.numText = (TextView) convertView.findViewById(R.id.onebuy_past_num);
				holder.imageView = (ImageView)convertView.findViewById(R.id.onebuy_past_name);
				convertView.setTag(holder);
			} else {
				holder = (PastListViewHolder) convertView.getTag();
			}
			//start set the info
			imageLoader.displayImage(holder.imageView, stages.get(position).getImageUrl(),(int) (120 * lib.image.loader.util.ScreenUtil.getDensity(context)), (int) (120 * lib.image.loader.util.ScreenUtil.getDensity(context)));
			holder.stageText.setText("\u7b2c" + stages.get(position).getStage() + "\u671f");
			holder.stageTimeText.setText(Html.fromHtml("\u63ed\u6653\u65f6\u95f4:" + "<font color=#272727>" + stages.get(position).getOpenTime() + "</font>"));
			holder.phoneText.setText(Html.fromHtml(getString(R.string.winning_phone) + "<font color=#2c6dff>" + stages.get(position).getPhone() + "</font>"));
			if(stages.get(position).getProvince().length() > 0){
				holder.ipText.setText(Html.fromHtml(getString(R.string.winning_ip) + "<font color=#272727>" + stages.get(position).getIp() + "</font>" + "<font color=#2c6dff>" + "(" + stages.get(position).getProvince() + "  " + stages.get(position).getCity() + "</font>" + ")"));
			}else{
				holder.ipText.setText(Html.fromHtml(getString(R.string.winning_ip) + "<font color=#272727>" + stages.get(position).getIp() + "</font>"));
			}
			holder.numberText.setText(Html.fromHtml(getString(R.string.winning_uid) + "<font color=#FF7200>" + stages.get(position).getUid() + "</font>"));
			holder.numText.setText(Html.fromHtml(getString(R.string.winning_num1) + "<font color=#FF7200> " + stages.get(position).getNumber() + "</font> " + getString(R.string.winning_num2)));

			holder.relayout.setOnClickListener(new PastListItemClickListener(this, position));
			return convertView;
		}
	}

	class PastListViewHolder {
		private ImageView imageView;//商品图片
		private RelativeLayout relayout;//布局主容器
		private TextView stageText;//第几期
		private TextView stageTimeText;//开奖时间
		private TextView phoneText;//获奖人手机
		private TextView ipText;//ip
		private TextView numberText;
		private TextView numText;//参与次数
	}

	//动态广播
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String result = intent.getStringExtra("msg");
		String action = intent.getAction();
		Message message = handler.obtainMessage();
		Bundle bData = new Bundle();
		if(action.equals("flow_activity_liststage_action")){
			String msg;
			try {
				JSONObject jObject = new JSONObject(result);
				msg = jObject.getString("msg");
				 if(jObject.getString("code").equals("0000")){
					bData.putString("jStr", result);
					message.what = MSG_LIST_LOADED;
				}else{
					message.what = MSG_REQUEST_FAILED;
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = getResources().getString(R.string.result_error);
				message.what = MSG_REQUEST_FAILED;
			}
			bData.putString("msg", msg);
			message.setData(bData);
			handler.sendMessage(message);
		}
	}

	//接收到广播后重写handler
	@Override
	protected void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			//更新商品列表
			case MSG_LIST_LOADED:
				dismissProgressDialog();
    			parseStages(message.getData().getString("jStr"));
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);//刷新成功
				break;
			//请求出错
			case MSG_REQUEST_FAILED:
				dismissProgressDialog();
				mToast.show(message.getData().getString("msg"), Toast.LENGTH_SHORT);
				refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);//刷新失败
				break;
			default:
				dismissProgressDialog();
				break;
		}
	}
}
