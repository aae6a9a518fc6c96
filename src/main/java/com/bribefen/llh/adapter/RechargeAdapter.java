/*
 * Lists recharge packages supplied through setPackages and, when a row is clicked, opens
 * RechargeWay with that package's details. Prices arrive as strings in hundredths of a yuan and
 * are shown divided by 100 with ".0" removed. The isOpenBank flag given at construction is only
 * passed on to the next screen.
 */
package com.bribefen.llh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribefen.llh.R;
import com.bribefen.llh.activity.RechargeWay;
import com.bribefen.llh.entity.GoodsItem;

import java.util.ArrayList;

public class RechargeAdapter extends BaseAdapter {

    private class RechargeViewHolder {
        private TextView nameView;
        private TextView priceView;
        private View topLine;
        private View bottomLine;
    }

    public static boolean enabled = false;
    Context context = null;
    private LayoutInflater inflater;
    private ArrayList<GoodsItem> packages = null;
    private boolean isOpenBank = false;

    public RechargeAdapter(Context context, boolean isOpenBank) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.isOpenBank = isOpenBank;
    }

    /**
     * Keeps the caller's list as given. Until it is set the adapter reports zero rows, so getView
     * is not reached with a null list.
     */
    public void setPackages(ArrayList<GoodsItem> packages) {
        this.packages = packages;
    }

    @Override
    public int getCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public Object getItem(int i) {
        return (packages == null ? null : packages.get(i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RechargeViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new RechargeViewHolder();
            view = inflater.inflate(R.layout.vs_recharge_package_item, null);
            viewHolder.nameView = ((TextView) view.findViewById(R.id.vs_recharge_item_tv));
            viewHolder.priceView = ((TextView) view.findViewById(R.id.vs_recharge_item_btn));
            viewHolder.topLine = view.findViewById(R.id.v_line);
            viewHolder.bottomLine = view.findViewById(R.id.v_line1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RechargeViewHolder) view.getTag();
        }
        final GoodsItem packageItem = packages.get(i);
        viewHolder.nameView.setText(packageItem.getName());
        // Example: price "1000" gives p = 1000, which divides evenly, so 10.0 becomes "10" and is
        // shown as ¥10元. Price "150" takes the float branch and shows ¥1.5元.
        double p = Double.parseDouble(packageItem.getPrice());
        if (p % 100 == 0) {
            String pStr = p / 100 + "";
            pStr = pStr.replace(".0", "");
            viewHolder.priceView.setText("¥" + pStr + "元");
        } else {
            float f = Float.parseFloat(packageItem.getPrice());
            String pStr = f / 100 + "";
            pStr = pStr.replace(".0", "");
            viewHolder.priceView.setText("¥" + pStr + "元");
        }
        // A new listener is attached on every bind, so a recycled row always refers to the package
        // now at its position.
        view.setOnClickListener(new RechargeClickListener(this, packageItem));
        return view;
    }

    /**
     * 开始充值
     *
     * @param packageItem
     *            套餐
     */
    void startRecharge(GoodsItem packageItem) {
        // Sends the id, goods id, name, expiration, pdata and bank flag as extras. The price is
        // converted the same way as the row text, so "1000" is sent as "10".
        Intent intent = new Intent();
        intent.putExtra("id", packageItem.getId());
        intent.putExtra("goodsid", packageItem.getGoodsId());
        String p = Double.parseDouble(packageItem.getPrice()) / 100 + "";
        p = p.replace(".0", "");
        intent.putExtra("price", p);
        intent.putExtra("name", packageItem.getName());
        intent.putExtra("expiration", packageItem.getExpiration());
        intent.putExtra("pdata", packageItem.getPdata());
        intent.putExtra("isOpenBank", isOpenBank);
        intent.setClass(context, RechargeWay.class);
        context.startActivity(intent);
    }

}
