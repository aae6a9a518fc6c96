/*
 * Formats the register activity's phone field as 3-4-4. PhoneFormatter decides which single edit
 * the current text needs, and that edit is applied directly to the field's Editable.
 */
package com.bribefen.llh.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribefen.llh.util.PhoneFormatter;

/**
 * 注册手机号格式化为 3-4-4
 */
class RegisterPhoneWatcher implements TextWatcher {
    final ActivityFlowRegister activity;

    RegisterPhoneWatcher(ActivityFlowRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable phone = this.activity.phoneEdit.getEditableText();
        // A one-character deletion at index 3 or 8, the positions where the branches below insert
        // spaces, is left unformatted.
        if (before == 1 && (start == 3 || start == 8)) {
            return;
        }
        // Each branch makes one edit and returns; the edit changes the text again, which re-enters
        // this watcher for any further step.
        switch (PhoneFormatter.getInstance().getEditAction(phone.toString())) {
            case 1:
                int deleteIndex = PhoneFormatter.getInstance().getDeleteIndex(phone.toString());
                phone.delete(deleteIndex, deleteIndex + 1);
                return;
            case 2:
                phone.insert(3, " ");
                return;
            case 3:
                phone.insert(8, " ");
                return;
            case 4:
                phone.delete(phone.length() - 1, phone.length());
                return;
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
