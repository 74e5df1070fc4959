/*
 * Error handler for an image upload: it passes the error to the shared handler, then counts the
 * upload as finished and notifies the activity.
 */
package com.nornetia.fo.sharesdk;

class UploadErrorListener implements com.android.volley.Response.ErrorListener {
    final DynamicSendShareSdkActivity activity;

    UploadErrorListener(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.quararex.dna.network.HttpClientApi.handleError(error, null, activity.activity);
        activity.uploadCounter.incrementAndGet();
        activity.onImageUploaded();
    }
}
