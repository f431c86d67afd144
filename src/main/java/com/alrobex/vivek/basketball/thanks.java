/*
 * Shows an indeterminate spinner, then after SPLASH_TIME_OUT milliseconds ends the whole app
 * process.
 */
package com.alrobex.vivek.basketball;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class thanks extends AppCompatActivity {

    private ProgressBar spinner;
    /**
     * 1500 ms, so the spinner shows for about a second and a half.
     */
    private static int SPLASH_TIME_OUT = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);

        spinner = findViewById(R.id.progressBar);
        spinner.setMax(100);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.VISIBLE);
        PostDelayedMethod();

    }
    /**
     * Called from onCreate on the main thread, so the no-argument Handler binds to the main looper
     * and the Runnable runs there after the delay.
     */
    public void PostDelayedMethod() {
        // Terminates the whole process after the delay
        new Handler().postDelayed(new Runnable()
        {

            @Override
            public void run() {


                System.exit(0);
                finish();


            }
        }, SPLASH_TIME_OUT);

    }
}
