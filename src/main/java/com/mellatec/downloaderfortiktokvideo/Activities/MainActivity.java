/*
 * Hosts a ViewPager with a single DashboardFragment page and makes sure
 * CommonMethods.createDirectory runs once storage access is settled. The directory is created
 * directly if permission is already held or not needed. Otherwise it is created after the
 * permission dialog returns, whatever the user answered. The pager is stored in a static field,
 * and Back opens SplashScreen.
 */
package com.mellatec.downloaderfortiktokvideo.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.mellatec.downloaderfortiktokvideo.Adapters.ViewPagerAdapter;
import com.mellatec.downloaderfortiktokvideo.Fragments.DashboardFragment;
import com.mellatec.downloaderfortiktokvideo.R;
import com.mellatec.downloaderfortiktokvideo.Utils.CommonMethods;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so other code can reach the pager. It always holds the pager of the most recently
     * created instance.
     */
    public static ViewPager pager;
    public static boolean exbool;
    AlertDialog alertDialog;
    private Dialog dialog;
    private SharedPreferences.Editor editor;
    private Boolean exit = Boolean.FALSE;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.editor = getSharedPreferences("musically", MODE_PRIVATE).edit();
        // Permission is requested only when read access is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            askPermission_gallery();
        } else {
            System.out.println(" Yahan nahi aaraha hai");
        }


        pager = findViewById(R.id.mainPager);
        // The adapter is attached before the listener is registered.
        setupViewPager(pager);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, so the options menu is rebuilt many times while a
                // swipe is under way.
                MainActivity.this.invalidateOptionsMenu();
                View focusedView = MainActivity.this.getCurrentFocus();
                // The keyboard is hidden whenever the first visible page is not the first one.
                if (position != 0) {
                    ((InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }

            public void onPageSelected(int i) {
            }

            public void onPageScrollStateChanged(int i) {
            }
        });





    }

    public void askPermission_gallery() {
        // Below Marshmallow, storage permissions are granted at install time, so the directory is
        // created at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            CommonMethods.createDirectory();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            CommonMethods.createDirectory();
        } else {
            // Asks for both permissions together. The answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
    }

    private void setupViewPager(ViewPager viewpager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The adapter holds exactly one page, titled "Download".
        adapter.addFrag(new DashboardFragment(), "Download");

        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
    }

    /**
     * super is not called, so this activity is not finished. SplashScreen is started on top of it
     * instead.
     */
    public void onBackPressed() {
        Intent i = new Intent(MainActivity.this, SplashScreen.class);
        startActivity(i);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The directory is created whatever the request code or grant results are, including when
        // the user denied access.
        CommonMethods.createDirectory();
    }

}
