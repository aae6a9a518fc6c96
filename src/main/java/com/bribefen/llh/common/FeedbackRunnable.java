/*
 * Calls updateUserInfo on the given FeedbackAgent each time this Runnable is executed.
 */
package com.bribefen.llh.common;

import com.umeng.fb.FeedbackAgent;

class FeedbackRunnable implements Runnable
{
	private final FeedbackAgent feedback;

	FeedbackRunnable(FeedbackAgent feedback)
	{
		this.feedback = feedback;
	}

	public void run() {
		this.feedback.updateUserInfo();
	}
}
