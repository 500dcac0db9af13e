/*
 * Checks the comments page of MainActivity: signed out it offers sign-in, signing in loads the
 * user's comments, and an empty answer shows a no-result message.
 */
package com.jaltevan.xuanhuangyuedu.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaltevan.xuanhuangyuedu.AppTest;
import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.ui.activity.MainActivity;
import com.jaltevan.xuanhuangyuedu.ui.adapter.MyFragmentPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCommentFragmentTest extends AppTest {
    private MyCommentFragment fragment;

    @Before
    public void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager viewPager = main.findViewById(R.id.activity_main_viewpager);
        // The pager adapter's second page is the comments fragment.
        fragment = (MyCommentFragment) ((MyFragmentPagerAdapter) viewPager.getAdapter()).getItem(1);
    }

    @Test
    public void signingInShowsTheUsersComments() throws InterruptedException {
        // Before signing in, the sign-in button and its prompt are shown.
        assertEquals(View.VISIBLE, fragment.goLogin.getVisibility());
        assertEquals("Sign in to see your comments", fragment.noResult.getText().toString());

        // The click signs in and starts loading comments from the backend.
        fragment.goLogin.performClick();
        // Waits until the adapter reports four rows, which only happens once the answer has been
        // bound.
        waitFor(() -> fragment.recyclerView.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        // With comments present, the no-result area is hidden again.
        assertEquals(View.GONE, fragment.fragment_option_noresult.getVisibility());
        View row = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("The duel in chapter three is superb.", ((TextView) row.findViewById(R.id.item_my_comment_content)).getText().toString());
        assertEquals("Sword Emperor", ((TextView) row.findViewById(R.id.item_my_comment_book)).getText().toString());
    }

    @Test
    public void noCommentsShowsNoResult() {
        // Feeds an empty answer directly, with no network, to reach the empty case.
        fragment.initInfo("{\"list\":[],\"maxPage\":0}");
        assertEquals(View.VISIBLE, fragment.fragment_option_noresult.getVisibility());
        assertEquals("No comments yet", fragment.noResult.getText().toString());
    }
}
