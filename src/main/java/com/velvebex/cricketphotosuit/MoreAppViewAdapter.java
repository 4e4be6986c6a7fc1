/*
 * Binds a fixed list of entries to a RecyclerView. Each cell is inflated from one layout and
 * filled from the entry at its position. It also gets a click handler that asks the system to view
 * that entry's address. The adapter keeps the list reference it was given and reads it at bind
 * time, so later changes to that list show only after the adapter is notified.
 */
package com.velvebex.cricketphotosuit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Grid of other store pages: each item shows its icon and name, and a tap opens its own store
 * address.
 */
public class MoreAppViewAdapter extends RecyclerView.Adapter<MoreAppViewAdapter.ViewHolder> {

    private final Context context;
    private final List<MoreApp_Item_Object> itemList;

    public MoreAppViewAdapter(Context context, List<MoreApp_Item_Object> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own size parameters apply,
        // while RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.moreapp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous click listener captures the entry bound at this position.
        final MoreApp_Item_Object item = itemList.get(position);
        holder.icon.setImageResource(item.getPhoto());
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
