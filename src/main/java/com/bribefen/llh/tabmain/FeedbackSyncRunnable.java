/*
 * Holds a feedback agent, and when run calls the agent's updateUserInfo, so the tab fragment can
 * push contact data off its own thread.
 */
package com.bribefen.llh.tabmain;

import com.umeng.fb.FeedbackAgent;

class FeedbackSyncRunnable implements Runnable {
    final MyTabFragment fragment;
    private final FeedbackAgent feedbackAgent;

    FeedbackSyncRunnable(MyTabFragment myTabFragment, FeedbackAgent agent) {
        this.fragment = myTabFragment;
        this.feedbackAgent = agent;
    }

    @Override
    public void run() {
        this.feedbackAgent.updateUserInfo();
    }
}
