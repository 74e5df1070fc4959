/*
 * Callback carrying a Bundle on success, an Exception on error, plus completion.
 */
package com.quararex.dna.utils;

import android.os.Bundle;

public interface RequestCallback {

    void onSuccess(Bundle msg);

    void onError(Exception e);

    void onComplete();
}
