/*
 * Watches the phone field: it enables the exchange button and queries the number's ISP once the
 * input holds 11 digits, and otherwise disables the button. While the number is incomplete, it
 * asks PhoneFormatter for a formatting action and inserts or removes spaces or characters to
 * match. Each insert or delete made here changes the text again and so re-enters onTextChanged.
 */
package com.bribefen.llh.activity.recharge;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribefen.llh.R;
import com.bribefen.llh.util.PhoneFormatter;

/**
 * 手机号码输入框内容变化监听器
 * 
 */
class PhoneTextWatcher implements TextWatcher {
    final ExchangeFlow flow;
	PhoneTextWatcher( ExchangeFlow exchangeFlow) {
		this.flow=exchangeFlow;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable editable = flow.phoneEdit.getEditableText();
		// Spaces are ignored when counting, so a formatted "123 4567 8901" counts as 11 digits.
		if (flow.phoneEdit.getText().toString().replace(" ", "").trim()
				.length() == 11) {
			flow.phoneNumber = flow.phoneEdit.getText().toString().replace(" ", "")
					.trim();
			flow.convertButton.setOnClickListener(flow);
			flow.convertButton.setBackgroundResource(R.drawable.vs_orange_border_shape_bag_selecter);
			flow.convertButton
					.setTextColor(flow.getResources().getColor(R.color.White));
			// Fires on every change that leaves 11 digits, each time showing a progress dialog and
			// sending a new ISP query.
			flow.queryIsp(flow.phoneNumber);
		} else {
			// Removing the listener is what disables the button; the colour changes are only
			// visual.
			flow.convertButton.setOnClickListener(null);
			flow.convertButton.setBackgroundColor(flow.getResources().getColor(
					R.color.notice_text_color));
			flow.convertButton.setTextColor(flow.getResources().getColor(
					R.color.vs_gray));
			// At 10 digits the text is left alone, with no formatting applied.
			if (flow.phoneEdit.getText().toString().replace(" ", "").trim()
					.length() == 10) {
				return;
			}
			// When a single character was deleted at one of the two space positions, formatting is
			// skipped, so the deletion is not undone by a re-inserted space.
			if (before == 1) {
				if (start == PhoneFormatter.getInstance().START3RD) {
					return;
				}
				if (start == PhoneFormatter.getInstance().START4TH) {
					return;
				}
			}
			// Result 1 removes the character at the index PhoneFormatter gives, 2 and 3 add a
			// space at the third or fourth start position, and 4 removes the last character.
			switch (PhoneFormatter.getInstance().getEditAction(
					editable.toString())) {
			case 1:
				int deleteIndex = PhoneFormatter.getInstance()
						.getDeleteIndex(editable.toString());
				editable.delete(deleteIndex, deleteIndex + 1);
				break;
			case 2:
				// Insert a white space
				editable.insert(PhoneFormatter.getInstance().START3RD,
						" ");
				break;
			case 3:
				// Insert a white space
				editable.insert(PhoneFormatter.getInstance().START4TH,
						" ");
				break;
			case 4:
				// Delete the last character
				editable.delete(editable.length() - 1, editable.length());
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
