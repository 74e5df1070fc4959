package com.nornetia.fo.sharesdk;

class UploadErrorListener implements com.a.a.r.a_2 {
    final DynamicSendShareSdkActivity activity;

    UploadErrorListener(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void a(com.a.a.w error) {
        com.quararex.dna.network.HttpClientApi.handleError(error, null, activity.activity);
        // A failed upload still advances the counter, so the batch does not wait forever for it.
        activity.uploadCounter.incrementAndGet();
        activity.onImageUploaded();
    }
}
