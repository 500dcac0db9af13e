/*
 * Binds book rows from a list shared with its owner and shows display_no as the number, not the
 * row position, so the numbering follows the data. Each bind sets a fresh click listener that
 * reports the holder's current adapter position with the book bound at that time.
 */
package com.jaltevan.xuanhuangyuedu.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.model.BaseBookComic;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;

import java.util.List;

/**
 * The ranked books, numbered; a tap hands the book to OnItemClick.
 */
public class NewRankingListAdapter extends RecyclerView.Adapter<NewRankingListAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Held by reference, so the owner's additions show after a notify call.
     */
    private final List<BaseBookComic> list;
    private final OnItemClick onItemClick;

    public interface OnItemClick {
        void OnItemClick(int position, BaseBookComic baseBookComic);
    }

    public NewRankingListAdapter(Activity activity, List<BaseBookComic> list, int productType, OnItemClick onItemClick) {
        this.activity = activity;
        this.list = list;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_new_ranking_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseBookComic book = list.get(position);
        // Turned into text first, because setText with a bare int is read as a string resource id.
        holder.no.setText(String.valueOf(book.display_no));
        holder.name.setText(book.book_title);
        holder.name.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.author.setText(book.author_name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition may differ from position after inserts or removals, and is
                // NO_POSITION (-1) while the row is being removed.
                onItemClick.OnItemClick(holder.getAdapterPosition(), book);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView no, name, author;

        ViewHolder(View view) {
            super(view);
            no = view.findViewById(R.id.item_new_ranking_list_no);
            name = view.findViewById(R.id.item_new_ranking_list_name);
            author = view.findViewById(R.id.item_new_ranking_list_author);
        }
    }
}
