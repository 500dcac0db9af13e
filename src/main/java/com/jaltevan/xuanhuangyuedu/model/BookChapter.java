/*
 * Holds a chapter's id and title as two public fields.
 */
package com.jaltevan.xuanhuangyuedu.model;

public class BookChapter {
    public long chapter_id;
    public String chapter_title;
}
