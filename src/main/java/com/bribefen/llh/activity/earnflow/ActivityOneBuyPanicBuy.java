/*
 * Lets the user choose how many shares of a one-buy item to buy, then hands the order to
 * RechargeWay. Product data arrives as intent extras. The minus, plus and buy-all controls each
 * rewrite count and recompute the price line from count and price. The buy button passes the count
 * and per-unit price to goToRecharge, which opens the payment screen and closes this one.
 */
package com.bribefen.llh.activity.earnflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.application.VsApplication;
import com.umeng.analytics.MobclickAgent;
import lib.image.loader.ImageLoader;
import lib.image.loader.util.ScreenUtil;

public class ActivityOneBuyPanicBuy extends BaseActivity implements View.OnClickListener{

    private ImageView imageView,buyAllView;
    private TextView nameView,leftNumView,minusView,plusView;
    EditText numEdit;
    private Button buyButton;
    private String imageUrl,productName,needUser,leftUser,goodsId,activityId,sellerId,businessId,pData;
    String price;
    TextView priceView;
    /**
     * The quantity being bought. It starts at 1 and drives both the edit text and the price line.
     */
    int count=1;
    private Context context=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onebuy_panicbuy);
        initTitleBar();
        showLeftNavButton(R.drawable.vs_title_back_selecter);
        titleView.setText(R.string.painc_title);
        initViews();
        VsApplication.getInstance().addActivity(this);
    }
    public void initViews(){
    	Intent intent=getIntent();
    	imageUrl=intent.getStringExtra("imageUrl");
    	productName=intent.getStringExtra("name");
    	needUser=intent.getStringExtra("needuser");
    	leftUser=intent.getStringExtra("leftuser");
    	goodsId=intent.getStringExtra("goodsid");
    	businessId=intent.getStringExtra("bid");
    	sellerId=intent.getStringExtra("sid");
    	price=intent.getStringExtra("price");
    	pData=intent.getStringExtra("pdata");
    	
    	// A missing or empty price or pData falls back to "10".
    	if(price==null || price.equals("")){
    		price="10";
    	}
    	
    	if(pData==null || pData.equals("")){
    		pData="10";
    	}
    	activityId=intent.getStringExtra("aid");
    	imageView=(ImageView)findViewById(R.id.onebuy_panic_img);
    	buyAllView=(ImageView)findViewById(R.id.onebuy_panic_buyall);
    	nameView=(TextView)findViewById(R.id.onebuy_panic_name);
    	leftNumView=(TextView)findViewById(R.id.onebuy_panic_leftnum);
    	minusView=(TextView)findViewById(R.id.onebuy_panic_num_jian);
    	numEdit=(EditText)findViewById(R.id.onebuy_panic_num);
    	plusView=(TextView)findViewById(R.id.onebuy_panic_num_jia);
    	priceView=(TextView)findViewById(R.id.panic_price);
    	buyButton=(Button)findViewById(R.id.panicbuy_btn);
    	
    	imageLoader.displayImage(imageView, imageUrl, (int)(ScreenUtil.getDensity(context)*120), (int)(ScreenUtil.getDensity(context)*120));
    	nameView.setText(productName);
    	leftNumView.setText(Html.fromHtml("总需"+needUser+"/<font color=#FF7200>"+leftUser+"</font>"));
    	// Price is read as hundredths. For example, count 3 with price "10" gives 3*10/100 = 0.3
    	// and 3*10/10 = 3.0, shown as "3" once the trailing ".0" is stripped.
    	priceView.setText(String.format(getString(R.string.panic_price),
    			String.valueOf(count*Double.parseDouble(price)/100).replaceAll("\\.0$", ""))
    			+"或"+String.valueOf(count*Double.parseDouble(price)/10).replaceAll("\\.0$", "")+"亿豆");
    	minusView.setOnClickListener(this);
    	plusView.setOnClickListener(this);
    	buyButton.setOnClickListener(this);
    	buyAllView.setOnClickListener(this);
    	numEdit.setText(count+"");
    	numEdit.addTextChangedListener(new PanicBuyTextWatcher(this));
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.onebuy_panic_num_jian:
			// Minus never takes count below 1.
			if(count>1){
				count--;
				numEdit.setText(count+"");
				priceView.setText(String.format(getString(R.string.panic_price),
		    			String.valueOf(count*Double.parseDouble(price)/100).replaceAll("\\.0$", ""))
		    			+"或"+String.valueOf(count*Double.parseDouble(price)/10).replaceAll("\\.0$", "")+"亿豆");
			}
			break;
		case R.id.onebuy_panic_num_jia:
			try{
				// Plus stops at leftUser. If leftUser is not numeric, the exception is caught and
				// count stays unchanged.
				if(count<Integer.parseInt(leftUser)){
					count++;
					numEdit.setText(count+"");
					priceView.setText(String.format(getString(R.string.panic_price),
			    			String.valueOf(count*Double.parseDouble(price)/100).replaceAll("\\.0$", ""))
			    			+"或"+String.valueOf(count*Double.parseDouble(price)/10).replaceAll("\\.0$", "")+"亿豆");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		case R.id.onebuy_panic_buyall:
			try{
				// Buy-all sets count to the remaining shares; a leftUser of "0" makes count 0.
				count=Integer.parseInt(leftUser);
				numEdit.setText(count+"");
				priceView.setText(String.format(getString(R.string.panic_price),
		    			String.valueOf(count*Double.parseDouble(price)/100).replaceAll("\\.0$", ""))
		    			+"或"+String.valueOf(count*Double.parseDouble(price)/10).replaceAll("\\.0$", "")+"亿豆");
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		case R.id.panicbuy_btn:
				// This guards the zero that buy-all can set.
				if(count!=0){
					goToRecharge(sellerId, businessId, goodsId, productName, price, count, pData, activityId);
				}else{
					mToast.show("购买数量不能为0");
				}
			break;
		}
	}
	public void goToRecharge(String sellerId,String businessId,String goodsId,String productName,String price,int count,String pData,String activityId){
		Intent intent=new Intent();
		intent.putExtra("id",businessId);
		intent.putExtra("sid", sellerId);
		intent.putExtra("aid", activityId);
		intent.putExtra("goodsid", goodsId);
		intent.putExtra("name", productName);
		// The per-unit price is passed converted by /100, for example "10" becomes "0.1". The
		// quantity goes separately as the int extra "number".
		intent.putExtra("price", String.valueOf(Double.parseDouble(price)/100).replaceAll("\\.0$", ""));
		intent.putExtra("number", count);
		intent.putExtra("pdata", pData);
		intent.putExtra("expiration", "");
		intent.putExtra("isOneBuyAcitivty", true);
		intent.setClass(context, RechargeWay.class);
		startActivity(intent);
		// finish removes this screen, so going back from payment skips it.
		finish();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to the Umeng analytics SDK for session timing.
		MobclickAgent.onPause(context);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}
	
	ImageLoader imageLoader=new ImageLoader();

}
