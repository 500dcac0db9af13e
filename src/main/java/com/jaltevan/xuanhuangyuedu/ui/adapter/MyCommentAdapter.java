/*
 * Binds comment rows from a list it shares with MyCommentFragment, which fills the list and calls
 * notifyDataSetChanged; the adapter keeps no copy. The content colour is read on each bind, so a
 * full rebind after a theme change recolours the rows.
 */
package com.jaltevan.xuanhuangyuedu.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.model.CommentBean;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;

import java.util.List;

/**
 * The user's comments, each with the book it is on.
 */
public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {
    private final Activity activity;
    private final List<CommentBean.Comment> list;

    public MyCommentAdapter(Activity activity, List<CommentBean.Comment> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_my_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentBean.Comment comment = list.get(position);
        holder.content.setText(comment.content);
        // Only the content follows the theme; the book name keeps its layout colour.
        holder.content.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.book.setText(comment.book_name);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so it must match what was last notified.
        return list.size();
    }

    /**
     * Finds both text views once per inflated row, so each bind skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView content, book;

        ViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.item_my_comment_content);
            book = view.findViewById(R.id.item_my_comment_book);
        }
    }
}
