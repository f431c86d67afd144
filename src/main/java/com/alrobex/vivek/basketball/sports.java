/*
 * Lists sports leagues as buttons, and each button opens sportsmatch on a fixed search page. The
 * screen also carries a banner ad and an interstitial ad, and their unit ids are read from
 * database nodes. onCreate starts both database listeners and wires the buttons. The banner
 * listener adds an ad view when its value arrives, and the interstitial listener loads an ad into
 * mInterstitialAd. adxint shows that ad on button clicks and on Back, and closing it refetches the
 * unit id to load the next ad. Listener references are kept in fields so onDestroy can detach
 * them, and the options menu offers rating and sharing the app.
 */
package com.alrobex.vivek.basketball;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class sports extends AppCompatActivity {
    /**
     * Key under which each button passes its page URL; sportsmatch reads the extra with this same
     * constant, so both sides must keep using it.
     */
    public static final String EXTRA_MESSAGE="";
    private Button olympique ;
    private Button bundesliga; private Button ileague; private Button ligue1;
    private Button start;
    /**
     * Holds the loaded interstitial, or null when none is loaded or the last one has already been
     * shown; adxint shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    private ADManager2 adManager;
    private AdView adView;
    /**
     * Last interstitial unit id read from the database, passed straight to the ad load.
     */
    private String intUnit;
    RelativeLayout banner;
    /**
     * Last banner unit id read from the database.
     */
    String data;
    /**
     * Each reference is kept with its listener so the pair can be detached later, in onDestroy or
     * before fireInt registers again.
     */
    private Firebase intRef, banRef;
    private ValueEventListener intListener, banListener;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports);
        setTitle("Basketball Live Scores");

        // The banner container is found before the banner listener is registered, because that
        // listener's callback adds the ad view to it.
        banner=findViewById(R.id.adView2);
        String url="https://sample-rtdb.example/blssportban";
        firebanAds(url);

        String get_ur="https://sample-rtdb.example/blssportandbackint";
        // Until the load started by this listener's first value completes, adxint finds
        // mInterstitialAd null and only logs, so the first clicks may show no ad.
        fireInt(get_ur);

        olympique =findViewById(R.id.olympique);
        // Every league button follows the same steps: put its search URL under EXTRA_MESSAGE, open
        // sportsmatch, finish this screen so it is not left on the back stack, then call adxint to
        // show an interstitial if one is loaded.
        olympique.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=olympique+lyonnais&oq=olympique+lyonna&aqs=chrome.0.0j69i57j0l2.77132j1j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=t;/m/03w7kx;2;/m/044hxl;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();


            }
        });

        ileague =findViewById(R.id.ileague);
        ileague.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=i+league&oq=i+league&aqs=chrome..69i57j0l3.14231j0j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=lg;/g/11gj19_h7w;2;/m/02w1w1m;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();
            }
        });

        ligue1 =findViewById(R.id.ligue1);
        ligue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=ligue+1&oq=ligue&aqs=chrome.1.69i57j0l3.6186j0j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=lg;/g/11f57gv7kc;2;/m/044hxl;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();
            }
        });
        bundesliga =findViewById(R.id.bundesliga);
        bundesliga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=bundesliga&oq=bundesliga&aqs=chrome..69i57j0l3.16049j1j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=lg;/g/11f3znwcpd;2;/m/037169;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();
            }
        });
        Button premier=findViewById(R.id.premier);
        premier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=premier+league&oq=premier&aqs=chrome.1.69i57j0l3.4959j1j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=lg;/g/11f60x_ln9;2;/m/02_tc;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();
            }
        });
        Button laliga=findViewById(R.id.laliga);
        laliga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=laliga&oq=laliga&aqs=chrome..69i57j0l3.6096j0j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=lg;/g/11f57gslw8;2;/m/09gqx;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();

            }
        });
        Button champions=findViewById(R.id.champions);
        champions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=champions+league&oq=chempi&aqs=chrome.2.69i57j0l3.3672j0j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=lg;/g/11c743v3x1;2;/m/0c1q0;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();

            }
        });
        Button seriea=findViewById(R.id.seriea);
        seriea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=seriea&oq=seriea&aqs=chrome..69i57j0l3.6658j1j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=lg;/g/11hcj0_srn;2;/m/03zv9;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();
            }
        });
        Button cricket=findViewById(R.id.cricket);
        cricket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.co.in/search?q=international+cricket+council&oq=INTERNATIONAL+CRICKET&aqs=chrome.0.0j69i57j69i61l3j0.9719j1j4&sourceid=chrome&ie=UTF-8#sie=lg;/g/11ggr_x7ct;5;/m/021q23;mt;fp;1";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();
            }
        });
        Button isl=findViewById(R.id.isl);
        isl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zintent= new Intent(sports.this,sportsmatch.class);
                final String url="https://www.google.com/search?q=isl&oq=isl&aqs=chrome..69i57j0l3.1202j0j9&client=ms-android-xiaomi&sourceid=chrome-mobile&ie=UTF-8#sie=lg;/g/11ggs8nw74;2;/m/0ynr_sq;mt;fp;1;;";
                zintent.putExtra(EXTRA_MESSAGE,url);
                startActivity(zintent);

                finish();
                adxint();
            }
        });









    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the rate and share items that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.super_menu2, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu2_rate:
                final String rateString=getPackageName();
                try{
                    // The market scheme opens the store app directly; when no app handles it,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing over the web instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));

                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                break;
            case R.id.menu2_shareapp:
                shareapp();
                break;
        }
        // Both handled items still fall through to the superclass, whose result is returned; any
        // other item reaches only the superclass.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens the system share chooser with a plain-text message made of a promo line, a newline,
     * and then the store link for this app's package name.
     */
    private void shareapp(){
        Intent sharingIntent=new Intent(Intent.ACTION_SEND);
        String ShareSub="APP NAME/TITLE";
        String ShareBody;
        final String appPackageName=getApplicationContext().getPackageName();
        try
        { ShareBody="https://play.google.com/store/apps/details?id=" + appPackageName;

        } catch (android.content.ActivityNotFoundException anfe) {
            ShareBody="https://play.google.com/store/apps/details?id=" + appPackageName;
        }


        ShareBody = "Hey! Download App Free and Win Amazing Cash Prizes." + "\n" + ShareBody;
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,ShareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT,ShareBody);
        // Wrapping the intent in createChooser makes the system ask for a target app on every
        // share.
        startActivity(Intent.createChooser(sharingIntent,"Share Using"));
    }
    @Override
    public void onBackPressed() {
        // Back does not return through the stack; it starts MainActivity fresh, finishes this
        // screen, then tries to show an interstitial.
        Intent resultBackIntent = new Intent(this, MainActivity.class);
        startActivity(resultBackIntent);
        finish();
        adxint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database listeners hold this screen, so they end with it.
        intRef.removeEventListener(intListener);
        banRef.removeEventListener(banListener);
    }

    /**
     * Points the interstitial listener at the given database node. A value listener is called with
     * the current value once attached and again on each change, so every call to fireInt leads to
     * an ad load.
     */
    public void fireInt(String url){
        // The legacy Firebase client needs an Android context set before any Firebase reference is
        // created.
        Firebase.setAndroidContext(this);
        Firebase myfirebaseint=new Firebase(url);
        // A listener from an earlier call is removed, so each change starts a single load.
        if (intListener != null) {
            intRef.removeEventListener(intListener);
        }
        intRef = myfirebaseint;
        // The interstitial ad unit id is read from the database
        intListener = myfirebaseint.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshotint) {
                // The node is read as a single string; if the node is absent this gives null, and
                // that null is passed on as the unit id.
                intUnit=snapshotint.getValue(String.class);
                fireintAds2(intUnit);
            }

            // Read failures are ignored: no new ad is loaded and mInterstitialAd keeps whatever it
            // held.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });



    }
    /**
     * Loads one interstitial for the given unit id asynchronously; the callback then either stores
     * the ad or clears the field.
     */
    private void fireintAds2(String adUnit2){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(sports.this, adUnit2, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                // Clearing on failure makes adxint skip showing, and nothing here retries; the
                // next load comes only from another fireInt value.
                mInterstitialAd = null;
            }
        });

    }
    /**
     * Shows the pending interstitial if one is loaded, otherwise it only logs. Once the ad shows,
     * the field is cleared, so a second call before the next load finishes finds null.
     */
    public void adxint(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(sports.this);
            // The callback is attached right after show; its dismissal handler is what starts
            // loading the next ad.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // This is the same node onCreate reads, so the reload uses the current
                    // interstitial unit id.
                    String get_ur="https://sample-rtdb.example/blssportandbackint";
                    // A shown interstitial cannot be reused, so closing it triggers a fresh fetch
                    // of the unit id and a new load, unless this screen is already destroyed.
                    if (!isDestroyed()) {
                        fireInt(get_ur);
                    }

                    super.onAdDismissedFullScreenContent();
                }

                // On a failed show the field keeps the ad and no reload starts, so the next adxint
                // call tries the same ad again.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("TAG", "The ad failed to show.");

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Dropping the reference as soon as the ad shows keeps adxint from calling
                    // show on the same ad twice.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }



            });
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }


    /**
     * Points the banner listener at the given node. Each value it delivers, the first one
     * included, builds a new banner AdView with that unit id, adds it to the banner layout and
     * requests an ad, so a later change adds a second view beside the first.
     */
    public void firebanAds(String url2){
        Firebase.setAndroidContext(this);
        Firebase myfirebasebanad=new Firebase(url2);
        banRef = myfirebasebanad;
        // The banner ad unit id is read from the database
        banListener = myfirebasebanad.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data=snapshot.getValue(String.class);
                // The fully qualified name is needed because the AdView imported at the top is the
                // Facebook class, not this one.
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(sports.this);
                adView.setAdUnitId(data);
                banner.addView(adView);
                adView.setAdSize(AdSize.BANNER);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }



}
