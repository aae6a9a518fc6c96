/*
 * Shows a list of recharge packages taken from the GoodsItem list given to setData. Each row
 * displays the package name and its price, which arrives in fen and is shown in yuan. A tap passes
 * through a fast-click guard, a network check and a login check in that order. Only then does it
 * open RechargeWay with the package fields as intent extras.
 */
package com.bribefen.llh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.common.NetworkUtil;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.entity.GoodsItem;

import java.util.ArrayList;

public class VsRechargeAdapter extends BaseAdapter{

	private Context mContext = null;
	
	private ArrayList<GoodsItem> data = null;
	
	private LayoutInflater mInflater;
	
	public static boolean ismore = false;
	
	public VsRechargeAdapter(Context ctx) {
		this.mContext = ctx;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * the next time the list is redrawn.
	 */
	public void setData(ArrayList<GoodsItem> data) {
		this.data = data;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows before setData has been
		// called.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;  
		if (convertView == null) {  
			holder = new ViewHolder();  
			convertView = mInflater.inflate(R.layout.vs_recharge_package_item, null);
			holder.vs_recharge_item_tv = (TextView) convertView.findViewById(R.id.vs_recharge_item_tv);
			holder.vs_recharge_item_btn = (TextView) convertView.findViewById(R.id.vs_recharge_item_btn);
			holder.v_line = convertView.findViewById(R.id.v_line);
			holder.v_line1 = convertView.findViewById(R.id.v_line1);
			convertView.setTag(holder);  
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getView is only called for positions below getCount, so data is non-null here.
		final GoodsItem item = data.get(position);
		holder.vs_recharge_item_tv.setText(item.getName());
		// price is given in fen; shown in yuan
		double price = Double.parseDouble(item.getPrice());
		// A whole-yuan price drops its fraction, e.g. "1000" gives 1000.0 / 100 = 10.0, printed
		// "10.0", and replacing ".0" leaves "¥10元".
		if (price % 100 == 0) {
			holder.vs_recharge_item_btn.setText("¥" + (String.valueOf(price / 100).replace(".0", "") + "元"));
		}else {
			// A price that is not a whole yuan is divided as a float, e.g. "150" gives 1.5, shown
			// as "¥1.5元".
			float temp = Float.parseFloat(item.getPrice());  
			holder.vs_recharge_item_btn.setText("¥" + String.valueOf(temp/100).replace(".0", "") + "元");
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DialogUtil.isFastClick()) {
					if (NetworkUtil.isNetworkAvailable(mContext)) {
						// The package screen opens only when showLoginTip returns true.
						if (DialogUtil.showLoginTip("请先登录！", mContext)) {
							packageClickListener(item);
						}
					} else {
						Toast.makeText(mContext, R.string.not_network_connon_msg, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		return convertView;
	}
	
	private class ViewHolder {
		private TextView vs_recharge_item_tv;
		private TextView vs_recharge_item_btn;
		private View v_line;
		private View v_line1;
	}
	
	/**
	 * The price extra uses the same fen-to-yuan conversion as the row label, e.g. "1000" is sent
	 * as "10".
	 */
	private void packageClickListener(GoodsItem item) {
		Intent intent = new Intent();
		intent.putExtra("id", item.getId());
		intent.putExtra("goodsid", item.getGoodsId());
		String price = String.valueOf(Double.parseDouble(item.getPrice()) / 100).replace(".0", "");
		intent.putExtra("price", price);
		intent.putExtra("name", item.getName());
		intent.putExtra("expiration", item.getExpiration());
		intent.setClass(mContext, RechargeWay.class);
		mContext.startActivity(intent);
		
	}
}
