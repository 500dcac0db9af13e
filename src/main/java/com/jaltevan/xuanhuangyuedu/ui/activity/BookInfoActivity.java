/*
 * Sets the toolbar fields inside initContentView so BaseActivity can build the title bar, then
 * asks the server for the book by id as a GET query. The returned data text is parsed into
 * BookDetailBeen, shown, and stored through ObjectBoxUtils; failures go to BaseActivity's error
 * toast.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import android.widget.TextView;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.base.BaseActivity;
import com.jaltevan.xuanhuangyuedu.model.BookDetailBeen;
import com.jaltevan.xuanhuangyuedu.net.HttpUtils;
import com.jaltevan.xuanhuangyuedu.net.ReaderParams;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;
import com.jaltevan.xuanhuangyuedu.utils.ObjectBoxUtils;

/**
 * A book, opened with its book_id: loads it, shows its title and author and keeps it on the
 * device.
 */
public class BookInfoActivity extends BaseActivity {
    @Override
    public int initContentView() {
        this.hasToolbar = true;
        this.hasBackButton = true;
        this.titleResId = R.string.BookInfoActivity_title;
        return R.layout.activity_book_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        ReaderParams params = new ReaderParams(activity);
        // A missing extra gives id 0, which is still sent.
        params.putExtraParams("book_id", intent.getLongExtra("book_id", 0));
        HttpUtils.getInstance().sendGetRequest(activity, "book/info" + params.getParamText(), "", new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                initInfo(response);
            }

            @Override
            public void onErrorResponse(String error) {
                errorInfo(error);
            }
        });
    }

    @Override
    public void initInfo(String info) {
        // Runs on the main thread, because HttpUtils delivers there, so views are touched
        // directly.
        BookDetailBeen book = HttpUtils.getGson().fromJson(info, BookDetailBeen.class);
        ((TextView) findViewById(R.id.activity_book_info_title)).setText(book.getBook_title());
        ((TextView) findViewById(R.id.activity_book_info_author)).setText(book.getAuthor_name());
        ObjectBoxUtils.addData(book);
    }

    @Override
    public void onThemeChanged() {
        findViewById(R.id.activity_book_info_layout).setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // titleView exists here because initContentView turns hasToolbar on.
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
