/*
 * Loads the user's comments through BaseFragment's startHttp and merges each answer into the list
 * shared with MyCommentAdapter. With no stored token, initData skips the request; onClick posts to
 * the login path, stores the returned token, resets to page 1 and reloads. After every answer, the
 * merged list decides whether the recycler view or the no-result panel shows.
 */
package com.jaltevan.xuanhuangyuedu.ui.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.base.BaseFragment;
import com.jaltevan.xuanhuangyuedu.model.CommentBean;
import com.jaltevan.xuanhuangyuedu.net.HttpUtils;
import com.jaltevan.xuanhuangyuedu.net.ReaderParams;
import com.jaltevan.xuanhuangyuedu.ui.adapter.MyCommentAdapter;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;
import com.jaltevan.xuanhuangyuedu.ui.utils.MyToash;
import com.jaltevan.xuanhuangyuedu.ui.view.screcyclerview.SCRecyclerView;
import com.jaltevan.xuanhuangyuedu.utils.LanguageUtil;
import com.jaltevan.xuanhuangyuedu.utils.ShareUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's comments, page by page. Signed out, the no-result panel offers to sign in.
 */
@SuppressLint("NonConstantResourceId")
public class MyCommentFragment extends BaseFragment {
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout layout;
    @BindView(R.id.public_recycleview)
    SCRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_text)
    TextView noResult;
    @BindView(R.id.fragment_option_noresult_try)
    TextView goLogin;

    private List<CommentBean.Comment> commentList;
    private MyCommentAdapter myCommentAdapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_my_comment;
    }

    @Override
    public void initView() {
        commentList = new ArrayList<>();
        // Mode 0 turns load-more on before the first answer; initInfo then sets it from maxPage.
        initSCRecyclerView(recyclerView, LinearLayoutManager.VERTICAL, 0);
        myCommentAdapter = new MyCommentAdapter(activity, commentList);
        recyclerView.setAdapter(myCommentAdapter, true);
    }

    @Override
    public void initData() {
        //未登录
        if (TextUtils.isEmpty(ShareUitls.getString(activity, "token", ""))) {
            setNoResult(R.string.MyCommentFragment_no_login);
            goLogin.setVisibility(View.VISIBLE);
            return;
        }
        goLogin.setVisibility(View.GONE);
        // ReaderParams adds the stored token itself, so only page is added; a fresh instance per
        // call keeps the body in step with the current page.
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("page", page);
        httpUrl = "user/comments";
        startHttp();
    }

    @Override
    public void initInfo(String result) {
        CommentBean commentBean = HttpUtils.getGson().fromJson(result, CommentBean.class);
        // Page 1 replaces the list and later pages append. Example: page 2 with maxPage 3 appends
        // and keeps load-more on, since 2 < 3; page 3 turns it off.
        if (page == 1) {
            commentList.clear();
        }
        commentList.addAll(commentBean.list);
        recyclerView.setFootViewText(LanguageUtil.getString(activity, R.string.app_no_more));
        recyclerView.setLoadingMoreEnabled(page < commentBean.maxPage);
        // Reopens BaseFragment's load-more gate for the next page.
        pageLoaded = 1;
        // Checked on the merged list, so an empty later page after earlier results still shows the
        // list.
        if (commentList.isEmpty()) {
            setNoResult(R.string.MyCommentFragment_no_comment);
        } else {
            fragment_option_noresult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        myCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the panel with the given string resource and hides the list; the sign-in button is
     * left to the caller.
     */
    private void setNoResult(int text) {
        noResult.setText(text);
        recyclerView.setVisibility(View.GONE);
        fragment_option_noresult.setVisibility(View.VISIBLE);
    }

    //登录后加载评论
    public void onClick(View view) {
        // With no stored token, the parameter map is empty and the body is {}.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "user/login", new ReaderParams(activity).generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Expects the answer's data to be an object with a string token, stored under the
                // same key that ReaderParams and initData read.
                ShareUitls.putString(activity, "token", HttpUtils.getGson().fromJson(response, JsonObject.class).get("token").getAsString());
                // page goes back to 1 so that initInfo replaces any earlier list.
                page = 1;
                initData();
            }

            @Override
            public void onErrorResponse(String error) {
                MyToash.ToashError(activity, error);
            }
        });
    }

    public void onThemeChanged() {
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        fragment_option_noresult.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // Rebinding lets the adapter reapply the theme font colour to the rows on screen.
        myCommentAdapter.notifyDataSetChanged();
    }
}
