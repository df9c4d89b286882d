/*
 * Holds only the callback interface through which a flow reports the view that has just become
 * shown.
 */
package com.sk.mantrmala.customview;

import android.view.View;

/**
 * A flow of views; FlowIndicator follows it through its ViewSwitchListener.
 */
public class ViewFlow {

	public interface ViewSwitchListener {

		/**
		 * Called when the view at the given position has become the shown one.
		 */
		public void onSwitched(View view, int position);
	}

}
