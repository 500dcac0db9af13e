/*
 * Feeds rank names to an AdapterView as plain TextViews, and choosePosition, set by the owner,
 * picks the highlighted row. Nothing here redraws, so the owner must call notifyDataSetChanged
 * after changing choosePosition or the theme.
 */
package com.jaltevan.xuanhuangyuedu.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;

import java.util.List;

/**
 * The rank tabs; the chosen one is highlighted.
 */
public class NewRankingAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<String> list;
    /**
     * Defaults to 0, so the first row is highlighted until it is set otherwise.
     */
    public int choosePosition;

    public NewRankingAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both branches below set the background and text colour, so a recycled row never keeps an
        // old highlight.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_new_ranking, parent, false);
        }
        // The item layout's root must be a TextView for this cast.
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position));
        if (position == choosePosition) {
            textView.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
            textView.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
        } else {
            textView.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
            textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        }
        return convertView;
    }
}
