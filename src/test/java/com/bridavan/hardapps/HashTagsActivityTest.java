/*
 * Robolectric tests that follow a category from MainActivity into HashTagsActivity and through
 * each row action, then check EditTagActivity on a passed-in string. Nothing is really launched:
 * each started intent is read back from the activity's shadow and built into the next activity by
 * hand. Copied text is read back from the application's clipboard service.
 */
package com.bridavan.hardapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HashTagsActivityTest {

    @Test
    public void categoryRowOpensItsLinesWhichCopyEditAndClose() {
        // setup runs create, start, resume and the first layout, so the RecyclerView's visible
        // rows already have view holders.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rvCategory = main.findViewById(R.id.rvCategory);
        // The third category row is expected to open the lines of R.array.animal, as the asserts
        // below check.
        rvCategory.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HashTagsActivity.class.getName(), open.getComponent().getClassName());

        // Building the activity from the captured intent hands it the extras that the category row
        // put there.
        HashTagsActivity activity = Robolectric.buildActivity(HashTagsActivity.class, open).setup().get();
        String[] lines = activity.getResources().getStringArray(R.array.animal);
        RecyclerView rvTagList = activity.findViewById(R.id.rvTagList);
        assertEquals(lines.length, rvTagList.getAdapter().getItemCount());
        TextView textTags = row(rvTagList, 1).findViewById(R.id.textTags);
        assertEquals(lines[1], textTags.getText().toString());

        row(rvTagList, 1).findViewById(R.id.textCopy).performClick();
        assertEquals(lines[1], clipboardText());

        // getNextStartedActivity removes the intent it returns, so each action's intent is checked
        // right after its click.
        row(rvTagList, 1).findViewById(R.id.textFb).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(lines[1], share.getStringExtra(Intent.EXTRA_TEXT));

        row(rvTagList, 1).findViewById(R.id.textEdit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTagActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(lines[1], edit.getStringExtra("tags"));

        // The toolbar's up button counts as the home menu item, and selecting it finishes the
        // screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editTagActsOnTheEditedTrimmedText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTagActivity.class)
                .putExtra("tags", "#one #two");
        EditTagActivity activity = Robolectric.buildActivity(EditTagActivity.class, intent).setup().get();
        EditText editTags = activity.findViewById(R.id.editTags);
        assertEquals("#one #two", editTags.getText().toString());
        // The cursor is expected at the end of the text: "#one #two" has 9 characters.
        assertEquals(9, editTags.getSelectionStart());

        // The added trailing spaces must be trimmed away, so copy and share both get the 16
        // characters "#one #two #three".
        editTags.append(" #three  ");
        activity.findViewById(R.id.textCopy).performClick();
        assertEquals("#one #two #three", clipboardText());

        activity.findViewById(R.id.textInsta).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals("#one #two #three", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Returns the row only if it is laid out; findViewHolderForAdapterPosition gives null for rows
     * off screen.
     */
    private static android.view.View row(RecyclerView recyclerView, int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Takes the first item of the primary clip, which fails if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
