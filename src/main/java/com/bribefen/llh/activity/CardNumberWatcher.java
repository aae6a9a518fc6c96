/*
 * Adds a space to the card number field when typing makes the text length equal one of the
 * activity's gapPositions values; lastLength records the length after each change so growth can be
 * detected.
 */
package com.bribefen.llh.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 银行卡号每4位插入一个空格
 */
class CardNumberWatcher implements TextWatcher {
    final ActivityFlowCard activity;
    private int lastLength;

    CardNumberWatcher(ActivityFlowCard activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // Only growth adds a space, so deleting back across a gap never re-adds one; with a gap at
        // 4, the fourth digit appends a space and lastLength becomes 5.
        if (length > lastLength) {
            for (int gap : activity.gapPositions) {
                if (length == gap) {
                    s.append(' ');
                }
            }
        }
        lastLength = s.length();
    }
}
