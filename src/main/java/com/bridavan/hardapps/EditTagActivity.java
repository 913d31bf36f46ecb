/*
 * Shows a hashtag string passed in the "tags" extra in an editable field and sends the trimmed
 * text to one of three inherited actions: copy, Facebook or Instagram. Each click reads the field
 * again, so any edits made after opening are what gets sent.
 */
package com.bridavan.hardapps;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class EditTagActivity extends BaseActivity implements View.OnClickListener {

    private EditText editTags;
    private TextView textCopy, textFb, textInsta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittag);

        initControl();

    }

    private void initControl() {

        editTags = findViewById(R.id.editTags);

        editTags.setText(getIntent().getStringExtra("tags"));
        // Places the cursor after the last character so that typing continues at the end of the
        // loaded tags.
        editTags.setSelection(editTags.getText().length());

        textCopy = findViewById(R.id.textCopy);
        textFb = findViewById(R.id.textFb);
        textInsta = findViewById(R.id.textInsta);

        textCopy.setOnClickListener(this);
        textFb.setOnClickListener(this);
        textInsta.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        if (view == textInsta) {
            openInstagram(editTags.getText().toString().trim());
        } else if (view == textCopy) {
            copyText(editTags.getText().toString().trim());
        } else if (view == textFb) {
            openFacebookIntent(editTags.getText().toString().trim());
        }
    }
}
