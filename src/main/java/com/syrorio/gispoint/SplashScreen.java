/*
 * Launch screen that plays fade-in animations, starts loading two interstitial ads, checks six
 * runtime permissions and then opens MainActivity. If all six are granted goOn runs at once;
 * otherwise the request started in onCreate is answered in onRequestPermissionsResult, which calls
 * goOn whatever the user chose. goOn waits SPLASH_TIME_OUT before starting MainActivity, finishing
 * this screen and showing the first ad if it has loaded. A static helper reports whether an
 * installer package is recorded for the app.
 */
package com.syrorio.gispoint;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity {

    public TextView load;
    /**
     * 3000 ms, used both for the first ad's reload and for the goOn delay.
     */
    private static int SPLASH_TIME_OUT = 3000;
    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAd1;
    /**
     * Kept as a field so onDestroy can cancel its pending reload; the handler used for the first
     * ad's reload isn't kept.
     */
    Handler adHandler = new Handler();
    int fineLocationPermission;
    int storagePermission;
    int internetPermission;
    int phoneStatePermission;
    int coarseLocationPermission;
    int bluetoothPermission;
    boolean isStore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");//Splash Screen

        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/1111111111");//Maps Screen Exit

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd1.loadAd(new AdRequest.Builder().build());

        // The first ad is loaded again after 3000 ms; this post isn't cancelled in onDestroy.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }, SPLASH_TIME_OUT);

        // The second interstitial is reloaded after 150000 ms, 2.5 minutes, unless this screen is
        // destroyed first.
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd1.loadAd(new AdRequest.Builder().build());
            }
        }, 150000);

        load = (TextView) findViewById(R.id.loading01);

        Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        ImageView worldImage = (ImageView) findViewById(R.id.imageView7);
        // start the animation
        worldImage.startAnimation(animFadein);

        //Text Views
        TextView ac1 = (TextView) findViewById(R.id.ac1);
        TextView ac2 = (TextView) findViewById(R.id.ac2);
        TextView ac3 = (TextView) findViewById(R.id.ac3);
        TextView ac4 = (TextView) findViewById(R.id.ac4);
        TextView ac5 = (TextView) findViewById(R.id.ac5);
        TextView ac6 = (TextView) findViewById(R.id.ac6);
        TextView ac7 = (TextView) findViewById(R.id.ac7);
        TextView ac8 = (TextView) findViewById(R.id.ac8);

        //Animations
        Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in1);
        Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in2);
        Animation anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in3);
        Animation anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in4);
        Animation anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in5);
        Animation anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in6);
        Animation anim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in7);
        Animation anim8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in8);

        ac1.startAnimation(anim1);
        ac2.startAnimation(anim2);
        ac3.startAnimation(anim3);
        ac4.startAnimation(anim4);
        ac5.startAnimation(anim5);
        ac6.startAnimation(anim6);
        ac7.startAnimation(anim7);
        ac8.startAnimation(anim8);

        // Below API 23 the permission fields stay 0, so the check further down starts the app
        if (Build.VERSION.SDK_INT > 22) {
            fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            internetPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
            phoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            bluetoothPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
            // Request code 0, which onRequestPermissionsResult doesn't check.
            int APP_PERMISSIONS = 0;
            // A single denied permission is enough to request all six again.
            if (fineLocationPermission == PackageManager.PERMISSION_DENIED || storagePermission == PackageManager.PERMISSION_DENIED || internetPermission == PackageManager.PERMISSION_DENIED || phoneStatePermission == PackageManager.PERMISSION_DENIED || coarseLocationPermission == PackageManager.PERMISSION_DENIED || bluetoothPermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH}, APP_PERMISSIONS);
            }

        }
        // Reached on every version; with all six at 0 (PERMISSION_GRANTED) the app continues
        // without a prompt.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED && internetPermission == PackageManager.PERMISSION_GRANTED && phoneStatePermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED && bluetoothPermission == PackageManager.PERMISSION_GRANTED) {
            goOn();
        } else {
            Toast.makeText(this, getString(R.string.restarting_app), Toast.LENGTH_SHORT).show();
            try {
                // Blocks the calling thread for 2000 ms after the toast.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Called regardless of requestCode and grantResults, so a denial still opens MainActivity
        // after the delay.
        goOn();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback posted to adHandler, which cancels the 150000 ms
        // reload.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goOn() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(i);
                finish();
                // The ad is shown after MainActivity has been started and this screen finished; if
                // it isn't loaded, only a debug line is logged.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, SPLASH_TIME_OUT);

    }

    //Check whether the application was installed through a store
    public static boolean isStoreVersion(Context context) {
        // Stays false when the installer name is null or empty, or when any Throwable is raised
        // while looking it up.
        boolean result = false;

        try {
            final String installer = context.getPackageManager()
                    .getInstallerPackageName(context.getPackageName());
            if (!TextUtils.isEmpty(installer)) {
                result = true;
            }
        } catch (Throwable e) {
        }

        return result;
    }

}
