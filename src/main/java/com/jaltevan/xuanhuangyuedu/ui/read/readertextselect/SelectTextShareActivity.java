/*
 * Shows the reader's selected passage as five styled share cards in a ViewPager, with a row of
 * share targets beneath. initView reads the passage and sets up the empty option row, and initData
 * builds one SelectTextShareFragment per style and then fills that row. The page listener keeps
 * Position equal to the visible card. Tapping a target asks that card for a bitmap, hands it to a
 * Umeng ShareAction and closes the activity. umShareListener reports the outcome, and when
 * Constant.USE_PAY is set a finished share also calls the share-reward endpoint.
 */
package com.jaltevan.xuanhuangyuedu.ui.read.readertextselect;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.base.BWNApplication;
import com.jaltevan.xuanhuangyuedu.base.BaseActivity;
import com.jaltevan.xuanhuangyuedu.constant.Constant;
import com.jaltevan.xuanhuangyuedu.eventbus.RefreshMine;
import com.jaltevan.xuanhuangyuedu.model.BannerBottomItem;
import com.jaltevan.xuanhuangyuedu.net.HttpUtils;
import com.jaltevan.xuanhuangyuedu.net.ReaderParams;
import com.jaltevan.xuanhuangyuedu.ui.adapter.MyFragmentPagerAdapter;
import com.jaltevan.xuanhuangyuedu.ui.adapter.ShareOptionAdapter;
import com.jaltevan.xuanhuangyuedu.ui.utils.ImageUtil;
import com.jaltevan.xuanhuangyuedu.ui.utils.MyShape;
import com.jaltevan.xuanhuangyuedu.ui.utils.MyToash;
import com.jaltevan.xuanhuangyuedu.ui.utils.StatusBarUtil;
import com.jaltevan.xuanhuangyuedu.utils.LanguageUtil;
import com.jaltevan.xuanhuangyuedu.utils.MyShare;
import com.jaltevan.xuanhuangyuedu.utils.ScreenSizeUtils;
import com.jaltevan.xuanhuangyuedu.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class SelectTextShareActivity extends BaseActivity {
    @BindView(R.id.dialog_share_layout)
    LinearLayout linearLayout;
    @BindView(R.id.dialog_share_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_selsecttext_share_read_viewpage)
    ViewPager viewPager;
    private ShareOptionAdapter shareOptionAdapter;
    /**
     * Screen width in pixels, used by initShareUi to size each share option.
     */
    private int mWidth;
    /**
     * Backing list shared with shareOptionAdapter. initShareUi edits it in place and then notifies
     * the adapter, so it must not be swapped for a new list.
     */
    private List<BannerBottomItem> bannerBottomItems;
    private List<Fragment> selectTextShareFragments;
    /**
     * Index of the card on screen. It is 0 until the first onPageSelected, which matches the
     * pager's first page.
     */
    private int Position;
    private String selectText;
    private UMImage umImage;

    @Override
    public int initContentView() {
        statusBarFollowsTheme = false;
        return R.layout.activity_selsecttext_share_read;
    }

    @Override
    public void initData() {
        // Both ids fall back to 0 when the extra is missing. The fragment leaves chapter_id out of
        // its request when it is 0.
        long novel_id = intent.getLongExtra("book_id", 0);
        long chapter_id = intent.getLongExtra("chapter_id", 0);
        selectTextShareFragments = new ArrayList<>();
        // Builds five cards, i = 0..4, one for each style case in
        // SelectTextShareFragment.initView. The index is also the pager position that Position
        // later picks.
        for (int i = 0; i <= 4; i++) {
            SelectTextShareFragment selectTextShareFragment = new SelectTextShareFragment(i, selectText, novel_id, chapter_id);
            selectTextShareFragments.add(selectTextShareFragment);
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), selectTextShareFragments);
        viewPager.setAdapter(myFragmentPagerAdapter);
        initShareUi();
        initViewPagerListener();
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.setFullScreen(activity, 0);
        // initData passes this field to each card, so it is the passage every card displays.
        selectText = intent.getStringExtra("selectText");
        ScreenSizeUtils screenSizeUtils = ScreenSizeUtils.getInstance(activity);
        mWidth = screenSizeUtils.getScreenWidth();
        bannerBottomItems = new ArrayList<>();
        linearLayout.setBackground(MyShape.setMyShapeRadiusWithBg(activity, 8, 8, 0, 0, Color.WHITE));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets bannerBottomItems itself, so later edits to that list show after
        // notifyDataSetChanged.
        shareOptionAdapter = new ShareOptionAdapter(bannerBottomItems, activity);
        recyclerView.setAdapter(shareOptionAdapter);
        shareOptionAdapter.setOnShareOptionListener(new ShareOptionAdapter.OnShareOptionListener() {
            @Override
            public void onClick(String type) {
                // Nothing happens unless MyShare.isEnableShare(activity) allows it.
                if (MyShare.isEnableShare(activity)) {
                    // Position picks the card the user is looking at. The cast holds because
                    // initData adds only SelectTextShareFragment instances.
                    SelectTextShareFragment selectTextShareFragment = (SelectTextShareFragment) selectTextShareFragments.get(Position);
                    selectTextShareFragment.getShareImage(new GetShareImage() {
                        @Override
                        public void getShareImage(Bitmap bitmap) {
                            MyShare.IS_SHARE = true;
                            ShareAction shareAction = new ShareAction(activity).setCallback(umShareListener);
                            // Type strings are the tags set in addWeChat and addQQ. "qq_friend"
                            // goes to QZONE and "weChat_friend" to WEIXIN_CIRCLE; any other string
                            // leaves the platform unset.
                            switch (type) {
                                case "qq_friend":
                                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                                    break;
                                case "weChat":
                                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                                    break;
                                case "qq":
                                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                                    break;
                                case "weChat_friend":
                                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                                    break;
                            }
                            umImage = new UMImage(activity, bitmap);
                            shareAction.withMedia(umImage).share();
                            // Closes as soon as share() is called, without waiting for
                            // umShareListener. The overridden finish() also plays the slide-down
                            // animation.
                            finish();
                        }
                    });

                }
            }
        });
    }

    private void initViewPagerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps Position in step with the visible card for the share handler.
                Position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initShareUi() {
        // Clearing first lets this run again without adding the same options twice.
        if (!bannerBottomItems.isEmpty()) {
            bannerBottomItems.clear();
        }
        // Both pairs are offered only when each side is installed and enabled through Constant. On
        // the "qq" side either com.tencent.mobileqq or com.tencent.tim counts. The "weChat" pair
        // is then added first, followed by the "qq" pair.
        if ((SystemUtil.checkAppInstalled(activity, "com.tencent.mm") && Constant.isUseWeChat(activity))
                && ((SystemUtil.checkAppInstalled(activity, "com.tencent.mobileqq") && Constant.isUseQQ(activity))
                || (SystemUtil.checkAppInstalled(activity, "com.tencent.tim") && Constant.isUseQQ(activity)))) {
            addWeChat();
            addQQ();
        } else {
            // Otherwise at most one pair is shown, and "qq" takes priority over "weChat". If
            // neither applies, the list stays empty and the row shows no options.
            if ((SystemUtil.checkAppInstalled(activity, "com.tencent.mobileqq") && Constant.isUseQQ(activity))
                    || (SystemUtil.checkAppInstalled(activity, "com.tencent.tim") && Constant.isUseQQ(activity))) {
                addQQ();
            } else if (SystemUtil.checkAppInstalled(activity, "com.tencent.mm") && Constant.isUseWeChat(activity)) {
                addWeChat();
            }
        }
        if (!bannerBottomItems.isEmpty()) {
            // Up to four items split the screen width less 20dp. For example, at 1080px and
            // density 3, 20dp is 60px, so two items get (1080 - 60) / 2 = 510px each. The 10dp
            // side margins set below account for that 20dp.
            int width = (mWidth - ImageUtil.dp2px(activity, 20)) / bannerBottomItems.size();
            // With more than four items, each gets a fixed width of about 10/47 of the screen so
            // the row can scroll. For example, 1080 * 10 / 47 = 229px with integer division.
            if (bannerBottomItems.size() > 4) {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                width = mWidth * 10 / 47;
            } else {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                params.leftMargin = params.rightMargin = ImageUtil.dp2px(activity, 10);
                recyclerView.setLayoutParams(params);
            }
            shareOptionAdapter.setWidth(width);
        }
        // Runs even when the list is empty, so the adapter drops any earlier items.
        shareOptionAdapter.notifyDataSetChanged();
    }

    private void addWeChat() {
        // The third argument of each item is the type string that the share listener switches on.
        bannerBottomItems.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.share_wecate), R.mipmap.share_wecate, "weChat"));
        bannerBottomItems.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.share_wecate_friend), R.mipmap.share_wecate_friend, "weChat_friend"));
    }

    private void addQQ() {
        bannerBottomItems.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.share_qq), R.mipmap.share_qq, "qq"));
        bannerBottomItems.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.share_qq_friend), R.mipmap.share_qq_friend, "qq_friend"));
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // This activity has already called finish() after share(), so the toasts here go through
        // the activity held by BWNApplication.applicationContext.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // With USE_PAY set, the success message comes from the server's "tip" instead of the
            // local share_success string.
            if (Constant.USE_PAY) {
                ShareCompleteToSendHttp();
            } else {
                MyToash.ToashSuccess(BWNApplication.applicationContext.getActivity(), LanguageUtil.getString(activity, R.string.share_success));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToash.ToashError(BWNApplication.applicationContext.getActivity(), LanguageUtil.getString(activity, R.string.share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyToash.ToashError(BWNApplication.applicationContext.getActivity(), LanguageUtil.getString(activity, R.string.share_cancel));
        }
    };

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void initInfo(String result) {

    }

    @Override
    public void errorInfo(String result) {

    }

    @OnClick(R.id.dialog_share_close)
    public void onClickOption(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Every exit, whether from the close button or the share path, comes through here and
        // plays activity_top_bottom_close with no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.activity_top_bottom_close);
    }

    private void ShareCompleteToSendHttp() {
        ReaderParams params = new ReaderParams(activity);
        // Posts the standard ReaderParams body to the share-reward path once a share reports
        // success.
        HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/user/share-reward",
                params.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If "tip" is missing or the JSON is bad, an exception is thrown
                            // before RefreshMine is posted. In that case neither the event nor the
                            // toast happens, and the exception is only printed.
                            JSONObject jsonObject = new JSONObject(response);
                            String tip = jsonObject.getString("tip");
                            // RefreshMine(3) goes out on the default EventBus to any subscribers.
                            EventBus.getDefault().post(new RefreshMine(3));
                            MyToash.ToashSuccess(BWNApplication.applicationContext.getActivity(), tip);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(String string) {

                    }
                });
    }

}
