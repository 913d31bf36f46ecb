/*
 * Shows a list of plain tag strings, one row_taglist row per string. Each row has four action
 * views that call onTagPosition with a fixed code and the row's current adapter position: textCopy
 * 1, textEdit 2, textFb 3 and textInsta 4. There is no delete action here. The numbering differs
 * from MyTagListAdapter's, where code 2 means textFb, so a shared callback must tell the two
 * adapters apart.
 */
package com.bridavan.hardapps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavan.hardapps.R;
import com.bridavan.hardapps.util.onTagPositionClick;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.ViewHolder> {

    private Context context;
    private onTagPositionClick tagPositionInterface;
    private List<String> arrTags;

    public TagListAdapter(Context context, List<String> arrTags, onTagPositionClick tagPositionInterface) {
        this.context = context;
        this.arrTags = arrTags;
        this.tagPositionInterface = tagPositionInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {

        // A null parent discards the XML root's layout params, so explicit MATCH_PARENT width and
        // WRAP_CONTENT height are applied to each row.
        View listItem = View.inflate(context, R.layout.row_taglist, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        listItem.setLayoutParams(lp);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list string is shown as it is, so the whole tag text of the item appears in one
        // view.
        holder.textTags.setText(arrTags.get(position));

        // Rebinding replaces each listener, so a recycled holder reports only the item it
        // currently shows.
        holder.textCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from getAdapterPosition at tap time rather than from the bind
                // argument, so it stays valid after list changes and is -1 for a row being
                // removed.
                tagPositionInterface.onTagPosition(1, holder.getAdapterPosition());
            }
        });
        holder.textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagPositionInterface.onTagPosition(2, holder.getAdapterPosition());
            }
        });
        holder.textFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagPositionInterface.onTagPosition(3, holder.getAdapterPosition());
            }
        });
        holder.textInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagPositionInterface.onTagPosition(4, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrTags.size();
    }

    /**
     * Looks up the child views once when the row is created and keeps them for every later bind of
     * that holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textTags;
        private TextView textCopy;
        private TextView textEdit;
        private TextView textFb;
        private TextView textInsta;
        private View view;

        ViewHolder(View v) {
            super(v);
            textTags = v.findViewById(R.id.textTags);
            textCopy = v.findViewById(R.id.textCopy);
            textEdit = v.findViewById(R.id.textEdit);
            textFb = v.findViewById(R.id.textFb);
            textInsta = v.findViewById(R.id.textInsta);
            view = v;
        }
    }
}
