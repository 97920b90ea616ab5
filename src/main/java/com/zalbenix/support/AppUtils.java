package com.zalbenix.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalbenix.BTCMinorApplication;
import com.earnfree.mine.litecoin.bot.R;

public class AppUtils {

    private static PrefsHelper prefs;
    private static com.google.a.e_2 jsonMapper;

    public static PrefsHelper getPrefs(Context context) {
        if (context == null) {
            context = BTCMinorApplication.getInstance();
        }
        if (prefs == null) {
            prefs = new PrefsHelper(context);
        }

        return prefs;
    }

    public static com.google.a.e_2 getJsonMapper() {
        if (jsonMapper == null) {
            jsonMapper = new com.google.a.e_2();
        }

        return jsonMapper;
    }

    public static void showConfirmDialog(Context context, String title, String message, final DialogCallbacks.ConfirmCallback callback) {
        android.support.v7.app.b_2.a_2 builder;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder = new android.support.v7.app.b_2.a_2(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new android.support.v7.app.b_2.a_2(context);
        }

        builder.a(title)
                .b(message)
                .a(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onYes(dialog);
                    }
                })
                .b(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNo(dialog);
                    }
                })
                .c();
    }

    public static void showRewardDialog(Activity context, String title, String message, String btnTitle, String cancelTitle, final DialogCallbacks.RewardCallback rewardCallback) {
        new com.c.a.a.a_2.a_3(context)
                .a(title)
                .b(message)
                .e(cancelTitle)
                .d("#FF4081")
                .c(btnTitle)
                .f("#FFC125")
                .a(R.drawable.reward)
                .a(true)
                .a(new com.c.a.a.b_2() {
                    @Override
                    public void a() {
                        rewardCallback.onAccept();
                    }
                })
                .b(new com.c.a.a.b_2() {
                    @Override
                    public void a() {
                        rewardCallback.onDismiss();
                    }
                })
                .a();
    }


    public static void showBonusDialog(Activity context, String title, String message, String btnTitle, String cancelTitle, final DialogCallbacks.RewardCallback rewardCallback) {
        new com.c.a.a.a_2.a_3(context)
                .a(title)
                .b(message)
                .e(cancelTitle)
                .d("#FF4081")
                .c(btnTitle)
                .f("#FFC125")
                .a(R.drawable.bitcoin_earn)
                .a(true)
                .a(new com.c.a.a.b_2() {
                    @Override
                    public void a() {
                        rewardCallback.onAccept();
                    }
                })
                .b(new com.c.a.a.b_2() {
                    @Override
                    public void a() {
                        rewardCallback.onDismiss();
                    }
                })
                .a();
    }

    public static void logEvent(Context context, String name, String paramKey, String paramValue) {
        String eventName = name;
        if (name.contains("-")) {
            eventName = name.replace("-", "_");
        }
        if (TextUtils.isEmpty(paramKey)) {
            paramKey = "key";
        }
        if (TextUtils.isEmpty(paramValue)) {
            paramValue = "value";
        }

        Bundle bundle = new Bundle();
        bundle.putString(paramKey, paramValue);
        com.google.firebase.a.a_2 mFirebaseAnalytics = com.google.firebase.a.a_2.a(context);
        mFirebaseAnalytics.a(eventName, bundle);
    }

}
