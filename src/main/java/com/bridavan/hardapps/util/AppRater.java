/*
 * Keeps its state in the "apprater" preferences file under three keys: a launch counter, the
 * first-launch time in milliseconds, and a stop flag. app_launched is the only entry point and is
 * meant to run once per launch. It bumps and saves the counter before checking, so the prompt
 * appears on every launch from the fifth onward once three days have passed. That goes on until a
 * button writes the stop flag through the same preferences handle.
 */
package com.bridavan.hardapps.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Counts launches and, once enough launches and days since the first one have passed, asks the
 * user to rate the app. Rate and No thanks stop the prompt for good; Later only closes it.
 */
public class AppRater {

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        // The count is incremented before the check, so the fifth call sees 5 and can already
        // prompt.
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch is recorded yet, so the current time becomes the first
        // launch and stays fixed from then on.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
        }
        // Both values are written together on every unstopped launch; apply saves asynchronously
        // but updates the in-memory preferences at once.
        prefs.edit().putLong("launch_count", launchCount).putLong("date_firstlaunch", firstLaunch).apply();

        // The 24L makes the product a long: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, so both five
        // launches and three full days are needed.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(mContext, prefs);
        }
    }

    private static void showRateDialog(final Context mContext, final SharedPreferences prefs) {
        new AlertDialog.Builder(mContext)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the store is opened, so the prompt stops even
                        // when no store app can handle the link.
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                        Intent rate = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + mContext.getPackageName()));
                        // resolveActivity returns null when no installed app handles the market:
                        // URI, and then nothing is started instead of throwing.
                        if (rate.resolveActivity(mContext.getPackageManager()) != null) {
                            mContext.startActivity(rate);
                        }
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }
}
