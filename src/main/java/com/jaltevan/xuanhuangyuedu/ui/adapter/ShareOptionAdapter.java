/*
 * Shows share options as icon and label rows and forces each row to the width field. setWidth must
 * be called before rows are bound, or rows get width 0. The listener must be set before a tap,
 * since the click handler calls it directly.
 */
package com.jaltevan.xuanhuangyuedu.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.model.BannerBottomItem;

import java.util.List;

/**
 * The share options, each width px wide; a tap hands the option's type to the listener.
 */
public class ShareOptionAdapter extends RecyclerView.Adapter<ShareOptionAdapter.ViewHolder> {
    private final List<BannerBottomItem> list;
    private final Activity activity;
    /**
     * Width in pixels written into every row's layout params; a change reaches only rows bound
     * afterwards.
     */
    private int width;
    private OnShareOptionListener onShareOptionListener;

    public interface OnShareOptionListener {
        void onClick(String type);
    }

    public ShareOptionAdapter(List<BannerBottomItem> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOnShareOptionListener(OnShareOptionListener onShareOptionListener) {
        this.onShareOptionListener = onShareOptionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_share_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BannerBottomItem item = list.get(position);
        // Changes the params the inflated view already has; inflating against parent supplies
        // them, so getLayoutParams is not null here.
        holder.itemView.getLayoutParams().width = width;
        holder.icon.setImageResource(item.icon);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the bound item's type, the string given to the BannerBottomItem
                // constructor.
                onShareOptionListener.onClick(item.type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.item_share_option_icon);
            name = view.findViewById(R.id.item_share_option_name);
        }
    }
}
