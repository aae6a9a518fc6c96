package com.bribefen.llh.tabmain;

import android.view.View;

import com.bribefen.llh.entity.FlowItem;

class FlowItemClickListener implements View.OnClickListener {
    final SecondTabFragment.MakeFlowAdapter adapterRef;
    private final int position;

    FlowItemClickListener(SecondTabFragment.MakeFlowAdapter makeFlowAdapter, int i) {
        this.adapterRef = makeFlowAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        FlowItem flowItem = this.adapterRef.secondTabFragment.flows.get(this.position);
        this.adapterRef.secondTabFragment.onFlowClicked(flowItem);
    }
}
