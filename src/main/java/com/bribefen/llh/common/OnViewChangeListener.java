/*
 * Single-method callback interface whose implementers receive one int index argument.
 */
package com.bribefen.llh.common;

public interface OnViewChangeListener {

	public void OnViewChange(int viewIndex);

}
