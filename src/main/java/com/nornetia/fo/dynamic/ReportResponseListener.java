/*
 * Handles the server answer to a report. It closes the shared ReportDialogs dialogs and toasts the
 * server message. On ReturnCode 0 it tells the ReportCallback which type and reason were reported.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

final class ReportResponseListener implements com.android.volley.Response.Listener<BaseModel<BaseComment>> {
	
    final Context context;
    final ReportDialogs.ReportCallback callback;
    final int reportType;
    final int reasonCode;
    
	ReportResponseListener(Context context, ReportDialogs.ReportCallback callback,
			int reportType, int reasonCode) {
		this.context = context;
		this.callback = callback;
		this.reportType = reportType;
		this.reasonCode = reasonCode;
	}

	@Override
	public void onResponse(BaseModel<BaseComment> result) {
        // Dismissing the loading dialog also fires the listener set in sendReport, which clears
        // ReportDialogs.loadingDialog.
        if (ReportDialogs.loadingDialog != null) {
            ReportDialogs.loadingDialog.dismiss();
        }
        if (ReportDialogs.reportDialog != null) {
            ReportDialogs.reportDialog.dismiss();
        }
        if (result != null) {
            ToastUtils.show(context, result.Message);
            // Only Message and ReturnCode are read from the comment model; a null result shows the
            // generic error and skips the callback.
            if (result.ReturnCode == 0) {
                if (callback != null) {
                    callback.onReported(reportType, reasonCode);
                }
            }
        }else{
            ToastUtils.show(context, context.getString(R.string.unknow_error));
        }
    }

}
