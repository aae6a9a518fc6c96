/*
 * Formats the donation phone field as the user types and enables the submit button once 11 digits
 * are present. Only onTextChanged does any work. It edits the field's Editable directly, which
 * fires the watcher again, so formatting repeats until PhoneFormatter returns an action outside 1
 * to 4.
 */
package com.bribefen.llh.activity.userflow;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribefen.llh.R;
import com.bribefen.llh.util.PhoneFormatter;

//实现TextWatcher接口
  class PhoneNumberTextWatcher implements TextWatcher{
	   final ActivityFlowJuanInfo activity;
	   PhoneNumberTextWatcher(ActivityFlowJuanInfo activity) {
		   this.activity=activity;
	   }
	   @Override
	   public void afterTextChanged(Editable s) {      
	   }
	   
	   @Override
	   public void beforeTextChanged(CharSequence s, int start, int count, 
	      int after) {
	      }
	   
	   @Override
	   public void onTextChanged(CharSequence s, int start, int before, 
	      int count) {
			Editable phoneEditable=activity.donationPhoneInput.getEditableText();
			// This branch runs at most once, because once donationPhone is set, later edits
			// neither restyle the button nor change the value. The pass that enables the button
			// returns before any formatting.
			if(activity.donationPhoneInput.getText().toString().replace(" ", "").trim().length()==11&&activity.donationPhone==null){
				activity.donationPhone=activity.donationPhoneInput.getText().toString().replace(" ", "").trim();
				activity.convertButton.setOnClickListener(activity);
				activity.convertButton.setBackgroundResource(R.drawable.vs_orange_border_shape_bag_selecter);
				activity.convertButton.setTextColor(activity.getResources().getColor(R.color.White));
				return;
			}
			// a single char deleted at a separator position (3 or 8) is left alone
			if(before==1){
				if(start==3){
					return;
				}
				if(start==8){
					return;
				}
			}
			// Spaces inserted at indices 3 and 8 give a 3-4-4 layout, so 11 digits become 13
			// characters. Actions 1 and 4 remove a character instead, either at the index
			// PhoneFormatter reports or at the end.
			switch (PhoneFormatter.getInstance().getEditAction(phoneEditable.toString())) {
				case 1:
					int position=PhoneFormatter.getInstance().getDeleteIndex(phoneEditable.toString());
					phoneEditable.delete(position,position+1);
					break;
				case 2:
					phoneEditable.insert(3,String.valueOf(' '));
					break;
				case 3:
					phoneEditable.insert(8,String.valueOf(' '));
					break;
				case 4:
					phoneEditable.delete(phoneEditable.length()-1,phoneEditable.length());
					break;
			}
	      }
	   }
