/*
 * Keeps the phone field of ActivityFlowLogin formatted while the user types. After each text
 * change it asks the shared PhoneFormatter which single edit to make, and applies that edit to the
 * field's editable text. It reads the field through the activity's package-visible phoneEdit, so
 * it must be attached after that field is assigned, as initViews does.
 */
package com.bribefen.llh.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribefen.llh.util.PhoneFormatter;

class PhoneFormatWatcher implements TextWatcher {
    final ActivityFlowLogin activity;

    PhoneFormatWatcher(ActivityFlowLogin login) {
        this.activity = login;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable phone = this.activity.phoneEdit.getEditableText();
        // deleting one of the separating spaces at positions 3 or 8 is left alone
        if (before == 1) {
            if (start == PhoneFormatter.getInstance().START3RD) {
                return;
            }
            if (start == PhoneFormatter.getInstance().START4TH) {
                return;
            }
        }
        // The action code selects one correction. Code 1 removes the character at the index
        // PhoneFormatter reports, 2 and 3 insert a space at its two separator positions, and 4
        // drops the last character. Any other code leaves the text unchanged. Each edit changes
        // the Editable again, so this callback then runs on the corrected text.
        switch (PhoneFormatter.getInstance().getEditAction(phone.toString())) {
            case 1:
                int deleteIndex = PhoneFormatter.getInstance().getDeleteIndex(phone.toString());
                phone.delete(deleteIndex, deleteIndex + 1);
                return;
            case 2:
                phone.insert(PhoneFormatter.getInstance().START3RD, String.valueOf(' '));
                return;
            case 3:
                phone.insert(PhoneFormatter.getInstance().START4TH, String.valueOf(' '));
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
