/*
 * Handles the upload response for one picture index. On a zero return code it logs the returned
 * URL and stores the result in uploadedFiles under that picture's path.
 */
package com.nornetia.fo.sharesdk;

import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;

class UploadResponseListener implements com.android.volley.Response.Listener<BaseModel<BaseFileOption>> {
    final DynamicSendShareSdkActivity activity;
    final int index;

    UploadResponseListener(DynamicSendShareSdkActivity ctx, int idx) {
        this.activity = ctx;
        this.index = idx;
    }

    @Override
    public void onResponse(BaseModel<BaseFileOption> response) {
        if (response != null && response.ReturnCode == 0) {
            String fileUrl = response.ReturnObject.Url;
            com.quararex.dna.utils.ToastUtils.log(com.nornetia.fo.main.BaseActionBarFragmentActivity.currentPageName,
                    "uploadDynamicFile url:" + fileUrl);
            activity.uploadedFiles.put(activity.picPaths.get(index), response.ReturnObject);
        }
        // The counter advances on every response, successful or not, as it does on the error and
        // skip paths, so onImageUploaded sees one increment per processed picture.
        activity.uploadCounter.incrementAndGet();
        activity.onImageUploaded();
    }
}
