package com.zalbenix;

/**
 * Holds static switches for which ad providers and offer wall to use, plus the name of the remote
 * database node that holds app data.
 */
public class AppConfig {
    public static boolean showVungleAds = false;
    public static boolean showStartAppAds = false;
    public static boolean showAdmobAds = true;
    public static boolean showOfferWall = false;
    public static String firebaseNode = "ltcminer_robot";
}
