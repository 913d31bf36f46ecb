/*
 * Robolectric tests of the start screen: the launcher entry and its category list, the four
 * floating-menu actions, the two-press back exit, and the rate prompt over a series of launches.
 * Each launch builds a fresh MainActivity and runs the main looper, so work posted during
 * creation, such as the rate dialog, has run before any check. The rate test shares one "apprater"
 * preferences file across its launches and edits it directly to move the first-launch time back or
 * to start over. The store-page cases depend on installStore registering an app for the exact
 * market URI.
 */
package com.bridavan.hardapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The start: the launcher entry is MainActivity, and it lists the 22 categories in order. */
    @Test
    public void launcherStartsMainActivityWithTheCategories() {
        // The launcher intent comes from the merged manifest, so this checks which activity is the
        // entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bridavan.hardapps");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        RecyclerView rvCategory = activity.findViewById(R.id.rvCategory);
        RecyclerView.Adapter adapter = rvCategory.getAdapter();
        assertEquals(22, adapter.getItemCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            shown.append(i == 0 ? "" : ", ").append(rowText(rvCategory, i));
        }
        // Prints all the names for the test log; only the first and last are asserted.
        System.out.println("MainActivity lists: " + shown);
        assertEquals("Popular", rowText(rvCategory, 0));
        assertEquals("Follow", rowText(rvCategory, 21));
    }

    @Test
    public void fabMenuStartsItsIntents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.fabMoreApps).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens the developer's page on the Play web site, not through the store app.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // With no store app, Rate starts nothing; with one, it opens the app's store page.
        activity.findViewById(R.id.fabRateApp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Registers the store only from here on, so the earlier click in this test saw no handler.
        installStore();
        activity.findViewById(R.id.fabRateApp).performClick();
        assertEquals("market://details?id=com.bridavan.hardapps",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.fabShareApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, so the real share intent is the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.bridavan.hardapps"));

        activity.findViewById(R.id.fabMyTags).performClick();
        assertEquals(MyTagListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backCollapsesTheMenuThenExitsOnASecondPressWithinTwoSeconds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FloatingActionsMenu famMenu = activity.findViewById(R.id.famMenu);

        // While the menu is open, Back only closes it and does not count toward the exit.
        famMenu.expand();
        activity.onBackPressed();
        assertFalse(famMenu.isExpanded());
        assertFalse(activity.isFinishing());

        // With the menu closed, the first press only shows the toast and starts the two-second
        // window.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After 2 s the first press no longer counts.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // 2,100 ms is past the window, so this press counts as a new first press.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Pressed right after the previous one, within the window, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratePromptWaitsForLaunchesAndDaysThenLaterRateAndNoThanks() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Five launches on the first day are not yet due.
        for (int i = 0; i < 5; i++) {
            launch();
        }
        // The count has reached 5, but the first launch was today, so the time rule still holds
        // the prompt back.
        assertNull(ShadowDialog.getLatestDialog());

        // Moving the first launch back past three days makes the sixth launch due.
        backdateFirstLaunch(prefs);
        launch();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Later writes no flag, so the next launch prompts again.
        press(prompt, AlertDialog.BUTTON_NEUTRAL);
        launch();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // No thanks sets the stop flag, so app_launched returns early on the next launch.
        press(prompt, AlertDialog.BUTTON_NEGATIVE);
        launch();
        // The latest dialog is still the dismissed one, since no new prompt was made.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Begun anew and dated back, only the fifth launch is due; Rate opens the store page.
        prefs.edit().clear().apply();
        // This launch records count 1 and the current time, which is then moved back; launches 2
        // to 4 stay under the count.
        launch();
        backdateFirstLaunch(prefs);
        for (int i = 0; i < 3; i++) {
            launch();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The fifth launch since the clear meets both rules and shows the prompt.
        MainActivity activity = launch();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The store is registered after the prompt appears, because the Rate button resolves the
        // link only when it is tapped.
        installStore();
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.bridavan.hardapps",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Rate also set the stop flag, so no new prompt follows.
        launch();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued main-thread work so the activity's posted tasks and any dialog have settled
        // before checks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The resolve entry matches only this exact market URI, which is the one the rate actions
     * build for this package.
     */
    private static void installStore() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bridavan.hardapps")), store);
    }

    private static void backdateFirstLaunch(SharedPreferences prefs) {
        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; the extra 1,000 ms puts the first launch
        // safely past the three-day boundary.
        long threeDays = 3 * 24 * 60 * 60 * 1000L;
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - threeDays - 1000).apply();
    }

    private static String rowText(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Binds a fresh view-type-0 holder, so any position can be read without it being laid out
        // on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.textCategory)).getText().toString();
    }
}
