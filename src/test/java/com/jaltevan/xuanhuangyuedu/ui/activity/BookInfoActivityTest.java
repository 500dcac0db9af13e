/*
 * Opens the book detail screen for a book id and checks what the backend answers and what is
 * stored afterwards.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jaltevan.xuanhuangyuedu.AppTest;
import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.utils.ObjectBoxUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BookInfoActivityTest extends AppTest {
    private BookInfoActivity open(long bookId) {
        // The id goes in as a long extra under "book_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class).putExtra("book_id", bookId);
        // setup takes the activity through create, start and resume, so its request is already
        // under way on return.
        return Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsAndKeepsTheBook() throws InterruptedException {
        BookInfoActivity activity = open(101);
        TextView title = activity.findViewById(R.id.activity_book_info_title);
        // The title fills only after the backend's answer reaches the main thread.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Sword Emperor", title.getText().toString());
        assertEquals("Li Wei", ((TextView) activity.findViewById(R.id.activity_book_info_author)).getText().toString());
        // Shows the loaded book was also written to local storage under its id.
        assertEquals("Sword Emperor", ObjectBoxUtils.getBook(101).getBook_title());
    }

    @Test
    public void anUnknownBookShowsTheServersError() throws InterruptedException {
        // The backend knows no book 999, so the screen shows the server's error text as a toast.
        open(999);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no such book: 999", ShadowToast.getTextOfLatestToast());
    }
}
