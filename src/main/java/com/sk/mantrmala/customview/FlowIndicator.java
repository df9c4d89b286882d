/*
 * Declares an indicator that follows a ViewFlow's view switches and scroll offsets.
 */
package com.sk.mantrmala.customview;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	public void setViewFlow(ViewFlow view);

	public abstract void onScrolled(int h, int v, int oldh, int oldv);

}
