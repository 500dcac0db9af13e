/*
 * Stores books in the app's shared settings as Gson JSON and reads books and chapters back by id.
 */
package com.jaltevan.xuanhuangyuedu.utils;

import com.jaltevan.xuanhuangyuedu.base.BWNApplication;
import com.jaltevan.xuanhuangyuedu.model.BookChapter;
import com.jaltevan.xuanhuangyuedu.model.BookDetailBeen;
import com.jaltevan.xuanhuangyuedu.net.HttpUtils;

/**
 * Books and chapters kept on the device, as JSON in the app's settings.
 */
public class ObjectBoxUtils {
    public static BookDetailBeen getBook(long book_id) {
        // Keys have the form "book_" followed by the id, e.g. "book_101".
        return get("book_" + book_id, BookDetailBeen.class);
    }

    public static BookChapter getBookChapter(long chapter_id) {
        return get("chapter_" + chapter_id, BookChapter.class);
    }

    public static void addData(BookDetailBeen book) {
        // Overwrites whatever was stored under the same book id; apply in ShareUitls writes to
        // disk asynchronously.
        ShareUitls.putString(BWNApplication.applicationContext, "book_" + book.book_id, HttpUtils.getGson().toJson(book));
    }

    private static <T> T get(String key, Class<T> type) {
        // A missing key yields a null string, which Gson turns into a null result, so callers get
        // null for anything never stored.
        return HttpUtils.getGson().fromJson(ShareUitls.getString(BWNApplication.applicationContext, key, null), type);
    }
}
