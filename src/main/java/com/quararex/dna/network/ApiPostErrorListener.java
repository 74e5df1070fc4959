package com.quararex.dna.network;

import android.content.Context;

import com.a.a.r;
import com.a.a.w;
import com.quararex.dna.widgets.LoadingDialog;

final class ApiPostErrorListener implements r.a_2 {
	
	final LoadingDialog dialog;
	final ErrorCallback listener;
	final Context context;
	
	ApiPostErrorListener(LoadingDialog dialog, ErrorCallback listener, Context context) {
		this.dialog = dialog;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void a(w error) {
		if(dialog != null) {
			dialog.dismiss();
		}
		
		if(listener != null) {
			listener.onError(error);
		} else {
			HttpClientApi.handleError(error, dialog, context);
		}
	}	
}
