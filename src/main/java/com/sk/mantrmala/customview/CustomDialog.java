/*
 * Shows a dialog with no title and a transparent window background that the user cannot cancel.
 * Its single text line can be replaced, and quitDialog dismisses it only while it is showing.
 */
package com.sk.mantrmala.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sk.mantrmala.R;

public class CustomDialog extends Dialog {

	TextView tvMsg;

	public CustomDialog(Context context) {
		super(context);

		// This call has to come before setContentView, because Android throws if a window feature
		// is requested after the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_dialog_view);
		View view = getWindow().getDecorView();
		view.setBackgroundResource(android.R.color.transparent);
		tvMsg = (TextView) view.findViewById(R.id.tvMsg);
		setCancelable(false);
	}

	public void quitDialog() {
		if (isShowing()) {
			dismiss();
		}
	}

	public void setTitle(String title) {
		tvMsg.setText("");
		tvMsg.setText(title);
	}

}
