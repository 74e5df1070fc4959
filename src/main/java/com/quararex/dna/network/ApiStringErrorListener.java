/*
 * Volley error listener that HttpClientApi.postRaw attaches. It dismisses any loading dialog, then
 * hands the error to the caller's callback if one was given, else to HttpClientApi.handleError.
 */
package com.quararex.dna.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quararex.dna.widgets.LoadingDialog;

final class ApiStringErrorListener implements Response.ErrorListener {
	
	final LoadingDialog dialog;
	final ErrorCallback listener;
	final Context context;
	
	ApiStringErrorListener(LoadingDialog dialog, ErrorCallback listener, Context context) {
		this.dialog = dialog;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(dialog != null) {
			dialog.dismiss();
		}
		
		// A supplied callback replaces the default handling, so no login prompt or network toast
		// happens on that path.
		if(listener != null) {
			listener.onError(error);
		} else {
			HttpClientApi.handleError(error, dialog, context);
		}
	}	
}
