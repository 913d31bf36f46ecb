/*
 * Binds CustomTagBean entries into row_mytaglist rows, each showing the entry's title and myTag.
 * Every row has five action views, and a tap on one calls onTagPosition with a fixed action code
 * and the row's current adapter position. The codes are textCopy 1, textFb 2, textInsta 3,
 * textEdit 4 and textDelete 5. These differ from TagListAdapter's numbering, so an
 * onTagPositionClick implementation must know which adapter is calling it. The caller maps the
 * position back into the list it passed to the constructor.
 */
package com.bridavan.hardapps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavan.hardapps.R;
import com.bridavan.hardapps.bean.CustomTagBean;
import com.bridavan.hardapps.util.onTagPositionClick;

import java.util.List;

public class MyTagListAdapter extends RecyclerView.Adapter<MyTagListAdapter.ViewHolder> {

    private Context context;
    private onTagPositionClick tagPositionInterface;
    private List<CustomTagBean> arrTags;

    public MyTagListAdapter(Context context, List<CustomTagBean> arrTags, onTagPositionClick tagPositionInterface) {
        this.context = context;
        this.arrTags = arrTags;
        this.tagPositionInterface = tagPositionInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {

        // With no parent at inflation, the explicit params below are what make the row full width
        // with wrapped height.
        View listItem = View.inflate(context, R.layout.row_mytaglist, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        listItem.setLayoutParams(lp);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textTitle.setText(arrTags.get(position).title);
        holder.textTags.setText(arrTags.get(position).myTag);

        // Listeners are set again on every bind because holders are recycled, so a reused row
        // never reports actions for the item it showed before.
        holder.textCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every action reads getAdapterPosition when tapped, so the index matches the list
                // after inserts or removals; it is -1 if the row is already leaving.
                tagPositionInterface.onTagPosition(1, holder.getAdapterPosition());
            }
        });
        holder.textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagPositionInterface.onTagPosition(4, holder.getAdapterPosition());
            }
        });
        holder.textFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagPositionInterface.onTagPosition(2, holder.getAdapterPosition());
            }
        });
        holder.textInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagPositionInterface.onTagPosition(3, holder.getAdapterPosition());
            }
        });
        holder.textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 5 appears only in this adapter, so only the saved-tag list offers this
                // action.
                tagPositionInterface.onTagPosition(5, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrTags.size();
    }

    /**
     * Caches the row's seven child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textTitle;
        private TextView textTags;
        private TextView textCopy;
        private TextView textEdit;
        private TextView textFb;
        private TextView textInsta;
        private TextView textDelete;

        ViewHolder(View v) {
            super(v);
            textTitle = v.findViewById(R.id.textTitle);
            textTags = v.findViewById(R.id.textTags);
            textCopy = v.findViewById(R.id.textCopy);
            textEdit = v.findViewById(R.id.textEdit);
            textFb = v.findViewById(R.id.textFb);
            textInsta = v.findViewById(R.id.textInsta);
            textDelete = v.findViewById(R.id.textDelete);
        }
    }
}
