/*
 * Volley error callback whose onError does nothing, so request failures produce no message or
 * state change.
 */
package com.nornetia.fo.select;

import com.quararex.dna.network.ErrorCallback;

class ErrorIgnoreCallback implements ErrorCallback {
    final SelectArticleDetailActivity activity;

    ErrorIgnoreCallback(SelectArticleDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
    }
}
