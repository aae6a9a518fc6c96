package com.bribefen.llh.activity.userflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.activity.recharge.ActivityRechargeMain;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.config.PrefsUtil;
import com.bribefen.llh.common.JsonUtil;
import com.bribefen.llh.entity.FlowJuanItem;
import com.bribefen.llh.tabmain.TabMainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 页面 - 流量券兑换首页
 */
public class ActivityConvertMain extends BaseActivity implements View.OnClickListener {

	private ListView juanListView;
	private ConvertJuanAdapter adapter;
	private TextView countText; 
	private Button juanButton;
	Context context = this;
	private final char MSG_ID_Show_Succeed_Message = '\u0000';
	private final char MSG_ID_Show_Fail_Message = '\u0001'; 
	ArrayList<FlowJuanItem> juanList = new ArrayList<FlowJuanItem>();
	String juanJson = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_juan);

		initTitleBar();
		titleView.setText(getResources().getString(R.string.convert_userbtn));
		loadJuans();
		showLeftNavButton(R.drawable.vs_title_back_selecter);
		VsApplication.getInstance().addActivity(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("flow_acct_query_action");
		registerReceiver(receiver,filter); 
	}
	
	BroadcastReceiver receiver = new ConvertMainReceiver(this);

	void loadJuans(){
		juanListView = (ListView)findViewById(R.id.flow_juan_listview);
		countText = (TextView)findViewById(R.id.flow_juan_count);
		juanButton = (Button)findViewById(R.id.flow_juan_btn);
		juanButton.setOnClickListener(this);
		try{
			juanList.clear();
			juanJson = PrefsUtil.getString(context, "jkey_flow_unusejuan");
			   if (juanJson.length()>1) {
				   JSONArray jsonArray = new JSONArray(juanJson);
				   int leg = jsonArray.length();
				   countText.setText(String.format(getResources().getString(R.string.flow_juan_tvstr),leg));				
					for (int i = 0; i < leg; i++) {
						// 获取单个对象
						Object jsonObj = jsonArray.get(i);
						if (jsonObj == null) {
							break;
						}
						// 强制要求为jsonobject对象类型
						JSONObject stu = (JSONObject) jsonObj;
						
						FlowJuanItem item= new FlowJuanItem(
								stu.getString("des"), 
								stu.getString("goodsid"),
								stu.getString("id"),
								stu.getString("goodsname"),
								stu.getString("buytime"),
								stu.getString("ispDes"),
								JsonUtil.getString(stu, "src"));
						juanList.add(item);
					}					

			   }else {
				countText.setText(getResources().getString(R.string.flow_juan_noone));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		adapter = new ConvertJuanAdapter();
		juanListView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();	
		if(receiver!=null){
			unregisterReceiver(receiver);
			receiver = null;
		}
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计
		com.umeng.analytics.MobclickAgent.onPause(context);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		com.umeng.analytics.MobclickAgent.onResume(context);		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
	
			case R.id.flow_juan_btn:
				startActivity(new Intent(context,ActivityRechargeMain.class));
				break;
		}		
	}	

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){		
		case MSG_ID_Show_Succeed_Message:
			dismissProgressDialog();
			String convert = msg.getData().getString("msg");
			mToast.show(convert, Toast.LENGTH_SHORT);
			TabMainActivity.isFirstLaunch = true;
			finish();
			break;
			
		case MSG_ID_Show_Fail_Message:
			dismissProgressDialog();
			String errconvert = msg.getData().getString("msg");
			mToast.show(errconvert, Toast.LENGTH_SHORT);
			break;
		default:
			dismissProgressDialog();
			break;
		}	
	}
	
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String msg = intent.getStringExtra("msg");
		String action = intent.getAction();
		Message tmsg = handler.obtainMessage();
		Bundle data = new Bundle();	
		
		if(action.equals("flow_acct_gainpdata_action")){
			String convert = "";
			 try {
				 JSONObject jsonObj = new JSONObject(msg);
				 convert = jsonObj.getString("msg");				 
				 String code = jsonObj.getString("code");
				 if(code.equals("0000")){
					 tmsg.what = MSG_ID_Show_Succeed_Message;
				 }else{
					 tmsg.what = MSG_ID_Show_Fail_Message;
				 }
				} catch (Exception e) {
					e.printStackTrace();
					convert = getResources().getString(R.string.result_error);
					tmsg.what = MSG_ID_Show_Fail_Message;
				}
			 data.putString("msg", convert);
			 tmsg.setData(data);
			 handler.sendMessage(tmsg);
		}
	}
	
	class ConvertJuanAdapter extends BaseAdapter{
		final ActivityConvertMain activity = ActivityConvertMain.this;
		
		LayoutInflater inflater;
		
		ConvertJuanAdapter(){
			this.inflater =LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return juanList.size();
		}

		@Override
		public Object getItem(int position) {
			return juanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ConvertJuanHolder holder = null;			
			if(convertView == null){
				holder = new ConvertJuanHolder();
				convertView = inflater.inflate(R.layout.activity_flow_juan_item, null);
				holder.nameLayout = (RelativeLayout)convertView.findViewById(R.id.flow_juan_namelayout);
				holder.nameLayout2 = (RelativeLayout)convertView.findViewById(R.id.flow_juan_namelayout2);
				holder.appNameText = (TextView)convertView.findViewById(R.id.flow_juan_appname);
				holder.buyTimeText = (TextView)convertView.findViewById(R.id.flow_juan_buytime);
				holder.nameText = (TextView)convertView.findViewById(R.id.flow_juan_name);
				holder.typeText = (TextView)convertView.findViewById(R.id.flow_juan_type);
				holder.srcText = (TextView)convertView.findViewById(R.id.flow_juan_src);
				convertView.setTag(holder);				
			}else{
				holder =(ConvertJuanHolder)convertView.getTag();
			}			
			
			holder.appNameText.setText(juanList.get(position).getAppName());
			holder.buyTimeText.setText(juanList.get(position).getBuyTime());
			holder.nameText.setText(juanList.get(position).getName());
			
			String type = juanList.get(position).getIspDes();
			if(type.indexOf("移动") != -1){
				holder.nameLayout.setBackgroundResource(R.drawable.unuse_flow_juan_yd);
				holder.nameLayout2.setBackgroundColor(getResources().getColor(R.color.flow_juan_ydcolor));
			}else if(type.indexOf("联通") != -1){
				holder.nameLayout.setBackgroundResource(R.drawable.unuse_flow_juan_lt);
				holder.nameLayout2.setBackgroundColor(getResources().getColor(R.color.flow_juan_ltcolor));
			}else if(type.indexOf("电信") != -1){
				holder.nameLayout.setBackgroundResource(R.drawable.unuse_flow_juan_dx);
				holder.nameLayout2.setBackgroundColor(getResources().getColor(R.color.flow_juan_dxcolor));
			}
			holder.typeText.setText(type);
			holder.srcText.setText(juanList.get(position).getSrc());
			holder.nameLayout.setOnClickListener(new ConvertItemClickListener(this,position));			
			
			return convertView;
		}		
	}
	
	class ConvertJuanHolder{	
		private RelativeLayout nameLayout;
		private RelativeLayout nameLayout2;
		private TextView appNameText;
		private TextView buyTimeText;
		private TextView nameText;
		private TextView typeText;
		private TextView srcText;
}

	
}
