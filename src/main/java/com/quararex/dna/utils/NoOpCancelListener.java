/*
 * Cancel listener whose onCancel does nothing; showCopyMenu passes it to its dialog.
 */
package com.quararex.dna.utils;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    public void onCancel(DialogInterface dialog) {}
}
