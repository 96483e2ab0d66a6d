/*
 * Serves as the launch screen. onCreate asks for storage and phone-state permissions on Android
 * 6.0+, checks Wi-Fi and mobile connectivity to pick the background or show a toast, and decides
 * whether to run the ad consent check before goToMain loads the interstitial and banner. An
 * "isDone" flag in the "consentpreff" preferences records a finished consent check across
 * launches. The Start, privacy, more-apps, share and rate images are wired to intents, and
 * popLayout resizes them against a 1080x1920 reference screen.
 */
package com.telderio.musiccallertune;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class starting_page extends Activity {
    /**
     * Requested together at startup; checkPermission sums the check results over this array.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    public static int MY_REQUEST_CODE = 14;
    AdView adView;
    InterstitialAd interstitialAd;
    ImageView start;
    ImageView policy;
    ImageView more;
    ImageView rate;
    ImageView share;
    private ConsentSDK consentSDK;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting_page);

        // The request runs asynchronously, so onCreate goes on without waiting for the user's
        // answer.
        turnPermiss();
        LinearLayout rrr = findViewById(R.id.rrr);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mob = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without a mobile radio (or Wi-Fi) has no NetworkInfo for it; the other one
        // still decides.
        if (wifi!=null | mob!=null) {
            // The non-short-circuit | evaluates both sides, and each side guards its own null, so
            // one connected network is enough.
            if ((wifi!=null && wifi.isConnected()) | (mob!=null && mob.isConnected())){
                 // hidebg replaces the background only when a network is connected; otherwise the
                 // layout's own background stays.
                 rrr.setBackground(getResources().getDrawable(R.drawable.hidebg));
            } else {
              Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        } else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        // consentSDK must be built before checkConsent is called below.
        initConsentSDK(this);
        // A stored flag skips consent. Without a network, or outside the EEA, ads load directly.
        // Only EEA users with a network get the consent check, and there goToMain waits for its
        // callback.
        if (!isConsentDone()) {
            if (isNetworkAvailable()) {
                if (ConsentSDK.isUserLocationWithinEea(this)) {
                    consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                        @Override
                        public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                            // The flag is written only on this path, so users who are offline or
                            // outside the EEA go through these checks again on every launch.
                            setPref();
                            // The builder's static dialog is dismissed before the ads start
                            // loading.
                            ConsentSDK.Builder.dialog.dismiss();
                            goToMain();
                        }
                    });
                } else {
                    goToMain();
                }
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }
        start = findViewById(R.id.start);
        policy = findViewById(R.id.privacy);
        more = findViewById(R.id.more);
        rate = findViewById(R.id.rate);
        share = findViewById(R.id.share);
        popLayout();
        // interstitialAd is assigned only in goToMain(); until then Start opens Login at once.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd != null && interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            Intent intent =new Intent(starting_page.this,Login.class);
                            startActivity(intent);
                        }
                    });
                    interstitialAd.show();
                }
                else {
                    Intent intent =new Intent(starting_page.this,Login.class);
                    startActivity(intent);
                }
            }
        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(starting_page.this,pri_policy.class);
                startActivity(intent);
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the more_app string as a URI in whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.more_app))));

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The share text embeds a Play Store link built from this app's package name.
                String sAux="See "+getString(R.string.app_name)+" from - https://play.google.com/store/apps/details?id="+getPackageName();
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i,"Share Application"));

            }
        });
        rate.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){
                // The market: scheme is handled by an installed store app, and 132 is the request
                // code sent with the intent.
                Uri uri = Uri.parse("market://details?id="+getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                startActivityForResult(goToMarket,132);

            }
        });

    }

    public void popLayout() {
        // The four small icons share one params object sized 199x194 on the reference screen; on
        // 720x1280 that is 199*720/1080=132 by 194*1280/1920=129 pixels.
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(199 * getResources().getDisplayMetrics().widthPixels /1080,194 * getResources().getDisplayMetrics().heightPixels / 1920);
        policy.setLayoutParams(relativeParams1);
        share.setLayoutParams(relativeParams1);
        rate.setLayoutParams(relativeParams1);
        more.setLayoutParams(relativeParams1);

        // Start gets its own larger params, 682x213 on the reference screen, for example 454x142
        // on 720x1280.
        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(682 * getResources().getDisplayMetrics().widthPixels /1080,213 * getResources().getDisplayMetrics().heightPixels / 1920);
        start.setLayoutParams(relativeParams2);
    }
    private void loadInterstitial() {

        // This assignment is what makes interstitialAd non-null for the Start listener.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        AdRequest adRequest=ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }
    public void turnPermiss(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A non-zero sum means at least one permission is missing, so the whole array is
            // requested again, including any already granted.
            if (checkPermission(PERMISSIONS, this) != 0) {
                requestPermissions(PERMISSIONS, 1);
            }
        }
    }
    public void onRequestPermissionsResult( int requestCode, String  permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==1){
            for (int grantResult:grantResults){
            }
        }
        if (requestCode == MY_REQUEST_CODE) {
            int result = grantResults[0];
        }
    }
    /**
     * ContextCompat returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). The sum is therefore
     * 0 only when every permission is granted, and otherwise equals minus the number denied. An
     * empty array returns 0.
     */
    public static int checkPermission(final String[] perms, Context context) {
        int permissionCheck = 0;

        for (String perm : perms) {
            permissionCheck += ContextCompat.checkSelfPermission(context, perm);
        }
        return permissionCheck;
    }

    private void initConsentSDK(Context context) {
        // Any exception from building is caught and dropped, leaving consentSDK without a value.
        try {
            // Create consent instance
            consentSDK = new ConsentSDK.Builder(this)
                    .addCustomLogTag("CUSTOM_TAG") // Add custom tag
                    .addPrivacyPolicy(getString(R.string.privacy_link)) // Add your privacy policy url
                    .addPublisherId(getString(R.string.publisher_id)) // Add your admob publisher id
                    .build();
        }
        catch (Exception e){
        }

    }
    /**
     * Loads both ads; on the EEA path this runs only from the consent callback, so ads are
     * requested after the consent check returns.
     */
    private void goToMain() {

        loadInterstitial();

        loadBanner();

    }
    void setPref(){
        SharedPreferences.Editor pref=getSharedPreferences("consentpreff",MODE_PRIVATE).edit();
        pref.putBoolean("isDone",true);
        pref.apply();
    }
    /**
     * Returns false when the preference has never been written, as on a first launch.
     */
    boolean isConsentDone(){
        SharedPreferences pref=getSharedPreferences("consentpreff",MODE_PRIVATE);
        return pref.getBoolean("isDone",false);
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager cManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
        // Unlike the per-type checks in onCreate, this looks at whichever network is active; null
        // means none is.
        return nInfo != null && nInfo.isConnected();
    }


    private void loadBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

}
