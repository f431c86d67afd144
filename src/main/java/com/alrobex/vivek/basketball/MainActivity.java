/*
 * Launcher screen: its start button opens sports, and pressing back opens thanks and closes this
 * screen.
 */
package com.alrobex.vivek.basketball;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, sports.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving the app goes through the exit screen.
        startActivity(new Intent(this, thanks.class));
        // Finishing keeps this screen off the back stack behind thanks.
        finish();
    }
}
