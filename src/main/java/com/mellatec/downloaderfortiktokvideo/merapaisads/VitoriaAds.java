package com.mellatec.downloaderfortiktokvideo.merapaisads;

/**
 * The ad settings SplashActivity (or DataService) fetches and every screen reads. Each stays null
 * until the settings arrive.
 */
public class VitoriaAds {
    public static String appid, gbanner, ginter, gnative, fbbanner, fbinter, fbnative, startapp, live, adslink;
    /**
     * Under adslink "3": true shows the Facebook ads next, false the Google ones.
     */
    public static boolean fbngindicator;
}
