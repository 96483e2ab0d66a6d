/*
 * Shows a static "How To Use" screen. onCreate inflates the layout and starts loading an
 * interstitial and a banner ad. It then fills four heading/body text pairs and one more
 * heading/body pair from string resources, and sets a bundled bold font on the read_file view and
 * the title. Both the on-screen back image and the system Back key lead to MainActivity: if the
 * interstitial has finished loading, it is shown first and MainActivity opens when it closes.
 */
package com.telderio.musiccallertune;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class read_file extends Activity {
    AdView adView;
    InterstitialAd interstitialAd;
    TextView read_file1;
    ImageView back;
    TextView textView;
    /**
     * The rfN views receive heading strings and the tvN views the matching body strings, paired by
     * the same digit.
     */
    TextView rf1,rf2,rf3,rf4;
    TextView tv1,tv2,tv3,tv4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_file);
        // The interstitial is created before any view lookup, so interstitialAd is non-null by the
        // time the back listener or onBackPressed reads it; the ad keeps loading in the
        // background.
        loadInterstitial();
        loadBanner();
        TextView readFileView = findViewById(R.id.read_file);
        read_file1= findViewById(R.id.read_file1);
        back= findViewById(R.id.back);
        textView = findViewById(R.id.text);

        rf1= findViewById(R.id.rf1);
        tv1= findViewById(R.id.tv1);
        rf2= findViewById(R.id.rf2);
        tv2= findViewById(R.id.tv2);
        rf3= findViewById(R.id.rf3);
        tv3= findViewById(R.id.tv3);
        rf4= findViewById(R.id.rf4);
        tv4= findViewById(R.id.tv4);
        // popLayout reads back, so it must run after the findViewById calls above.
        popLayout();

        Typeface typeface=Typeface.createFromAsset(getAssets(),"Comfortaa-Bold.ttf");
        readFileView.setTextSize(16);
        readFileView.setTypeface(typeface);

        String s= getString(R.string.s);
        rf2.setText(s);
        String l2= getString(R.string.l2);
        tv2.setText(l2);
        String t= getString(R.string.t);
        rf3.setText(t);
        String l3= getString(R.string.l3);
        tv3.setText(l3);
        String fo= getString(R.string.fo);
        rf4.setText(fo);
        String l4= getString(R.string.l4);
        tv4.setText(l4);

        readFileView.setText(getString(R.string.fi));
        String l5= getString(R.string.l5);
        read_file1.setText(l5);

        String f= getString(R.string.f);
        rf1.setText(f);
        String l1= getString(R.string.l1);
        tv1.setText(l1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad is still loading, show() is skipped and navigation happens at once
                // instead of waiting.
                if (interstitialAd.isLoaded()){
                    // The listener is set again on each tap, so the latest one opens MainActivity
                    // when the ad is dismissed.
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            Intent intent =new Intent(read_file.this,MainActivity.class);
                            startActivity(intent);
                        }
                    });
                    interstitialAd.show();
                }
                else {
                    Intent intent =new Intent(read_file.this,MainActivity.class);
                    startActivity(intent);
                }
            }
        });
        Typeface comfobold=Typeface.createFromAsset(getAssets(),"Comfortaa-Bold.ttf");
        textView.setText("How To Use");
        textView.setTypeface(comfobold);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, so the activity finishes before the ad or MainActivity
        // is started.
        super.onBackPressed();
        if (interstitialAd.isLoaded()){
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    Intent intent =new Intent(read_file.this,MainActivity.class);
                    startActivity(intent);
                }
            });
            interstitialAd.show();
        }
        else {
            startActivity(new Intent(this,MainActivity.class));
        }

    }

    public void popLayout() {
        // Sizes back as 90x90 on a 1080x1920 reference screen, scaled per axis: on 720x1280 it
        // becomes 90*720/1080=60 by 90*1280/1920=60 pixels. Multiplying before dividing leaves
        // integer truncation to the last step.
        int j=90;
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(j * getResources().getDisplayMetrics().widthPixels /1080,j * getResources().getDisplayMetrics().heightPixels / 1920);
        back.setLayoutParams(relativeParams1);

    }

    private void loadBanner() {
        adView = findViewById(R.id.adView);
        // The request is built by ConsentSDK rather than by an AdRequest.Builder in this class.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }
    private void loadInterstitial() {
        interstitialAd=new InterstitialAd(this);
        // The unit id comes from the fullscreen_id string resource, the same one starting_page
        // uses.
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        AdRequest adRequest=ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }
}
