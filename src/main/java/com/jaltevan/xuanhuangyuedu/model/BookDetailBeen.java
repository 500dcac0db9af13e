/*
 * Book detail that BookInfoActivity parses with Gson, which fills the private fields by name; only
 * the getters read them.
 */
package com.jaltevan.xuanhuangyuedu.model;

public class BookDetailBeen {
    public long book_id;
    private String book_title;
    private String author_name;

    public String getBook_title() {
        return book_title;
    }

    public String getAuthor_name() {
        return author_name;
    }
}
