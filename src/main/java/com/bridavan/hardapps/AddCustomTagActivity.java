/*
 * Creates a saved tag group, made of a title and a list of hashtags, or edits an existing one.
 * initControl reads an optional CustomTagBean from the "tagbean" extra; when one is present its
 * title and tags fill the screen and a save updates it, otherwise a save builds a new bean and
 * adds it. Tags are collected in a TagContainerLayout: the add button appends the typed text, and
 * tapping a tag asks for confirmation before removing it. The screen closes after a save only when
 * the database helper returns 1, and back must be pressed twice within two seconds to leave.
 */
package com.bridavan.hardapps;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.bridavan.hardapps.bean.CustomTagBean;
import com.bridavan.hardapps.util.confirmationInterface;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class AddCustomTagActivity extends BaseActivity implements View.OnClickListener {

    private EditText editTitle, editTags;

    private FloatingActionButton fabSave;
    private Button btnAddTag;

    private CustomTagBean customTagBean;
    private TagContainerLayout mTagContainerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_tags);

        initControl();

    }

    private void initControl() {

        // The extra is absent when the screen is opened from the add button, which leaves the bean
        // null and selects the "new entry" paths below. The key must match the one
        // MyTagListActivity uses for edits.
        customTagBean = (CustomTagBean) getIntent().getSerializableExtra("tagbean");

        editTitle = findViewById(R.id.editTitle);
        editTags = findViewById(R.id.editTags);

        mTagContainerLayout = findViewById(R.id.tagcontainerLayout);

        // onTagClickListener is a field initializer, so it already exists when onCreate runs and
        // is not null here.
        mTagContainerLayout.setOnTagClickListener(onTagClickListener);

        fabSave = findViewById(R.id.fabSave);
        btnAddTag = findViewById(R.id.btnAddTag);

        fabSave.setOnClickListener(this);
        btnAddTag.setOnClickListener(this);

        if (customTagBean != null) {
            editTitle.setText(customTagBean.title);
            // Stored tags start with "#", so the first split element is empty
            mTagContainerLayout.setTags(customTagBean.myTag.split("#"));
            mTagContainerLayout.removeTag(0);
        }
    }

    @Override
    public void onClick(View view) {

        if (view == fabSave) {

            // A save needs both at least one tag and a title; if either is missing, only the toast
            // below is shown and nothing is stored.
            if (!mTagContainerLayout.getTags().isEmpty() && !TextUtils.isEmpty(editTitle.getText())) {

                // Rebuilds the stored form that the edit path splits on "#". Tags a and b become
                // "#a#b", and a tag typed as "#a" is not given a second "#".
                StringBuilder myTags = new StringBuilder();
                for (int i = 0; i < mTagContainerLayout.getTags().size(); i++) {
                    myTags.append("#" + mTagContainerLayout.getTags().get(i).replaceFirst("^#+", ""));
                }
                // A null bean means a new entry. After a failed add the bean stays set, so a
                // second tap on save goes through updateTags instead.
                if (customTagBean == null) {
                    customTagBean = new CustomTagBean();
                    customTagBean.myTag = myTags.toString();
                    customTagBean.title = editTitle.getText().toString().trim();
                    long result = dataBaseHelper.addCustomTags(customTagBean);

                    // Only a return of 1 counts as success; any other value leaves the screen open
                    // and shows no message.
                    if (result == 1) {
                        Toast.makeText(AddCustomTagActivity.this, "Fabulous!", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } else {
                    customTagBean.myTag = myTags.toString();
                    customTagBean.title = editTitle.getText().toString().trim();

                    long result = dataBaseHelper.updateTags(customTagBean);

                    if (result == 1) {
                        Toast.makeText(AddCustomTagActivity.this, "Updated Successfully!", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }
            } else {

                Toast.makeText(AddCustomTagActivity.this, "You can not save empty tags", Toast.LENGTH_SHORT).show();
            }

        } else if (view == btnAddTag) {

            // An empty or blank field is ignored. The input is trimmed and the field cleared, ready
            // for the next tag.
            if (!editTags.getText().toString().trim().isEmpty()) {
                mTagContainerLayout.addTag(editTags.getText().toString().trim());
                editTags.setText("");
            }

        }
    }

    /**
     * Tapping a tag removes it only after confirmation. Long clicks and cross clicks do nothing.
     */
    TagView.OnTagClickListener onTagClickListener = new TagView.OnTagClickListener() {
        @Override
        public void onTagClick(int position, final String text) {

            utility.showAlertMessage("Do you want to remove this tag?", new confirmationInterface() {
                @Override
                public void onConfirmation(int action) {

                    // An action of 0 from the dialog is taken as confirmation, and position is the
                    // index captured from the click.
                    if (action == 0) {
                        mTagContainerLayout.removeTag(position);
                    }

                }
            });

        }

        @Override
        public void onTagLongClick(int position, String text) {

        }

        @Override
        public void onTagCrossClick(int position) {

        }
    };

    /**
     * Set by the first back press and cleared two seconds later by the posted runnable; a second
     * press while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to discard changes", Toast.LENGTH_SHORT).show();

        // The Handler belongs to the main thread, so the reset runs on the same thread that reads
        // the flag. For example, presses 1.5 s apart discard the changes, while presses 2.5 s
        // apart show the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }
}
