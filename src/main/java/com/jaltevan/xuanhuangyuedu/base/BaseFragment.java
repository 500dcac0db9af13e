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
 * Every fragment: inflates initContentView, binds it, then runs initView and initData. Pages are
 * requested with i (from 1); k is 1 once a page has arrived.
 */
public abstract class BaseFragment extends Fragment {
    //请求参数
    public ReaderParams a;
    public FragmentActivity d;
    public int i = 1;
    public int k;
    //startHttp 的请求路径
    public String httpUrl;
    public HttpUtils.ResponseListener p = new HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String response) {
            initInfo(response);
        }

        @Override
        public void onErrorResponse(String error) {
            MyToash.ToashError(d, error);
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
        d = getActivity();
        initView();
        initData();
        return view;
    }

    /**
     * orientation 1 is a vertical list; loadMoreMode 0 turns loading more on from the start.
     * Loading more asks for the next page only after the last one has arrived.
     */
    public void a(SCRecyclerView recyclerView, int orientation, int loadMoreMode) {
        recyclerView.setLayoutManager(new LinearLayoutManager(d, orientation == 1 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLoadingMoreEnabled(loadMoreMode == 0);
        recyclerView.setLoadingListener(new SCRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (k == 1) {
                    k = 0;
                    i++;
                    initData();
                }
            }
        });
    }

    public void startHttp() {
        HttpUtils.getInstance().sendRequestRequestParams(d, httpUrl, a.generateParamsJson(), p);
    }
}
