/*
 * Gson target: MyCommentFragment appends list and compares maxPage with its current page to decide
 * whether to load more.
 */
package com.jaltevan.xuanhuangyuedu.model;

import java.util.List;

/**
 * One page of the user's comments.
 */
public class CommentBean {
    public List<Comment> list;
    public int maxPage;

    public static class Comment {
        public String content;
        public String book_name;
    }
}
