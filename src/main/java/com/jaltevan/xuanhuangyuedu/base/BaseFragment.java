/*
 * Gives fragments a shared request path: a subclass fills readerParams and httpUrl, startHttp
 * posts them as JSON, and responseListener routes the answer to initInfo or to an error toast.
 * Paging runs through page and pageLoaded, so a load-more advances page and calls initData again
 * only after the subclass has set pageLoaded to 1 for the previous answer.
 */
package com.jaltevan.xuanhuangyuedu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.jaltevan.xuanhuangyuedu.net.HttpUtils;
import com.jaltevan.xuanhuangyuedu.net.ReaderParams;
import com.jaltevan.xuanhuangyuedu.ui.utils.MyToash;
import com.jaltevan.xuanhuangyuedu.ui.view.screcyclerview.SCRecyclerView;

/**
 * Every fragment: inflates initContentView, binds it, then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {
    public ReaderParams readerParams;
    public FragmentActivity activity;
    public int page = 1;
    /**
     * 1 means the last requested page has been handled; 0 means a request is still outstanding.
     */
    public int pageLoaded;
    //startHttp 的请求路径
    public String httpUrl;
    public HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String response) {
            initInfo(response);
        }

        @Override
        public void onErrorResponse(String error) {
            MyToash.ToashError(activity, error);
        }
    };

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String result);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, view);
        // Set before initView and initData so both can use it.
        activity = getActivity();
        initView();
        initData();
        return view;
    }

    //loadMoreMode 0: loading more is on from the start
    public void initSCRecyclerView(SCRecyclerView recyclerView, int orientation, int loadMoreMode) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        recyclerView.setLoadingMoreEnabled(loadMoreMode == 0);
        recyclerView.setLoadingListener(new SCRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 1 shown and pageLoaded 1, reaching the end sets pageLoaded to
                // 0 and page to 2; further load-more calls do nothing until page 2's answer sets
                // pageLoaded back to 1.
                if (pageLoaded == 1) {
                    pageLoaded = 0;
                    page++;
                    initData();
                }
            }
        });
    }

    public void startHttp() {
        // readerParams and httpUrl must be set first; the parameter map is sent as the POST body.
        HttpUtils.getInstance().sendRequestRequestParams(activity, httpUrl, readerParams.generateParamsJson(), responseListener);
    }
}
