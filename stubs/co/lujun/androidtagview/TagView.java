/*
 * Stand-in for co.lujun.androidtagview's TagView, which no registry here serves: written from this
 * app's callers only. One tag of a TagContainerLayout, shown as a tappable chip.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#3F51B5"));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }
}
