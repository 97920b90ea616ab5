/*
 * Callback interfaces for AppUtils dialogs: confirm buttons pass the dialog, reward buttons pass
 * nothing.
 */
package com.zalbenix.support;

import android.content.DialogInterface;

public class DialogCallbacks {

    public interface ConfirmCallback {
        void onYes(DialogInterface dialog);
        void onNo(DialogInterface dialog);
    }

    public interface RewardCallback {
        void onAccept();
        void onDismiss();
    }

}
