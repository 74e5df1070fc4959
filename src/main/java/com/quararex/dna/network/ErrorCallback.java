package com.quararex.dna.network;

import com.android.volley.VolleyError;

/** Gets the error of an API request started through HttpClientApi. */
public interface ErrorCallback {

    void onError(VolleyError error);
}
