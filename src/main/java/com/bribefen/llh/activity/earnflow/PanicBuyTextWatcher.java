/*
 * Recomputes the displayed purchase price each time the quantity field changes. It also stores the
 * parsed quantity in the activity's count, which the activity reads later.
 */
package com.bribefen.llh.activity.earnflow;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribefen.llh.R;

class PanicBuyTextWatcher implements TextWatcher {
	final ActivityOneBuyPanicBuy activity;

	PanicBuyTextWatcher(ActivityOneBuyPanicBuy activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An empty or blank field leaves count and the price text unchanged.
		if(activity.numEdit.getText().toString().trim().length() > 0) {
			activity.count = Integer.parseInt(activity.numEdit.getText().toString().trim());
			// For example, count 3 with price "150" gives 3*150/100 = 4.5 for the first figure and
			// 3*150/10 = 45 for the bean figure.
			double price = activity.count * Double.parseDouble(activity.price) / 100;
			String beanPrice = String.valueOf(activity.count * Double.parseDouble(activity.price) / 10).replaceAll("\\.0$", "");
			// The regex strips a trailing ".0", so 45.0 shows as 45 while 4.5 stays as it is.
			String priceString = String.valueOf(price).replaceAll("\\.0$", "");
			activity.priceView.setText(String.format(activity.getString(R.string.panic_price), priceString) + "\u6216" + beanPrice + "\u4ebf\u8c46");
		}
	}
}
