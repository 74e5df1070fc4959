package com.nornetia.fo.community;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

/**
 * Error callback whose onError discards every VolleyError, so failed requests produce no message
 * or state change.
 */
class ErrorIgnoringListener implements ErrorCallback {
    final ArticleDetailActivity activity;
    ErrorIgnoringListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // ignores errors
    }
    
}
