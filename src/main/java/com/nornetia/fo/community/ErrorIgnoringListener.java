package com.nornetia.fo.community;

import com.a.a.w;
import com.quararex.dna.network.ErrorCallback;

/**
 * Discards every network error: nothing is shown and no state changes.
 */
class ErrorIgnoringListener implements ErrorCallback {
    final ArticleDetailActivity activity;
    ErrorIgnoringListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(w error) {
        // ignores errors
    }
    
}
