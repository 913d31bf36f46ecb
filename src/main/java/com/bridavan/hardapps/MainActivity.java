/*
 * Home screen that lists hashtag categories and offers a floating action menu. initControl pairs
 * each name from R.array.category with the resource ID at the same index in arrCategorySource.
 * Tapping a category passes that ID as "tagSource" to HashTagsActivity. The menu buttons open
 * store pages, share a text message, or open MyTagListActivity. Back first collapses an open menu,
 * and otherwise needs two presses within two seconds to exit.
 */
package com.bridavan.hardapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavan.hardapps.adapter.CategoryAdapter;
import com.bridavan.hardapps.bean.CategoryBean;
import com.bridavan.hardapps.util.AppRater;
import com.bridavan.hardapps.util.onItemPositionClick;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvCategory;

    private FloatingActionsMenu famMenu;
    private FloatingActionButton fabMoreApps, fabRateApp, fabShareApp, fabMyTags;

    private String[] arrCategoryName;
    private List<Integer> arrCategorySource;

    private List<CategoryBean> listCategory;
    private CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        initControl();

    }

    private void initControl() {

        listCategory = new ArrayList<>();
        arrCategoryName = getResources().getStringArray(R.array.category);
        // This must run before the loop below, which reads arrCategorySource by index.
        addCategoryTags();

        // The number of names sets the loop count. If the ID list is shorter, get(i) throws
        // IndexOutOfBoundsException, and any extra IDs are never shown.
        for (int i = 0; i < arrCategoryName.length; i++) {
            CategoryBean categoryBean = new CategoryBean();
            categoryBean.catName = arrCategoryName[i];
            categoryBean.tagSource = arrCategorySource.get(i);
            listCategory.add(categoryBean);
        }

        famMenu = findViewById(R.id.famMenu);
        fabMoreApps = findViewById(R.id.fabMoreApps);
        fabRateApp = findViewById(R.id.fabRateApp);
        fabShareApp = findViewById(R.id.fabShareApp);
        fabMyTags = findViewById(R.id.fabMyTags);

        famMenu.setOnClickListener(this);
        fabMoreApps.setOnClickListener(this);
        fabRateApp.setOnClickListener(this);
        fabShareApp.setOnClickListener(this);
        fabMyTags.setOnClickListener(this);

        rvCategory = findViewById(R.id.rvCategory);

        // A new LinearLayoutManager is vertical by default, so the divider draws lines between
        // stacked rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, new LinearLayoutManager(MainActivity.this).getOrientation());

        rvCategory.addItemDecoration(itemDecoration);

        categoryAdapter = new CategoryAdapter(MainActivity.this, listCategory, new onItemPositionClick() {
            @Override
            public void onPositionClick(int position) {
                Intent intent = new Intent(MainActivity.this, HashTagsActivity.class);
                // position indexes listCategory, which is the same list given to the adapter, so
                // the row tapped and the ID sent always agree.
                intent.putExtra("tagSource", listCategory.get(position).tagSource);
                startActivity(intent);
            }
        });

        rvCategory.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        rvCategory.setAdapter(categoryAdapter);

        // Called on every run of initControl, which means each time this activity is created.
        AppRater.app_launched(MainActivity.this);

    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // When the menu is open, a back press only collapses it and leaves the exit flag
        // unchanged.
        if (famMenu.isExpanded()) {
            famMenu.collapse();
        } else {

            // Same two-press pattern as in AddCustomTagActivity: the first press sets the flag and
            // shows the toast, a second press within 2000 ms exits, and otherwise the runnable
            // clears the flag.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }


    }

    /**
     * The order here must match the order of names in R.array.category, because the two are paired
     * by index. There are 22 IDs, from popular to follow.
     */
    private void addCategoryTags() {
        arrCategorySource = new ArrayList<>();
        arrCategorySource.add(R.array.popular);
        arrCategorySource.add(R.array.video);
        arrCategorySource.add(R.array.animal);
        arrCategorySource.add(R.array.photography);
        arrCategorySource.add(R.array.celebration);
        arrCategorySource.add(R.array.valentine);
        arrCategorySource.add(R.array.social);
        arrCategorySource.add(R.array.art);
        arrCategorySource.add(R.array.brand);
        arrCategorySource.add(R.array.fashion);
        arrCategorySource.add(R.array.food);
        arrCategorySource.add(R.array.hairstyle);
        arrCategorySource.add(R.array.mood);
        arrCategorySource.add(R.array.music);
        arrCategorySource.add(R.array.nature);
        arrCategorySource.add(R.array.people);
        arrCategorySource.add(R.array.family);
        arrCategorySource.add(R.array.sports);
        arrCategorySource.add(R.array.season);
        arrCategorySource.add(R.array.instagram);
        arrCategorySource.add(R.array.fitness);
        arrCategorySource.add(R.array.follow);
    }

    @Override
    public void onClick(View view) {

        if (view == fabMoreApps) {
            Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(more);
        } else if (view == fabRateApp) {
            Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            // resolveActivity returns null when no installed app handles the market scheme; in
            // that case the tap does nothing.
            if (rate.resolveActivity(getPackageManager()) != null) {
                startActivity(rate);
            }
        } else if (view == fabShareApp) {
            shareApp();
        } else if (view == fabMyTags) {

            startActivity(new Intent(MainActivity.this, MyTagListActivity.class));

        }

    }

    /**
     * Sends a plain-text message that ends with a store link built from this app's package name,
     * and always shows the chooser instead of a default app.
     */
    private void shareApp() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "For more photo popularity and more likes download the app and enjoy \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share App"));

    }

}
