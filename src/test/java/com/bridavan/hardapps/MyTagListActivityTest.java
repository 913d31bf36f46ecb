/*
 * Robolectric tests of the saved tag sets: adding one through AddCustomTagActivity, editing it in
 * place, deleting it after a confirmation, sharing it, and looking it up by id. All tests share
 * the application's DataBaseHelper, which is emptied before each test, so position 0 and the row
 * counts refer only to sets the test saves. Activity switches are driven by hand from the intents
 * the list screen starts. The helpers run the main looper before touching rows or dialogs, so
 * queued layout and dialog work has finished.
 */
package com.bridavan.hardapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavan.hardapps.bean.CustomTagBean;
import com.bridavan.hardapps.dbhelper.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import co.lujun.androidtagview.TagContainerLayout;

@RunWith(RobolectricTestRunner.class)
public class MyTagListActivityTest {

    private DataBaseHelper db;

    /**
     * Deleting every stored set by its autoID gives each test an empty table, whatever an earlier
     * test saved.
     */
    @Before
    public void emptyTheDatabase() {
        db = DataBaseHelper.getInstance(RuntimeEnvironment.getApplication());
        for (CustomTagBean bean : db.getAllTags()) {
            db.deleteTags(bean.autoID);
        }
    }

    @Test
    public void addSavesTheTypedTagsAndTheListShowsThem() {
        ActivityController<MyTagListActivity> list = Robolectric.buildActivity(MyTagListActivity.class).setup();
        list.get().findViewById(R.id.fabAddTag).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        AddCustomTagActivity activity = Robolectric.buildActivity(AddCustomTagActivity.class, add).setup().get();
        TagContainerLayout tags = activity.findViewById(R.id.tagcontainerLayout);
        // The first Back only warns, because leaving needs a second press.
        activity.onBackPressed();
        assertEquals("Please click BACK again to discard changes", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With the input still empty, Add adds no tag.
        activity.findViewById(R.id.btnAddTag).performClick();
        assertTrue(tags.getTags().isEmpty());
        // "b " is expected to be stored as "b", so the input is trimmed before it is added.
        for (String tag : new String[]{"a", "b ", "c"}) {
            ((EditText) activity.findViewById(R.id.editTags)).setText(tag);
            activity.findViewById(R.id.btnAddTag).performClick();
        }
        // Tapping the third chip, "c", asks whether to remove it, and Yes removes it.
        tags.getChildAt(2).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("a", "b"), tags.getTags());

        // No title: nothing is stored.
        activity.findViewById(R.id.fabSave).performClick();
        // The tag list is not empty here, yet this toast appears because the title is blank.
        assertEquals("You can not save empty tags", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getAllTags().isEmpty());

        ((EditText) activity.findViewById(R.id.editTitle)).setText("Mine");
        activity.findViewById(R.id.fabSave).performClick();
        assertEquals("Fabulous!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Pausing and resuming the list makes it read the table again, so the new set appears.
        list.pause().resume();
        assertEquals("Mine", rowText(list.get(), 0, R.id.textTitle));
        // The tags are stored each with a leading '#' and no separator: a and b give "#a#b".
        assertEquals("#a#b", rowText(list.get(), 0, R.id.textTags));
    }

    @Test
    public void editUpdatesTheSameRow() {
        CustomTagBean saved = save("Old", "#a#b");
        MyTagListActivity list = Robolectric.buildActivity(MyTagListActivity.class).setup().get();
        row(list, 0).findViewById(R.id.textEdit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();

        AddCustomTagActivity activity = Robolectric.buildActivity(AddCustomTagActivity.class, edit).setup().get();
        TagContainerLayout tags = activity.findViewById(R.id.tagcontainerLayout);
        // The edit screen splits the stored "#a#b" back into the chips a and b.
        assertEquals(Arrays.asList("a", "b"), tags.getTags());
        ((EditText) activity.findViewById(R.id.editTitle)).setText("New");
        ((EditText) activity.findViewById(R.id.editTags)).setText("c");
        activity.findViewById(R.id.btnAddTag).performClick();
        activity.findViewById(R.id.fabSave).performClick();

        assertEquals("Updated Successfully!", ShadowToast.getTextOfLatestToast());
        List<CustomTagBean> all = db.getAllTags();
        assertEquals(1, all.size());
        // The same autoID with a new title and "#a#b#c" shows an update of the row, not a second
        // insert.
        assertEquals(saved.autoID, all.get(0).autoID);
        assertEquals("New", all.get(0).title);
        assertEquals("#a#b#c", all.get(0).myTag);
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheRow() {
        save("Gone", "#x");
        MyTagListActivity list = Robolectric.buildActivity(MyTagListActivity.class).setup().get();
        RecyclerView rvTagList = list.findViewById(R.id.rvTagList);

        row(list, 0).findViewById(R.id.textDelete).performClick();
        // No must leave both the stored set and its row in place.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, db.getAllTags().size());

        row(list, 0).findViewById(R.id.textDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(db.getAllTags().isEmpty());
        // Yes removes the set from the table and its row from the adapter.
        assertEquals(0, rvTagList.getAdapter().getItemCount());
    }

    @Test
    public void savedSetIsSharedToFacebookAndInstagram() {
        save("Share", "#s#t");
        MyTagListActivity list = Robolectric.buildActivity(MyTagListActivity.class).setup().get();

        row(list, 0).findViewById(R.id.textFb).performClick();
        Intent facebook = shadowOf(list).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("#s#t", facebook.getStringExtra(Intent.EXTRA_TEXT));

        row(list, 0).findViewById(R.id.textInsta).performClick();
        Intent instagram = shadowOf(list).getNextStartedActivity();
        // The Instagram share is a plain-text send aimed at that app's package, with the stored
        // string as its text.
        assertEquals("text/plain", instagram.getType());
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("#s#t", instagram.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void getTagsByIdFindsTheSetByItsId() {
        save("First", "#1");
        CustomTagBean second = save("Second", "#2");

        assertEquals("Second", db.getTagsById(String.valueOf(second.autoID)).title);
        // The id is passed as a string, and an id that matches no row gives null.
        assertNull(db.getTagsById(String.valueOf(second.autoID + 1)));
    }

    private CustomTagBean save(String title, String myTag) {
        CustomTagBean bean = new CustomTagBean();
        bean.title = title;
        bean.myTag = myTag;
        // addCustomTags is expected to report 1 on success; later asserts also rely on the bean's
        // autoID.
        assertEquals(1, db.addCustomTags(bean));
        return bean;
    }

    private static void answer(int button) {
        // Idling first lets the dialog show; idling after the click lets it close before the
        // checks.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    private static android.view.View row(MyTagListActivity list, int position) {
        RecyclerView rvTagList = list.findViewById(R.id.rvTagList);
        // Lets pending adapter changes lay out before the row is looked up by position.
        ShadowLooper.idleMainLooper();
        return rvTagList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(MyTagListActivity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
