/*
 * Shows book rankings in two panes: a left list of ranking tabs and a right, paged list of books
 * for the chosen tab. initView reads productType and sex from the arguments and sets up both
 * adapters over lists the fragment owns. initData requests the rank endpoint with the current tab,
 * site and page, and initInfo parses the reply string into a NewRankingBean. The first reply with
 * types fills the tabs once, and every reply then goes through CommonData, which numbers the rows
 * and either replaces or appends them by page. Tapping a tab resets paging and reloads, and
 * tapping a book opens BookInfoActivity.
 */
package com.jaltevan.xuanhuangyuedu.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.base.BaseFragment;
import com.jaltevan.xuanhuangyuedu.model.BaseBookComic;
import com.jaltevan.xuanhuangyuedu.model.NewRankingBean;
import com.jaltevan.xuanhuangyuedu.net.HttpUtils;
import com.jaltevan.xuanhuangyuedu.net.ReaderParams;
import com.jaltevan.xuanhuangyuedu.ui.activity.BookInfoActivity;
import com.jaltevan.xuanhuangyuedu.ui.adapter.NewRankingAdapter;
import com.jaltevan.xuanhuangyuedu.ui.adapter.NewRankingListAdapter;
import com.jaltevan.xuanhuangyuedu.ui.utils.ColorsUtil;
import com.jaltevan.xuanhuangyuedu.ui.view.screcyclerview.SCRecyclerView;
import com.jaltevan.xuanhuangyuedu.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment", "NonConstantResourceId"})
public class NewRankingFragment extends BaseFragment {
    // Tab names shown by newRankingAdapter. The list is empty until the first reply, and that
    // emptiness is what lets initInfo fill the tabs only once.
    private List<String> stringList;
    // Ranking types in the same order as stringList, so one left-list position indexes both.
    private List<NewRankingBean.TypesDTO> rank_tabs;
    @BindView(R.id.fragment_fenglei_layout)
    RelativeLayout layout;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResult;
    @BindView(R.id.fragment_fenglei_right)
    SCRecyclerView recyclerView;
    @BindView(R.id.fragment_fenglei_left)
    ListView fragment_fenglei_left;
    @BindView(R.id.public_list_line_id)
    View headLine;
    @BindView(R.id.fragment_fenglei_right_head)
    RelativeLayout fragment_fenglei_right_head;
    @BindView(R.id.fragment_fenglei_right_head_tips)
    TextView fragment_fenglei_right_head_tips;
    @BindView(R.id.fragment_fenglei_right_head_time)
    TextView fragment_fenglei_right_head_time;

    private NewRankingAdapter newRankingAdapter;
    private List<BaseBookComic> optionBeenList;
    private NewRankingListAdapter optionAdapter;
    private int productType;// 产品类别
    // Sent as the site parameter of each request.
    private int sex;
    // Type of the chosen tab, sent as the types parameter. It starts at 0, so the first request
    // goes out with types 0.
    private int rank_type;
    @Override
    public int initContentView() {
        return R.layout.fragment_fenglei;
    }
    // Puts one reply's books into optionBeenList. A null reply or null list shows the no-result
    // view and leaves the current rows as they are.
    private void CommonData(NewRankingBean result) {
        if (result != null && result.list != null) {
            //数据显示的序号
            int index = 0;
            // When page is 1 the list is replaced and numbering starts at 1.
            if (page == 1) {//处理第一页
                optionBeenList.clear();
            } else {//处理第N页
                // With pageSize 10 and page 3, index starts at 20, so the page is numbered 21 to 30.
                index = result.pageSize * page - result.pageSize;
            }
            for (BaseBookComic option : result.list) {
                // Pre-increment makes the first row of page 1 number 1.
                option.display_no = ++index;
            }
            optionBeenList.addAll(result.list);
            //  当前页小于最大页数时才允许继续加载更多
            if (page < result.maxPage) {
                // For example, page 2 with maxPage 3 keeps loading on, while page 3 turns it off.
                recyclerView.setLoadingMoreEnabled(true);

            } else {
                recyclerView.setLoadingMoreEnabled(false);
            }
            setNoResult(false);
            // The rows list is the one optionAdapter was given, so a refresh is enough.
            optionAdapter.notifyDataSetChanged();

        } else {
            setNoResult(true);
        }
    }

    /**
     * 处理提示信息布局
     *
     * @param bool
     */
    private void setNoResult(boolean bool) {
        // Exactly one of the book list and the no-result view is visible at a time.
        if (bool) {
            recyclerView.setVisibility(View.GONE);
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("types", rank_type);
        readerParams.putExtraParams("site", "" + sex);
        readerParams.putExtraParams("page", "" + page);
        // page and rank_type are read when this runs, so the tab handler sets them before calling
        // it.
        HttpUtils.getInstance().sendGetRequest(activity, "ysapp/book/rank" + readerParams.getParamText(), "", responseListener);
    }

    /***
     * 数据加载的统一处理方法
     */
    @Override
    public void initInfo(String result) {
        // An empty reply changes nothing, so the rows and tabs stay as they were.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // The tab handler clears this footer text to an empty string, and each reply sets it back.
        recyclerView.setFootViewText(LanguageUtil.getString(activity, R.string.app_no_more));
        NewRankingBean book_sort=HttpUtils.getGson().fromJson(result, NewRankingBean.class);
        if (book_sort == null) return;
        if (book_sort.getTypes() != null && !book_sort.getTypes().isEmpty()){
            // Tabs are built only from the first reply that has types. Later replies, including
            // further pages, keep the existing tabs and the chosen position.
            if (stringList.isEmpty()){
                rank_tabs.addAll(book_sort.getTypes());
                // The first tab's type becomes current for the requests that follow.
                rank_type=rank_tabs.get(0).getType();
                for (NewRankingBean.TypesDTO type:rank_tabs){
                    stringList.add(type.getName());
                }
                newRankingAdapter.notifyDataSetChanged();
            }
            // The heading names the chosen tab's ranking.
            fragment_fenglei_right_head_tips.setText(rank_tabs.get(newRankingAdapter.choosePosition).getName());
        }
        pageLoaded = 1;
        CommonData(book_sort);
    }

    @Override
    public void initView() {
        // getArguments is read directly, so a fragment made with the no-argument constructor and
        // given no Bundle fails here.
        productType = getArguments().getInt("productType");
        sex = getArguments().getInt("sex");
        stringList=new ArrayList<>();
        rank_tabs=new ArrayList<>();
        // stringList is filled later in initInfo and then this adapter is refreshed, so the list
        // is changed in place and never replaced.
        newRankingAdapter=new NewRankingAdapter(activity,stringList);
        fragment_fenglei_left.setAdapter(newRankingAdapter);
        optionBeenList=new ArrayList<>();
        // Made visible so the chosen tab's name shows above the books.
        fragment_fenglei_right_head.setVisibility(View.VISIBLE);
        initSCRecyclerView(recyclerView, LinearLayoutManager.VERTICAL, 0);
        optionAdapter = new NewRankingListAdapter(activity, optionBeenList,productType,onItemClick);
        recyclerView.setAdapter(optionAdapter, true);
        fragment_fenglei_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int choosePosition, long id) {
                // Changing tab resets page to 1 and clears the old rows before the request, so stale
                // rows don't show while it loads.
                rank_type=rank_tabs.get(choosePosition).getType();
                fragment_fenglei_right_head_tips.setText(rank_tabs.get(choosePosition).getName());
                page=1;
                optionBeenList.clear();
                recyclerView.setFootViewText("");
                optionAdapter.notifyDataSetChanged();
                initData();
                // initInfo later reads this choosePosition to name the heading, so it must follow
                // the tapped tab.
                newRankingAdapter.choosePosition=choosePosition;
                newRankingAdapter.notifyDataSetChanged();

            }
        });
    }
    // Opens book details for a tapped row and ignores a null book.
    NewRankingListAdapter.OnItemClick onItemClick = new NewRankingListAdapter.OnItemClick() {


        @Override
        public void OnItemClick(int position, BaseBookComic optionBeen) {
            if (optionBeen == null) return;
            Intent goBookInfoActivity = new Intent();
            goBookInfoActivity.setClass(activity, BookInfoActivity.class);
            // Only the book's id is passed, under the key book_id.
            goBookInfoActivity.putExtra("book_id", optionBeen.book_id);
            startActivity(goBookInfoActivity);
        }
    };

    // Repaints the backgrounds for the current theme and refreshes both lists so their rows
    // redraw. It needs the bound views and the adapters, so it can only run after initView.
    public void onThemeChanged() {
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        noResult.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        fragment_fenglei_left.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        headLine.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        newRankingAdapter.notifyDataSetChanged();
        optionAdapter.notifyDataSetChanged();
    }


    // Android recreates fragments through the no-argument constructor; productType and sex come
    // back from the arguments.
    public NewRankingFragment() {

    }
    // Sets the Bundle that initView reads. A value left out would read as 0 there.
    public NewRankingFragment(int productType, int sex) {
            Bundle bundle = new Bundle();
            bundle.putInt("productType", productType);
            bundle.putInt("sex", sex);
            setArguments(bundle);
    }

}
