package com.bridavan.hardapps;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bridavan.hardapps.dbhelper.DataBaseHelper;
import com.bridavan.hardapps.util.Utility;

/**
 * Base of every screen: the shared database helper, the dialog helper, and the copy and share
 * actions that the tag rows use.
 */
public class BaseActivity extends AppCompatActivity {

    protected DataBaseHelper dataBaseHelper;
    protected Utility utility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass's initControl runs.
        dataBaseHelper = DataBaseHelper.getInstance(getApplicationContext());
        utility = new Utility(this);
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("tags", text));
        Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    public void openFacebookIntent(String text) {
        shareTo("com.facebook.katana", "Facebook", text);
    }

    public void openInstagram(String text) {
        shareTo("com.instagram.android", "Instagram", text);
    }

    /**
     * Hands the text to the given app as a plain-text share; a toast says so where that app is not
     * installed.
     */
    private void shareTo(String packageName, String appName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
