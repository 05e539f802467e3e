package com.mellatec.downloaderfortiktokvideo.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

public class CommonMethods {
    /**
     * The download folder. It ends with a separator, as file names are joined to it directly, and
     * its name holds "musicallyy", which Main2Activity looks for in the media store.
     */
    public static String pathName1 = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "musicallyy" + File.separator;

    public static void createDirectory() {
        File dir = new File(pathName1);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * getActiveNetworkInfo() returns null when no network is active, so null counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
