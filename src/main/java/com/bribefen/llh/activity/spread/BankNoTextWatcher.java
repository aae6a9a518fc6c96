/*
 * Formats a bank card number field by appending a space whenever the typed length reaches one of
 * the activity's spacing positions, and skips this while text is being deleted. It works directly
 * on the activity's bankNoEdit field and keeps the previous length between calls.
 */
package com.bribefen.llh.activity.spread;

import android.text.Editable;
import android.text.TextWatcher;

 class BankNoTextWatcher implements TextWatcher {

        final SpreadSettingBankActivity activity;
        private  int lastLength ;

        BankNoTextWatcher(SpreadSettingBankActivity activity) {
            this.activity = activity;
            this.lastLength=0;
        }

        @Override
        public void onTextChanged(CharSequence s,int start, int before, int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting text: only remember the new length, insert no separator
            if(lastLength>activity.bankNoEdit.getText().length()){
                lastLength=activity.bankNoEdit.getText().length();
                return;
            }
            // Detaching the watcher first stops the setText below from calling afterTextChanged
            // again.
            activity.bankNoEdit.removeTextChangedListener(this);
            for (int i = 0; i < activity.cardSpacingPositions.length; ++i) {
                if (activity.bankNoEdit.getText().length() == activity.cardSpacingPositions[i]) {
                    // With a spacing position of 4, typing the fourth digit turns "1234" into
                    // "1234 ", and the cursor is then moved past the space.
                    activity.bankNoEdit.setText(s + " ");
                    activity.bankNoEdit.setSelection(activity.bankNoEdit.length());
                }
            }




            lastLength=activity.bankNoEdit.getText().length();

            activity.bankNoEdit.addTextChangedListener(this);
        }
    }
