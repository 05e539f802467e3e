/*
 * Turns a pasted post link into a downloaded video and shows ad flows around it. A search click
 * goes to scrapDataFromURL, which pulls the first link out of the text and hands it to the
 * DownloadFileFromURL task. That task fetches the page off the main thread, cuts a video address
 * out of its markup and passes it to downloadMedia. downloadMedia saves the file with PRDownloader
 * and opens the newest file in the folder in the player. The fields context, rootView, downloadId
 * and the static results list are shared across these steps, and onCreateView must set context and
 * rootView before anything else runs.
 */
package com.mellatec.downloaderfortiktokvideo.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mellatec.downloaderfortiktokvideo.Activities.Main2Activity;
import com.mellatec.downloaderfortiktokvideo.Activities.MainActivity;
import com.mellatec.downloaderfortiktokvideo.Activities.help;
import com.mellatec.downloaderfortiktokvideo.Activities.videoplayer;
import com.mellatec.downloaderfortiktokvideo.R;
import com.mellatec.downloaderfortiktokvideo.Utils.CommonMethods;
import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.fbBanner.BannerAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.fbNative.BigNative;
import com.mellatec.downloaderfortiktokvideo.merapaisads.gbanner.GoogleBanner;
import com.mellatec.downloaderfortiktokvideo.merapaisads.gnative.GoogleNative;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

/**
 * Acts as the click listener for the clear and search buttons wired in initView; other buttons get
 * their own anonymous listeners.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; it is cleared and refilled with full paths on
     * each completed download.
     */
    public static ArrayList<String> results = new ArrayList<>();
    /**
     * Set from the last entry of results after a download completes; this is the path handed to
     * the player.
     */
    public static String lastVideoPath;
    public final String TAG = DashboardFragment.class.getSimpleName();
    public Activity context;
    public View rootView;
    private ProgressDialog progressDialog;
    private EditText searchText;
    /**
     * Kept so onDestroy can cancel the scrape while it is still running.
     */
    private DownloadFileFromURL downloadFileFromURLTask;
    public NativeAd nativeAd;
    public InterstitialAd fbInterstitialAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView, adView1;
    private Dialog downloadingDialog;
    public UnifiedNativeAd nativeAd1;
    /**
     * Returned by PRDownloader when a download starts; reset to 0 on completion or cancel, and
     * used to resume on pause and to cancel in onDestroy.
     */
    public int downloadId;
    /**
     * Bound only when the downloading dialog is first built, so the progress listener always
     * writes into that single dialog.
     */
    public TextView progressText;
    public static boolean boll;

    /**
     * Spinner shown by facebookload; whichever ad callback ends the flow dismisses it.
     */
    ProgressDialog loading = null;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dashboard, container, false);
        // The context is assigned inside this call. It must be set before initView, which passes it
        // to the ad views.
        PRDownloader.initialize(context = getActivity());
        initView(rootView);
        System.out.println(container.toString());
        // This button runs the interstitial ad chain, and every branch of that chain ends by
        // opening Main2Activity.
        rootView.findViewById(R.id.albm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                facebookload();
            }
        });
        // Copies the text of the first clipboard item into the URL field. An empty clipboard, a
        // missing clip or a non-text item throws inside the try, and the catch leaves the field as
        // it was.
        rootView.findViewById(R.id.paste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = cm.getPrimaryClip();
                    ClipData.Item item = clip.getItemAt(0);
                    ((EditText) rootView.findViewById(R.id.post_url)).setText(item.getText().toString());
                } catch (Exception e) {

                }

            }
        });

        return rootView;
    }


    /**
     * Shows an indeterminate spinner, then loads a Facebook interstitial. If the ad loads, it is
     * shown and its dismissal opens Main2Activity. If it fails, the chain moves to googleAds when
     * live is "1", or else shows a StartApp ad and opens Main2Activity directly.
     */
    public void facebookload() {
        loading = ProgressDialog.show(context, "",
                "Loading...", true);

        fbInterstitialAd = new InterstitialAd(context, VitoriaAds.fbinter);
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (loading != null)
                    loading.dismiss();
                // Main2Activity opens on dismissal, not on display, so the user lands there only
                // after closing the ad.
                startActivity(new Intent(context, Main2Activity.class));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("sadfasdfasf", "onError: --------------" + adError.getErrorMessage());
                // Fall back to Google ads when live, otherwise to StartApp
                if (VitoriaAds.live.equals("1")) {
                    googleAds();
                } else {
                    if(loading != null)
                        loading.dismiss();
                    StartAppAd.showAd(context);
                    startActivity(new Intent(context, Main2Activity.class));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it loads, without waiting for the delayed check below.
                fbInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // load the ad
        fbInterstitialAd.loadAd();

        // Runs after loadAd is requested; the delayed task shows the ad only if it has already
        // loaded by then.
        showInterstitialWithDelay();
    }

    /**
     * The Handler binds to the calling thread's looper, here the main thread, since this is
     * reached from a click. After 100 ms it shows the ad only if it is loaded and still valid.
     */
    public final void showInterstitialWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() &&
                        !fbInterstitialAd.isAdInvalidated()) {
                    fbInterstitialAd.show();
                }
            }
        }, 100);
    }


    /**
     * Second step of the ad chain. A successful load dismisses the spinner and shows the ad, and
     * closing it opens Main2Activity. A failed load shows a StartApp ad and opens Main2Activity,
     * so both endings reach the same screen.
     */
    void googleAds() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(VitoriaAds.ginter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (loading != null) {
                    loading.dismiss();
                }
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (loading != null) {
                    loading.dismiss();
                }
                StartAppAd.showAd(context);
                startActivity(new Intent(context, Main2Activity.class));
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                startActivity(new Intent(context, Main2Activity.class));
            }
        });
    }

    /**
     * Wires the help button, routes the clear and search buttons to onClick, ties the clear
     * button's visibility to the text, and sets the font. It then builds native and banner ad
     * views chosen by VitoriaAds.adslink. The ad part reads rootView rather than the parameter, so
     * rootView must already be assigned, as onCreateView does.
     */
    private void initView(View view) {
        view.findViewById(R.id.hl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), help.class));
            }
        });
        final Button clearbutton = view.findViewById(R.id.calc_clear_txt_Prise);
        view.findViewById(R.id.search_image).setOnClickListener(this);
        clearbutton.setOnClickListener(this);
        searchText = view.findViewById(R.id.post_url);
        searchText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The clear button shows only while the field holds at least one character, and hides
            // again when it is emptied.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearbutton.setVisibility(View.VISIBLE);
                } else {
                    clearbutton.setVisibility(View.GONE);
                }
            }
        });
        // Loaded outside the try below, so a missing font asset throws from view creation instead
        // of being logged.
        Typeface myType = Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_light.ttf");
        searchText.setTypeface(myType);
        // Any failure while building the ad views is only logged, leaving the link field and
        // buttons usable.
        try {
            // "1": Google ads, "2": Facebook ads, "3": alternate between both
            if (VitoriaAds.adslink.equals("1")) {
                FrameLayout fl_add = rootView.findViewById(R.id.fl_adplaceholder);
                RelativeLayout startAppMrec = rootView.findViewById(R.id.startAppMrec);
                FrameLayout container = rootView.findViewById(R.id.ad_view_container);
                RelativeLayout startAppCover = rootView.findViewById(R.id.startAppCover);
                new GoogleNative(context, fl_add, startAppMrec);
                new GoogleBanner(context, container, startAppCover);
            }

            if (VitoriaAds.adslink.equals("2")) {
                NativeAdLayout fl_add = rootView.findViewById(R.id.native_ad_container);
                RelativeLayout startAppMrec = rootView.findViewById(R.id.startAppMrec);
                LinearLayout container = rootView.findViewById(R.id.banner_container);
                RelativeLayout startAppCover = rootView.findViewById(R.id.startAppCover);
                new BigNative(context, fl_add, startAppMrec);
                new BannerAds(context, container, startAppCover);
            }
            if (VitoriaAds.adslink.equals("3")) {
                // fbngindicator is static and flips on each view creation, so successive screens
                // alternate. For example, true gives Facebook ads and sets it to false; the next
                // creation gives Google ads and sets it back to true.
                if (VitoriaAds.fbngindicator) {
                    NativeAdLayout fl_add = rootView.findViewById(R.id.native_ad_container);
                    RelativeLayout startAppMrec = rootView.findViewById(R.id.startAppMrec);
                    LinearLayout container = rootView.findViewById(R.id.banner_container);
                    RelativeLayout startAppCover = rootView.findViewById(R.id.startAppCover);
                    new BigNative(context, fl_add, startAppMrec);
                    new BannerAds(context, container, startAppCover);
                    VitoriaAds.fbngindicator = false;
                } else {

                    FrameLayout fl_add = rootView.findViewById(R.id.fl_adplaceholder);
                    RelativeLayout startAppMrec = rootView.findViewById(R.id.startAppMrec);
                    FrameLayout container = rootView.findViewById(R.id.ad_view_container);
                    RelativeLayout startAppCover = rootView.findViewById(R.id.startAppCover);
                    new GoogleNative(context, fl_add, startAppMrec);
                    new GoogleBanner(context, container, startAppCover);
                    VitoriaAds.fbngindicator = true;
                }
            }

        } catch (Exception e) {
            Log.e("MainActivity", "Dashboard: " + e.getLocalizedMessage());
        }

    }


    /**
     * The keyboard is hidden and the click animation plays for every click. Both actions then need
     * a network, so without one even clearing the field only shows the snackbar.
     */
    public void onClick(View view) {
        hideKeyboard(context);
        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.imageclick));
        if (CommonMethods.isNetworkAvailable(context)) {
            switch (view.getId()) {
                case R.id.calc_clear_txt_Prise:
                    searchText.getText().clear();
                    break;
                case R.id.search_image:
                    scrapDataFromURL();
                    break;

            }
        } else {
            simpleSnackBar(view, "No internet connection !!");
        }
    }


    private void scrapDataFromURL() {
        if (!searchText.getText().toString().isEmpty()) {
            String Murl = searchText.getText().toString();
            if (Murl.toLowerCase().contains("tiktok") || Murl.toLowerCase().contains("musical.ly")) {

                    LinkExtractor linkExtractor = LinkExtractor.builder()
                            .linkTypes(EnumSet.of(LinkType.URL, LinkType.WWW, LinkType.EMAIL))
                            .build();
                    Iterable<LinkSpan> links = linkExtractor.extractLinks(searchText.getText().toString());
                    // The keyword check and the link extraction are separate steps. The first span
                    // of any of the three link types is taken, whether or not that span holds the
                    // keyword.
                    if (!links.iterator().hasNext()) {
                        simpleSnackBar(searchText, "Please enter a valid URL...");
                        return;
                    }
                    LinkSpan linkSpan = links.iterator().next();

                    int beginIndex = linkSpan.getBeginIndex();
                    int endIndex = linkSpan.getEndIndex();
                    // Murl still holds the whole field text at this point, so the span indices,
                    // which were computed on that same text, line up with it.
                    Murl = Murl.substring(beginIndex, endIndex);
                    downloadFileFromURLTask = new DownloadFileFromURL(Murl);
                    downloadFileFromURLTask.execute();

                System.out.println("Final urlllllllllllllllll::::" + Murl);
            } else {
                simpleSnackBar(searchText, "Please enter a valid URL...");
            }
        } else {
            simpleSnackBar(searchText, "Please enter a URL to download...");
        }
    }


    /**
     * view.findViewById(view.getId()) returns the view itself or a descendant with the same id,
     * and Snackbar climbs from there to a suitable parent.
     */
    public void simpleSnackBar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view.findViewById(view.getId()), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(-328966);
        snackbar.show();
    }

    /**
     * Releases the Google native ad, cancels a running scrape, and cancels the download. It also
     * dismisses both dialogs before super.onDestroy, so no dialog outlives the fragment.
     */
    public void onDestroy() {
        if (nativeAd1 != null) {
            nativeAd1.destroy();
        }
        if (downloadFileFromURLTask != null && downloadFileFromURLTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadFileFromURLTask.cancel(true);
        }
        // The same holds for a running download: cancelled, it no longer opens the player.
        PRDownloader.cancel(downloadId);
        dismissDialog();
        dismissDownloadingDialog();
        super.onDestroy();
    }

    /**
     * Built once and then reused. It cannot be cancelled by the user, so it stays up until
     * dismissDialog runs from onPostExecute or onDestroy.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStylee);
            progressDialog.setMessage("Getting Url....");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * When nothing has focus, a new unattached View is used, so the call always has a view to take
     * a window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }

        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }


    /**
     * Built lazily once with a transparent, untitled window and a layout that holds the progress
     * text. Because it cannot be cancelled, it closes only on completion, on error or in
     * onDestroy.
     */
    private void showDownloadingDialog() {
        if (downloadingDialog == null) {
            downloadingDialog = new Dialog(context);
            downloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            downloadingDialog.setContentView(R.layout.download_via_url);
            downloadingDialog.setCancelable(false);
            progressText = downloadingDialog.findViewById(R.id.progress);
        }
        downloadingDialog.show();
    }

    public void dismissDownloadingDialog() {
        if (downloadingDialog != null && downloadingDialog.isShowing()) {
            downloadingDialog.dismiss();
        }
    }

    /**
     * Creates the download folder if needed and names the file after the current milliseconds, for
     * example 1234567890123.mp4, so each download gets a new name. It then starts PRDownloader
     * with listeners for start, pause, cancel, progress, completion and error, and stores the
     * returned id.
     */
    public void downloadMedia(String url) {
        showDownloadingDialog();
        File file1 = new File(CommonMethods.pathName1);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        final String name = System.currentTimeMillis() + ".mp4";
        downloadId = PRDownloader.download(url, CommonMethods.pathName1, name)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // Moves the host activity's static pager to its first page when the
                        // download starts or resumes.
                        MainActivity.pager.setCurrentItem(0);
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        // A pause is answered at once with a resume, plus a toast.
                        PRDownloader.resume(downloadId);
                        Toast.makeText(context, "Download Paused", Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        downloadId = 0;
                        MainActivity.pager.setCurrentItem(0);
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(com.downloader.Progress progress) {
                        // Uses long arithmetic before dividing. For example, 2,500,000 of
                        // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25, shown as "25%".
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        progressText.setText(progressPercent + "%");
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        downloadId = 0;
                        dismissDownloadingDialog();
                        // Rebuilt from everything in the folder, not just this download, so
                        // earlier files are listed too. Paths are joined by plain concatenation,
                        // as in onError, which needs pathName1 to end with a separator.
                        results.clear();
                        File file1 = new File(CommonMethods.pathName1);
                        File[] files1 = file1.listFiles();
                        if (files1 != null) {
                            // listFiles() has no set order; sorted, the newest name comes last.
                            Arrays.sort(files1);
                            for (File file : files1) {
                                if (file.isFile()) {
                                    results.add(CommonMethods.pathName1 + file.getName());
                                }
                            }
                        }
                        // Play the newest file in the download folder
                        if (results.size() != 0) {
                            lastVideoPath = results.get(results.size() - 1);
                            Intent intent = new Intent(getActivity(), videoplayer.class);
                            intent.putExtra("url", lastVideoPath);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        dismissDownloadingDialog();
                        Toast.makeText(context, "Download Failed", Toast.LENGTH_LONG).show();
                        // Rebuilds the path from the same folder and name used to start the
                        // download, so only this download's partial file is removed.
                        File file = new File(CommonMethods.pathName1 + name);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
        // Queried right after start, so it reflects the state just after the request was made.
        com.downloader.Status status = PRDownloader.getStatus(downloadId);
        System.out.println("Status of download is ::" + status);
    }

    /**
     * onPreExecute shows the progress dialog on the main thread, and doInBackground does the
     * network fetch off it. onPostExecute, back on the main thread, dismisses the dialog and
     * either calls downloadMedia or shows a snackbar. The address comes through the constructor,
     * which is why execute() is called with no arguments.
     */
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String URL;

        public DownloadFileFromURL(String URL) {
            this.URL = URL;
        }

        public void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        // Scrapes the page for the video address that follows "play_addr"
        public final String doInBackground(String... params) {
            try {
                String userAgent = "Mozilla/5.0 (Linux; U; Android 4.1.1; en-us; Samsung Galaxy S2 - 4.1.1 - API 16 - 480x800 Build/JRO03S) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
                // Fetches the page with a fixed mobile user agent; network failures raise
                // IOException, which the catch below turns into null.
                Document document = Jsoup.connect(this.URL).userAgent(userAgent).get();
                System.out.println("Document " + document.toString());
                // Every piece after the first begins just after an occurrence of the marker. The
                // loop keeps the first piece that names the api2 host, and null here means no such
                // piece exists.
                String[] getVideoURL = document.toString().split("play_addr");
                System.out.println("getVideoURL " + getVideoURL.length);
                String list = null;
                for (int i = 0; i < getVideoURL.length; i++) {
                    System.out.println("aaaaaaaaaaaaa");
                    if (getVideoURL[i].contains("api2.musical.ly")) {
                        list = getVideoURL[i];
                        break;
                    }
                }
                System.out.println("list=" + list);
                if (list == null) {
                    return null;
                }
                String tiktok_m0 = list.split("api2.musical.ly")[1];
                String tiktok_m1 = tiktok_m0.split("tiktok_m")[0];
                String final_resultDemo = "http://api2.musical.ly" + tiktok_m1 + "tiktok_m";
                String final_result = final_resultDemo.replaceAll("\\\\", "").replace("u0026", "&").split("\"]")[0];
                System.out.println(" final_result::" + final_result);
                return final_result;

            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("Do not cross size of array sir." + e);
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
                System.out.println("IOException in Scraping Data::" + e2.toString());
                return null;
            } catch (Exception e3) {
                System.out.println("Exception " + e3);
                return null;
            }
        }

        /**
         * Runs on the main thread once the scrape ends. A found address is trimmed and given a
         * trailing "/", as in `...tiktok_m/`, before the download starts; null from any failure
         * path shows the snackbar instead.
         */
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            System.out.println("FINAL URL " + str);
            dismissDialog();
            if (str != null) {
                downloadMedia(str.trim() + "/");
            } else {
                simpleSnackBar(rootView, "Couldn't load, weak network or invalid URL !!");
            }
        }
    }
}
