/*
 * Reports an article, a dynamic entry or a comment. showReportDialog lists reasons from a string
 * array in a PickerDialog, ReportChoiceListener turns a pick into sendReport, and
 * ReportResponseListener handles the answer. The static dialog fields are shared with that
 * response listener, which dismisses them.
 */
package com.nornetia.fo.dynamic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.common.ui.dialog.PickerDialog;
import com.nornetia.fo.R;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.widgets.LoadingDialog;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ReportDialogs {

    public static final int REPORT_TYPE_ARTICLE = 1;
    public static final int REPORT_TYPE_DYNAMIC = 2;
    public static final int REPORT_TYPE_COMMENT = 3;
    public final static String LOG_TAG = ReportDialogs.class.getName();

    static LoadingDialog loadingDialog = null;
    static AlertDialog reportDialog = null;


    public static void showReportDialog(final Context ctx, final int reportType,
                                        final String fkeyValue, final int reportCode,
                                        final ReportCallback callback) {

        final PickerDialog dialog = new PickerDialog(ctx);
        dialog.setTitle(ctx.getString(R.string.please_choose_report_reason));
        dialog.setItems(ctx.getResources().getStringArray(R.array.report_reasons));
        // reportType and fkeyValue are bound now; the reason is known only once a row is picked.
        dialog.setOnPickListener(new ReportChoiceListener(ctx, callback, reportType, fkeyValue));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new ReportDismissListener());
        dialog.show();
    }

    public interface ReportCallback {
        public void onReported(int reportType, int reasonCode);
    }

    static void sendReport(Context ctx, ReportCallback callback, int reportType, String fkeyValue, int reportCode, int reasonCode) {
        String url = "/api/Articles/Report";
        // Here the path is made into the full API URL first and then signed, the reverse of the
        // order used by the reply helpers.
        url = SignedUrlBuilder.identity(ctx, HttpClientApi.apiUrl(url));

        Type type = new ReportResultType().getType();
        JSONObject jobj = new JSONObject();
        try {
            // Body keys differ from the parameter names: reportCode carries reportType and
            // reportReasoncode carries reportCode, both as strings. Reporting a comment with the
            // second reason sends "3" and "2".
            jobj.put("reportCode", "" + reportType);
            jobj.put("fkeyValue", fkeyValue);
            jobj.put("reportReasoncode", "" + reportCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final LoadingDialog shown = new LoadingDialog(ctx);
        loadingDialog = shown;
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The shared field is cleared only if it still holds this instance, so an older
                // dialog's dismissal cannot null out a newer one.
                if (loadingDialog == shown) {
                    loadingDialog = null;
                }
            }
        });
        loadingDialog.show();
        HttpClientApi.postRaw(ctx,
                url,
                jobj.toString(),
                type, new ReportResponseListener(ctx, callback, reportType, reasonCode), null, loadingDialog);

    }
}
