/*
 * Shows a list of CategoryBean entries in a RecyclerView, one row_category row per entry showing
 * its catName. The list is held by reference, so row count and bound text follow whatever the
 * caller's list holds at that moment. Tapping a row passes its current position to the
 * onItemPositionClick callback, which must look the item up in that same list.
 */
package com.bridavan.hardapps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavan.hardapps.R;
import com.bridavan.hardapps.bean.CategoryBean;
import com.bridavan.hardapps.util.onItemPositionClick;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    private onItemPositionClick onItemPositionClick;
    private List<CategoryBean> listTagCategory;

    public CategoryAdapter(Context context, List<CategoryBean> listTagCategory, onItemPositionClick positionClickListener) {
        this.context = context;
        this.listTagCategory = listTagCategory;
        onItemPositionClick = positionClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {

        // Inflating with a null parent drops the XML root's layout params, so the params set below
        // make each row match the parent's width and wrap its height.
        View listItem = View.inflate(context, R.layout.row_category, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        listItem.setLayoutParams(lp);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textCategory.setText(listTagCategory.get(position).catName);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move; it can be RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                onItemPositionClick.onPositionClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listTagCategory.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textCategory;
        private View view;

        ViewHolder(View v) {
            super(v);
            textCategory = v.findViewById(R.id.textCategory);
            view=v;
        }
    }
}
