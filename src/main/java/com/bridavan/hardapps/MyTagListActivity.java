/*
 * Lists the user's saved tag groups from the inherited database helper and lets each one be
 * copied, shared, edited or deleted. The list is reloaded in onResume, so returning from
 * AddCustomTagActivity after an add or an edit shows the change. A delete confirmed in the dialog
 * reloads the list directly when the helper returns 1. The screen reuses the activity_hashtags
 * layout and makes its add button visible.
 */
package com.bridavan.hardapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavan.hardapps.adapter.MyTagListAdapter;
import com.bridavan.hardapps.bean.CustomTagBean;
import com.bridavan.hardapps.util.confirmationInterface;
import com.bridavan.hardapps.util.onTagPositionClick;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class MyTagListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvTagList;
    private FloatingActionButton fabAddTag;
    private MyTagListAdapter myTagListAdapter;

    private List<CustomTagBean> listCustomTags;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtags);

        initControl();

    }

    private void initControl() {

        listCustomTags = new ArrayList<>();

        rvTagList = findViewById(R.id.rvTagList);

        fabAddTag = findViewById(R.id.fabAddTag);
        fabAddTag.setVisibility(View.VISIBLE);
        fabAddTag.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here means that data saved in AddCustomTagActivity appears as soon as this
        // screen returns to the front.
        refreshTags();
    }

    private void refreshTags() {
        // The field is replaced with the freshly loaded list, and the click callback reads this
        // field, so positions always index the latest load.
        listCustomTags = dataBaseHelper.getAllTags();
        rvTagList.setLayoutManager(new LinearLayoutManager(MyTagListActivity.this));
        // A new adapter is built on each refresh instead of updating the old one.
        myTagListAdapter = new MyTagListAdapter(MyTagListActivity.this, listCustomTags, tagPositionClickListner);
        rvTagList.setAdapter(myTagListAdapter);
    }


    onTagPositionClick tagPositionClickListner = new onTagPositionClick() {
        @Override
        public void onTagPosition(int action, final int position) {

            // The action codes must match what MyTagListAdapter sends: 1 copy, 2 Facebook, 3
            // Instagram, 4 edit, 5 delete. Unknown codes are ignored.
            switch (action) {

                case 1:

                    copyText(listCustomTags.get(position).myTag);//Copy

                    break;
                case 2:
                    openFacebookIntent(listCustomTags.get(position).myTag);//Facebook

                    break;

                case 3:
                    openInstagram(listCustomTags.get(position).myTag);//Instagram

                    break;

                case 4:
                    Intent intent = new Intent(MyTagListActivity.this, AddCustomTagActivity.class);
                    // The whole bean is passed under "tagbean", which makes AddCustomTagActivity
                    // load it and save through updateTags instead of adding a new entry.
                    intent.putExtra("tagbean", listCustomTags.get(position));
                    startActivity(intent);//Edit

                    break;

                case 5:

                    utility.showAlertMessage("Are you want to remove this tag?", new confirmationInterface() {
                        @Override
                        public void onConfirmation(int action) {

                            // An action of 0 means the user confirmed. position is the final value
                            // captured when the row was tapped.
                            if (action == 0) {

                                // The row is deleted by its autoID. Only a result of 1 triggers a
                                // reload; any other value leaves the list as it was.
                                long result = dataBaseHelper.deleteTags(listCustomTags.get(position).autoID);

                                if (result == 1) {
                                    refreshTags();
                                }
                            }

                        }
                    });

                    //Delete

                    break;
            }
        }
    };


    @Override
    public void onClick(View view) {

        if (view == fabAddTag) {
            startActivity(new Intent(MyTagListActivity.this, AddCustomTagActivity.class));
        }
    }
}
