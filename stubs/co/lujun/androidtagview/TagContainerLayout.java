/*
 * Stand-in for co.lujun.androidtagview's TagContainerLayout, which no registry here serves: written
 * from this app's callers only. Holds a list of tags and shows each as a tappable TagView child;
 * a tap reports the tag's position and text to the OnTagClickListener.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagContainerLayout extends LinearLayout {

    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTags(String... newTags) {
        tags.clear();
        tags.addAll(Arrays.asList(newTags));
        showTags();
    }

    public void addTag(String tag) {
        tags.add(tag);
        showTags();
    }

    public void removeTag(int position) {
        tags.remove(position);
        showTags();
    }

    /** A copy of the tags, in order. */
    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    private void showTags() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final String text = tags.get(i);
            TagView tagView = new TagView(getContext(), text);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position, text);
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = 4;
            addView(tagView, params);
        }
    }
}
