/*
 * Pick handler for the report-reason picker; it turns the picked row into a request through
 * ReportDialogs.sendReport.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;

import com.common.ui.dialog.PickerDialog;

import java.util.ArrayList;

final class ReportChoiceListener implements PickerDialog.OnPickListener {
	final Context context;
    final ReportDialogs.ReportCallback callback;
    final int reportType;
    final String fkeyValue;
    
	ReportChoiceListener(Context context, ReportDialogs.ReportCallback callback,
			int reportType, String fkeyValue) {
		this.context = context;
		this.callback = callback;
		this.reportType = reportType;
		this.fkeyValue = fkeyValue;
	}

	@Override
	public void onPick(int i, ArrayList<String> arraylist, String s) {
        // Rows count from 0 and codes from 1: picking the first row sends reportCode 1, while the
        // callback later gets reasonCode 0.
        int reportCode = i + 1;
        ReportDialogs.sendReport(context, callback, reportType, fkeyValue, reportCode, i);
    }
}
