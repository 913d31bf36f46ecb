/*
 * Lists the hashtag strings of one category in a RecyclerView, loaded from the string-array
 * resource whose ID arrives as the "tagSource" extra. The adapter reports a tap through
 * onTagPositionClick with an action code and a row index. Action codes 1 to 4 copy the row, open
 * it in EditTagActivity, or send it to Facebook or Instagram. Up navigation finishes the screen.
 */
package com.bridavan.hardapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavan.hardapps.adapter.TagListAdapter;
import com.bridavan.hardapps.util.onTagPositionClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HashTagsActivity extends BaseActivity {

    private RecyclerView rvTagList;
    private int tagSource;
    private TagListAdapter tagListAdapter;
    private List<String> arrTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtags);

        initControl();
    }

    private void initControl() {

        // The adapter and the click callback share this same list, so a position reported by the
        // adapter indexes straight into it.
        arrTags = new ArrayList<>();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The "tagSource" extra holds a string-array resource ID taken from MainActivity's
        // category list. Callers must supply it, since the default 0 names no array.
        tagSource = getIntent().getIntExtra("tagSource", 0);

        arrTags.addAll(Arrays.asList(getResources().getStringArray(tagSource)));

        // tagPositionClick is a field initializer, so it is set before onCreate and the adapter
        // gets a non-null callback.
        tagListAdapter = new TagListAdapter(HashTagsActivity.this, arrTags, tagPositionClick);

        rvTagList = findViewById(R.id.rvTagList);

        rvTagList.setLayoutManager(new LinearLayoutManager(HashTagsActivity.this));
        rvTagList.setAdapter(tagListAdapter);
    }


    onTagPositionClick tagPositionClick = new onTagPositionClick() {
        @Override
        public void onTagPosition(int action, int position) {

            // The action codes must match what TagListAdapter sends, and unknown codes are
            // ignored. Here 3 means Facebook and 4 means Instagram, while MyTagListActivity maps
            // the same services to 2 and 3.
            switch (action) {

                case 1:
                    copyText(arrTags.get(position));//Copy
                    break;
                case 2:
                    Intent intent = new Intent(HashTagsActivity.this, EditTagActivity.class);
                    intent.putExtra("tags", arrTags.get(position));
                    startActivity(intent);
                    break;

                case 3:
                    openFacebookIntent(arrTags.get(position));
                    break;
                case 4:
                    openInstagram(arrTags.get(position));
                    break;

            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, but the result of the superclass call is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
