package com.nornetia.fo.widgets;

/**
 * Confirm dialog callbacks: what the screens run once the user confirms.
 */
public class ConfirmDialog {

    public interface ConfirmListener {
        void onConfirm(boolean confirmed);
    }
}
