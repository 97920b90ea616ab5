/*
 * Gives shared helpers to the app. It creates one PrefsHelper and one Gson lazily and reuses them.
 * It also builds confirm and reward dialogs that pass button presses to the DialogCallbacks
 * interfaces, and sends Firebase Analytics events with one string parameter each.
 */
package com.zalbenix.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.shashank.sony.fancygifdialoglib.FancyGifDialog;
import com.shashank.sony.fancygifdialoglib.FancyGifDialogListener;
import com.zalbenix.BTCMinorApplication;
import com.earnfree.mine.litecoin.bot.R;

public class AppUtils {

    private static PrefsHelper prefs;
    private static Gson jsonMapper;

    /**
     * A null context falls back to the application instance. Only the first call's context is used
     * to build the helper; the context given on any later call is ignored.
     */
    public static PrefsHelper getPrefs(Context context) {
        if (context == null) {
            context = BTCMinorApplication.getInstance();
        }
        if (prefs == null) {
            prefs = new PrefsHelper(context);
        }

        return prefs;
    }

    public static Gson getJsonMapper() {
        if (jsonMapper == null) {
            jsonMapper = new Gson();
        }

        return jsonMapper;
    }

    /**
     * Uses the Material alert theme on API 21 and above, and the default theme below that. The
     * callback must be non-null, or pressing either button throws. Yes calls onYes and No calls
     * onNo, each with the dialog, so the caller decides whether to dismiss it.
     */
    public static void showConfirmDialog(Context context, String title, String message, final DialogCallbacks.ConfirmCallback callback) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onYes(dialog);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNo(dialog);
                    }
                })
                .show();
    }

    /**
     * The pink positive button calls onAccept and the yellow negative button calls onDismiss. The
     * callback must be non-null for either press to work.
     */
    public static void showRewardDialog(Activity context, String title, String message, String btnTitle, String cancelTitle, final DialogCallbacks.RewardCallback rewardCallback) {
        new FancyGifDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeBtnText(cancelTitle)
                .setPositiveBtnBackground("#FF4081")
                .setPositiveBtnText(btnTitle)
                .setNegativeBtnBackground("#FFC125")
                .setGifResource(R.drawable.reward)
                .isCancellable(true)
                .OnPositiveClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        rewardCallback.onAccept();
                    }
                })
                .OnNegativeClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        rewardCallback.onDismiss();
                    }
                })
                .build();
    }


    /**
     * Same layout and wiring as showRewardDialog; only the GIF resource differs.
     */
    public static void showBonusDialog(Activity context, String title, String message, String btnTitle, String cancelTitle, final DialogCallbacks.RewardCallback rewardCallback) {
        new FancyGifDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeBtnText(cancelTitle)
                .setPositiveBtnBackground("#FF4081")
                .setPositiveBtnText(btnTitle)
                .setNegativeBtnBackground("#FFC125")
                .setGifResource(R.drawable.bitcoin_earn)
                .isCancellable(true)
                .OnPositiveClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        rewardCallback.onAccept();
                    }
                })
                .OnNegativeClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        rewardCallback.onDismiss();
                    }
                })
                .build();
    }

    /**
     * Firebase event names can't contain hyphens, so each one becomes an underscore: "offer-click"
     * is logged as "offer_click". The name must be non-null.
     */
    public static void logEvent(Context context, String name, String paramKey, String paramValue) {
        String eventName = name;
        if (name.contains("-")) {
            eventName = name.replace("-", "_");
        }
        // An empty or null key or value is replaced with a placeholder, so the event always
        // carries exactly one parameter.
        if (TextUtils.isEmpty(paramKey)) {
            paramKey = "key";
        }
        if (TextUtils.isEmpty(paramValue)) {
            paramValue = "value";
        }

        Bundle bundle = new Bundle();
        bundle.putString(paramKey, paramValue);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, bundle);
    }

}
