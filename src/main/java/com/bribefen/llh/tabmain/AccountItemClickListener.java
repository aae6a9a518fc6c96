package com.bribefen.llh.tabmain;

import android.view.View;

import com.bribefen.llh.entity.FlowEntry;

class AccountItemClickListener implements View.OnClickListener {
    final HomeFragment.MenuAdapter adapterItem;
    private final int position;

    AccountItemClickListener(HomeFragment.MenuAdapter menuAdapter, int i) {
        this.adapterItem = menuAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        FlowEntry flowEntry = (FlowEntry) this.adapterItem.homeFragment.menuItems.get(this.position);
        this.adapterItem.homeFragment.onMenuItemClick(flowEntry);
    }
}
