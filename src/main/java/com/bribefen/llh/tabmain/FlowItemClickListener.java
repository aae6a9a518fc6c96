/*
 * Turns a tap on one tile of SecondTabFragment's list into a call to onFlowClicked, fetching the
 * FlowItem at this position from flows when the click happens.
 */
package com.bribefen.llh.tabmain;

import android.view.View;

import com.bribefen.llh.entity.FlowItem;

class FlowItemClickListener implements View.OnClickListener {
    final SecondTabFragment.MakeFlowAdapter adapter;
    private final int position;

    FlowItemClickListener(SecondTabFragment.MakeFlowAdapter makeFlowAdapter, int position) {
        this.adapter = makeFlowAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FlowItem flowItem = this.adapter.secondTabFragment.flows.get(this.position);
        this.adapter.secondTabFragment.onFlowClicked(flowItem);
    }
}
