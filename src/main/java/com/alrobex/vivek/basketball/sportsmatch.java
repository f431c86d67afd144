/*
 * Shows the page URL passed by sports in a fullscreen WebView with JavaScript and DOM storage on,
 * and blocks every other link so the user stays on that page. A progress bar follows the load from
 * 0 to 100, and a loading layout is hidden when a page finishes. On a load error it checks
 * connectivity: when online it reloads once, and when offline it shows a retry dialog that loops
 * through run until the network returns or the user exits. Back walks the WebView history before
 * returning to sports.
 */
package com.alrobex.vivek.basketball;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class sportsmatch extends AppCompatActivity {
    WebView superWebView;
    ProgressBar superProgressBar;
    LinearLayout superLinearLayout;
    ImageView superImageView;
    String myCurrentUrl;
    String message;
    private boolean InternetCheck=true;
    /**
     * Guards the single automatic reload: false lets the next online error reload, true makes it
     * return. An offline error resets it to false, so after the network drops and returns, one
     * more automatic reload is allowed.
     */
    private boolean reloadedOnError;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams. FLAG_FULLSCREEN);



        setTitle("Basketball Live Scores");
        setContentView(R.layout.activity_match);



        setContentView(R.layout.activity_match);


        superLinearLayout=findViewById(R.id.myLinearLayout);
        superProgressBar=findViewById(R.id.myProgressBar);
        superWebView=findViewById(R.id.myWebView);
        // The view starts paused with its timers stopped; onResume, which follows onCreate,
        // resumes both, so loading runs once the screen is in front.
        superWebView.onPause();
        superWebView.pauseTimers();
        superProgressBar.setMax(100);



        Intent intent=getIntent();
        // Read with the same key sports writes. This local shadows the field of the same name, and
        // the WebViewClient below compares against this local copy.
        final String message=intent.getStringExtra(sports.EXTRA_MESSAGE);
        WebSettings ws=superWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        superWebView.loadUrl(message);
        superWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);



        // This is the same WebView as superWebView, looked up a second time by id.
        WebView simpleWebView=findViewById(R.id.myWebView);
        simpleWebView.getSettings().setDomStorageEnabled(true);
        simpleWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        simpleWebView.getSettings().setUseWideViewPort(true);
        simpleWebView.getSettings().setSupportZoom(true);


        superWebView.setWebViewClient(new WebViewClient(){

            // Only the page passed in the intent is loaded; other links are blocked
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is exact string equality, so the same page with a changed query or
                // fragment is blocked too.
                if (url.equals(message)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }


            public void onReceivedError(WebView view, int errorCode,String description,String failingUrl) {

                Toast.makeText(sportsmatch.this, "No Internet please Refresh ", Toast.LENGTH_LONG).show();

                // Reloads once if a network is present, so a page that keeps failing is left to
                // Refresh instead of reloading without end; otherwise shows the blocking retry
                // dialog.
                boolean online = checkConnection();
                if (online && reloadedOnError) {
                    return;
                }
                reloadedOnError = online;
                run();



            }



            @Override

            public void onPageFinished(WebView view, String url) {

                // Hides the loading layout after every finished page, reloads included.
                superLinearLayout.setVisibility(View.GONE);
                super.onPageFinished(view, url);
                myCurrentUrl=url;


            }

        });


        superWebView.setWebChromeClient(new WebChromeClient()

        { public void onProgressChanged(WebView view, int progress) {

            super.onProgressChanged(view, progress);

            // Progress arrives in the range 0 to 100, matching setMax(100), so it is passed
            // through unchanged.
            superProgressBar.setProgress(progress);


        }


        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.super_menu, menu);
       return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            // Both home items start MainActivity without finishing this screen, so this screen
            // stays below it on the back stack.
            case R.id.menu_home:
                Intent homeIntent=new Intent(this,MainActivity.class);
                startActivity(homeIntent);
                break;
            case R.id.menu_home2:
                Intent homeIntent2=new Intent(this,MainActivity.class);
                startActivity(homeIntent2);
                break;
            case R.id.menu_refresh:
                // Reloads the current page without a connection check; any failure goes through
                // onReceivedError.
                superWebView.reload();
                break;


        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Moves forward in WebView history when there is a page to go to, otherwise shows a short
     * toast.
     */
    private void onForwardPress(){

        if (superWebView.canGoForward()){
            superWebView.goForward();
        }
        else{
            Toast.makeText(this,"Can't go further!",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        // Only when no WebView history is left does Back start sports anew and finish this screen.
        if (superWebView.canGoBack()){
            superWebView.goBack();
        }
        else {
            Intent resultBackIntent = new Intent(this, sports.class);
            startActivity(resultBackIntent);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(superWebView != null)
            superWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(superWebView != null){
            superWebView.onResume();
            // Timers are resumed here but onPause does not pause them, so after the first resume
            // they keep running across pauses.
            superWebView.resumeTimers();
        }
    }



    /**
     * Also serves as the dialog's Retry action, so each retry checks the network again before
     * reloading.
     */
    public void run(){
        if(checkConnection())
        {
            superWebView.reload();


        }
        else
        {
            DialogAppear();

        }
    }

    public void DialogAppear() {

        final AlertDialog.Builder alertdialog=new AlertDialog.Builder(this);
        alertdialog.setTitle("Network Error");
        // Not cancelable, so Back or a tap outside cannot dismiss it; the user must pick Exit or
        // Retry.
        alertdialog.setMessage("No Internet Connectivity").setCancelable(false);
        alertdialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        alertdialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // If still offline, run shows a new dialog, so Retry repeats until the network is
                // back.
                run();

            }
        });
        alertdialog.show();

    }
    protected boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network and counts as offline; connecting counts as
        // online, so a reload may still fail while the link comes up.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        else
            return false;
    }
    /**
     * Gives the same answer as isOnline and also stores it in InternetCheck.
     */
    public boolean checkConnection()
    {
        if(isOnline()==true)
        {
            InternetCheck=true;
            return true;
        }
        else
        {
            InternetCheck=false;
            return false;
        }
    }



}
