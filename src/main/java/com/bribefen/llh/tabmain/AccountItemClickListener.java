/*
 * Turns a tap on one account menu row into a call to HomeFragment.onMenuItemClick, looking up the
 * row's FlowEntry in menuItems at click time rather than when the listener is built.
 */
package com.bribefen.llh.tabmain;

import android.view.View;

import com.bribefen.llh.entity.FlowEntry;

class AccountItemClickListener implements View.OnClickListener {
    final HomeFragment.MenuAdapter adapter;
    private final int position;

    AccountItemClickListener(HomeFragment.MenuAdapter menuAdapter, int position) {
        this.adapter = menuAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FlowEntry flowEntry = this.adapter.homeFragment.menuItems.get(this.position);
        this.adapter.homeFragment.onMenuItemClick(flowEntry);
    }
}
