/*
 * Inflates ml_loading through ResourceUtil, sets its tip text, button label and click listener,
 * and wraps the view in a plain Dialog.
 */
package com.solnomex.a;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Builds the loading dialog (layout ml_loading) with its tip and a button.
 */
public class LoadingDialog {
	public static Dialog create(Context context, String tip, String button,
			View.OnClickListener listener) {
		View view = LayoutInflater.from(context)
				.inflate(ResourceUtil.getId(context, "R.layout.ml_loading"), null);
		((TextView) view.findViewById(ResourceUtil.getId(context, "R.id.tipTextView")))
				.setText(tip);
		Button btn = view.findViewById(ResourceUtil.getId(context, "R.id.btn"));
		btn.setText(button);
		btn.setOnClickListener(listener);
		// Returned unshown: the caller shows it and must dismiss it, as the auto-login button and
		// the timer thread both do.
		Dialog dialog = new Dialog(context);
		dialog.setContentView(view);
		return dialog;
	}
}
