/*
 * Each activity is built through create, start and resume with Robolectric, and sports gets the
 * exact intent MainActivity started. The view dump then waits through SportsTest.await until the
 * banner holds a child.
 */
package com.alrobex.vivek.basketball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (README): opens MainActivity from the launcher intent, presses
 * its button and shows sports once its banner has loaded, printing what each screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so MainActivity is opened the way the
        // device would open it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        print(main);

        main.findViewById(R.id.start).performClick();
        // getNextStartedActivity removes the intent the click recorded, so sports receives
        // whatever extras MainActivity put on it.
        sports sports = Robolectric.buildActivity(sports.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RelativeLayout banner = sports.findViewById(R.id.adView2);
        // The banner view is added only after an asynchronous load, so the dump waits rather than
        // printing an empty layout.
        SportsTest.await(() -> banner.getChildCount() > 0);
        print(sports);
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // Only TextViews with an id are printed; a Button is a TextView, so button labels show as
        // well.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof AdView) {
            // An AdView prints its unit id, and none of its children are visited.
            System.out.println("banner ad " + ((AdView) view).getAdUnitId());
        } else if (view instanceof ViewGroup) {
            // Depth-first walk in child order; views of any other kind print nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
