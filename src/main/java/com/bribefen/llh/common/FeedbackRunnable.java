package com.bribefen.llh.common;

import com.umeng.fb.a_2;

class FeedbackRunnable implements Runnable
{
	private final a_2 feedback;

	FeedbackRunnable(a_2 feedback)
	{
		this.feedback = feedback;
	}

	public void run() {
		this.feedback.n();
	}
}
