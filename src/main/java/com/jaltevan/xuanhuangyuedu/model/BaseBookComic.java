/*
 * Book row with id, title and author as public fields.
 */
package com.jaltevan.xuanhuangyuedu.model;

public class BaseBookComic {
    public long book_id;
    public String book_title;
    public String author_name;
    //列表里显示的序号
    public int display_no;
}
