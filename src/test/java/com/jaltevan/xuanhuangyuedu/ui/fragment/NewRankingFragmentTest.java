/*
 * Checks the rankings page of MainActivity: tabs of rankings, paged loading on scrolling to the
 * end, the footer once the last page is in, reloading from page one when a tab changes, restoring
 * after recreation, and an answer without a list.
 */
package com.jaltevan.xuanhuangyuedu.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaltevan.xuanhuangyuedu.AppTest;
import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.ui.activity.BookInfoActivity;
import com.jaltevan.xuanhuangyuedu.ui.activity.MainActivity;
import com.jaltevan.xuanhuangyuedu.ui.adapter.MyFragmentPagerAdapter;
import com.jaltevan.xuanhuangyuedu.ui.adapter.NewRankingAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NewRankingFragmentTest extends AppTest {
    private MainActivity main;
    private NewRankingFragment fragment;

    //MainActivity with the first page of the first ranking loaded (10 books and the footer)
    @Before
    public void open() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager viewPager = main.findViewById(R.id.activity_main_viewpager);
        // The pager adapter's first page is the rankings fragment.
        fragment = (NewRankingFragment) ((MyFragmentPagerAdapter) viewPager.getAdapter()).getItem(0);
        // The first page holds ten books.
        waitFor(() -> rows() == 10);
    }

    private int rows() {
        // One less than the adapter count, because the list carries a footer row.
        return fragment.recyclerView.getAdapter().getItemCount() - 1;
    }

    private View item(int position) {
        // Scrolls first so the row is laid out and has a view holder; idling lets the layout pass
        // run.
        fragment.recyclerView.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    //the number, name and author that row shows
    private String row(int position) {
        View row = item(position);
        return ((TextView) row.findViewById(R.id.item_new_ranking_list_no)).getText() + " "
                + ((TextView) row.findViewById(R.id.item_new_ranking_list_name)).getText() + " / "
                + ((TextView) row.findViewById(R.id.item_new_ranking_list_author)).getText();
    }

    //scrolls to the end twice: the second time, while the page loads, must not ask again
    private void loadMore(int expectedRows) throws InterruptedException {
        // Down, up and down again: the first scroll asks for the next page, and the second
        // downward scroll arrives while that page is still loading, so the count would overshoot
        // if it asked again.
        fragment.recyclerView.scrollBy(0, 100000);
        fragment.recyclerView.scrollBy(0, -100000);
        fragment.recyclerView.scrollBy(0, 100000);
        waitFor(() -> rows() == expectedRows);
    }

    @Test
    public void showsRanksLoadsMoreAndOpensABook() throws InterruptedException {
        // The left list offers three rankings.
        assertEquals(3, fragment.fragment_fenglei_left.getAdapter().getCount());
        assertEquals("Most read", fragment.fragment_fenglei_right_head_tips.getText().toString());
        assertEquals("1 Nine Throne / Zhao Lei", row(0));
        // The second page adds three books, 10 + 3 = 13, and numbering continues at 11.
        loadMore(13);
        assertEquals("11 Star Realm / Zhao Lei", row(10));

        item(0).performClick();
        // The click starts the book detail screen with the book id from the backend's data for the
        // first row.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(112, started.getLongExtra("book_id", 0));
    }

    @Test
    public void theLastPageStopsLoadingMore() throws InterruptedException {
        loadMore(13);
        View footer = item(13);
        // After the last page the footer is shown with its end text.
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("No more", ((TextView) footer).getText().toString());
        loadMore(13);
        // A further scroll to the end requests nothing, so the page counter stays at 2.
        assertEquals(2, fragment.page);
    }

    @Test
    public void aTabStartsItsRankingFromPageOne() throws InterruptedException {
        loadMore(13);
        // Selecting the second tab drops the loaded pages and loads that ranking from page one.
        fragment.fragment_fenglei_left.performItemClick(null, 1, 1);
        waitFor(() -> rows() == 10);
        assertEquals("1 Sword Emperor / Li Wei", row(0));
        loadMore(13);
        assertEquals("Newest", fragment.fragment_fenglei_right_head_tips.getText().toString());
        // The chosen tab is remembered by the left list's adapter.
        assertEquals(1, ((NewRankingAdapter) fragment.fragment_fenglei_left.getAdapter()).choosePosition);
    }

    @Test
    public void aRecreatedRankingKeepsItsSite() throws InterruptedException {
        // After recreation the fragment is taken from the fragment manager rather than the pager
        // adapter.
        main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        fragment = (NewRankingFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> rows() == 10);
    }

    @Test
    public void anAnswerWithoutAListShowsNoResult() {
        // An answer with no list shows the no-result view and hides the list.
        fragment.initInfo("{\"pageSize\":10,\"maxPage\":0}");
        assertEquals(View.VISIBLE, fragment.noResult.getVisibility());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }
}
