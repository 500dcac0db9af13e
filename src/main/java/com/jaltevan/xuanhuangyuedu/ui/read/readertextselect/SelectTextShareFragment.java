/*
 * Renders one share card with the book title and author, the selected passage, the chapter title
 * and a QR code for the app's share link, in one of five colour styles chosen by position.
 * initView restores the arguments, sizes the card from the screen and applies the style. initData
 * fills the text from locally stored book data and requests "user/app-share", whose reply initInfo
 * turns into the QR image. getShareImage captures the card's LinearLayout as a bitmap for the
 * activity to share.
 */
package com.jaltevan.xuanhuangyuedu.ui.read.readertextselect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.base.BaseFragment;
import com.jaltevan.xuanhuangyuedu.model.BookChapter;
import com.jaltevan.xuanhuangyuedu.model.BookDetailBeen;
import com.jaltevan.xuanhuangyuedu.model.ShareBean;
import com.jaltevan.xuanhuangyuedu.net.HttpUtils;
import com.jaltevan.xuanhuangyuedu.net.ReaderParams;
import com.jaltevan.xuanhuangyuedu.ui.utils.ImageUtil;
import com.jaltevan.xuanhuangyuedu.ui.utils.MyShape;
import com.jaltevan.xuanhuangyuedu.utils.LanguageUtil;
import com.jaltevan.xuanhuangyuedu.utils.ObjectBoxUtils;
import com.jaltevan.xuanhuangyuedu.utils.ScreenSizeUtils;
import com.jaltevan.xuanhuangyuedu.utils.cache.BitmapCache;

public class SelectTextShareFragment extends BaseFragment {
   @BindView(R.id.fragment_select_text_share_NestedScrollView_0)
    NestedScrollView fragment_select_text_share_NestedScrollView_0;
    @BindView(R.id.fragment_select_text_share_LinearLayout)
    LinearLayout fragment_select_text_share_LinearLayout;
    @BindView(R.id.fragment_select_text_share_top_FrameLayout)
    FrameLayout fragment_select_text_share_top_FrameLayout;
    @BindView(R.id.fragment_select_text_share_top_ImageView)
    ImageView fragment_select_text_share_top_ImageView;
    @BindView(R.id.fragment_select_text_share_top_book_name)
    TextView fragment_select_text_share_top_book_name;
    @BindView(R.id.fragment_select_text_share_top_book_author)
    TextView fragment_select_text_share_top_book_author;
    @BindView(R.id.fragment_select_text_share_book_text)
    TextView fragment_select_text_share_book_text;
    @BindView(R.id.fragment_select_text_share_book_text_bg)
    LinearLayout fragment_select_text_share_book_text_bg;
    @BindView(R.id.fragment_select_text_share_chapter_title)
    TextView fragment_select_text_share_chapter_title;
    @BindView(R.id.fragment_select_text_share_line)
    View fragment_select_text_share_line;
    @BindView(R.id.fragment_select_text_share_bottom_bg)
    RelativeLayout fragment_select_text_share_bottom_bg;
    @BindView(R.id.fragment_select_text_share_app_erweima)
    ImageView fragment_select_text_share_app_erweima;
    @BindView(R.id.fragment_select_text_share_app_name)
    TextView fragment_select_text_share_app_name;
    @BindView(R.id.fragment_select_text_share_app_des)
    TextView fragment_select_text_share_app_des;
    private int position;
    private String selectText;
    private long novel_id;
    private long chapter_id;
    private ShareBean shareBean;
    private BitmapCache bitmapCache;
    /**
     * Edge length of the QR code in pixels, equal to 80dp.
     */
    private int bitmapwidth;

    /**
     * Used when Android recreates the card; the values come back from its arguments.
     */
    public SelectTextShareFragment() {
    }

    /**
     * Stores the values in the argument bundle rather than in fields, so the no-argument
     * constructor's restore path in initView reads the same values.
     */
    public SelectTextShareFragment(int position, String selectText, long novel_id, long chapter_id) {
        Bundle bundle = new Bundle();
        bundle.putLong("novel_id", novel_id);
        bundle.putLong("chapter_id", chapter_id);
        bundle.putString("selectText", selectText);
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_selecttextshare;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        // The request sends type "1" and novel_id. chapter_id is left out when it is 0, the value
        // the activity uses for a missing extra.
        readerParams.putExtraParams("type", "1");
        readerParams.putExtraParams("novel_id", novel_id);
        if (chapter_id != 0) {
            readerParams.putExtraParams("chapter_id", chapter_id);
        }
        httpUrl = "user/app-share";
        startHttp();
        // Book and chapter come from ObjectBoxUtils. When either is missing, the matching text
        // views keep whatever the layout gives them.
        BookDetailBeen bookDetailBeen=ObjectBoxUtils.getBook(novel_id);
        BookChapter bookChapter=ObjectBoxUtils.getBookChapter(chapter_id);
        if(bookDetailBeen!=null){
            fragment_select_text_share_top_book_name.setText(bookDetailBeen.getBook_title());
            fragment_select_text_share_top_book_author.setText(bookDetailBeen.getAuthor_name());
        }
        if(bookChapter!=null){
            fragment_select_text_share_chapter_title.setText(LanguageUtil.getString(activity, R.string.share_read_select_title_des)+"  "+bookChapter.chapter_title);
        }
        fragment_select_text_share_book_text.setText(selectText);
    }

    @Override
    public void initInfo(String result) {
        shareBean = HttpUtils.getGson().fromJson(result, ShareBean.class);
        // Only a non-empty link starting with "www" or "http" gets a QR code. Any other link shows
        // the app icon instead.
        if((!TextUtils.isEmpty(shareBean.link))&&(shareBean.link.startsWith("www")||shareBean.link.startsWith("http"))){
            // Cached per book under "select_text" plus novel_id. Once built, one QR bitmap is
            // reused by all five cards and every chapter of that book.
            Bitmap erweimabit=bitmapCache.getBitmapFromCache("select_text"+novel_id);
            if(erweimabit!=null){
            fragment_select_text_share_app_erweima.setImageBitmap(erweimabit);
            }else {
                // The QR code is built on a new thread, stored in the cache, and then set on the
                // ImageView back on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String link=shareBean.link;
                        Bitmap  erweimabitmap= ImageUtil.Create2DCode(activity,false,link,bitmapwidth,bitmapwidth);
                        bitmapCache.addBitmapToCache("select_text"+novel_id,erweimabitmap);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment_select_text_share_app_erweima.setImageBitmap(erweimabitmap);
                            }
                        });
                    }
                }).start();
            }

        }else {
            fragment_select_text_share_app_erweima.setImageResource(R.mipmap.appic);
        }

    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        novel_id = bundle.getLong("novel_id");
        chapter_id = bundle.getLong("chapter_id");
        selectText = bundle.getString("selectText");
        position = bundle.getInt("position");
        bitmapCache=BitmapCache.getInstance();
        bitmapwidth=ImageUtil.dp2px(activity,80);
        ViewGroup.LayoutParams params0 = fragment_select_text_share_NestedScrollView_0.getLayoutParams();
        // Scroll area height is the screen height minus 220dp, e.g. 1920 - 660 = 1260px at density
        // 3.
        params0.height = ScreenSizeUtils.getInstance(activity).getScreenHeight()-ImageUtil.dp2px(activity,220);
        fragment_select_text_share_NestedScrollView_0.setLayoutParams(params0);
        ViewGroup.LayoutParams params1 = fragment_select_text_share_LinearLayout.getLayoutParams();

        // Card width is the screen width minus 64dp, e.g. 1080 - 192 = 888px at density 3.
        params1.width = ScreenSizeUtils.getInstance(activity).getScreenWidth()-ImageUtil.dp2px(activity,64);
        fragment_select_text_share_LinearLayout.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = fragment_select_text_share_top_FrameLayout.getLayoutParams();
        params2.width = params1.width;
        // The header keeps a 311 : 131.5 width-to-height ratio. For example, a width of 888px
        // gives (int)(888 * 131.5 / 311) = 375px.
        params2.height = (int) (params2.width * 131.5f / 311);
        fragment_select_text_share_top_FrameLayout.setLayoutParams(params2);
fragment_select_text_share_bottom_bg.setBackground(MyShape.setMyShapeRadiusWithBg(activity,0,0,5,5,Color.WHITE));
        // position picks the header image and the colours for the book name, author, passage text,
        // chapter title, passage background and divider. Any value outside 0-4 keeps the layout's
        // own look.
        switch (position){
            case 0:
                setImgColor(R.mipmap.read_share_0,"#E3DCC0","#E3DCC0","#E3DCC0","#E3DCC0","#414141",null);

                break;
            case 1:
                setImgColor(R.mipmap.read_share_1,"#FFFFFF","#FFFFFF","#FFFFFF","#FFFFFF","#9EB5A3",null);
                break;
            case 2:
                setImgColor(R.mipmap.read_share_2,"#EBD8A8","#B5A989","#EBD8A8","#B5A989","#1B1C20",null);
                break;
            case 3:

                setImgColor(R.mipmap.read_share_3,"#333333","#999999","#333333","#999999","#FFFFFF","#DDDDDD");
                break;
            case 4:
                setImgColor(R.mipmap.read_share_4,"#704C0D","#8B6F3E","#704C0D","#8B6F3E","#FFFFFF","#EEEEEE");
                break;
            default:
                break;
        }
    }

    /**
     * Each colour goes through Color.parseColor, so it must be a valid colour string such as
     * "#RRGGBB" or the call throws IllegalArgumentException. A null lineTc hides the divider
     * instead of colouring it, and cases 0-2 use that.
     */
    private void setImgColor(int ImgId, String book_nameTc, String book_authorTc, String tv_selected_textTc, String shu_titleTc, String tv_selected_text_bgTc, String lineTc) {
        fragment_select_text_share_top_ImageView.setImageResource(ImgId);
        fragment_select_text_share_top_book_name.setTextColor(Color.parseColor(book_nameTc));
        fragment_select_text_share_top_book_author.setTextColor(Color.parseColor(book_authorTc));
        fragment_select_text_share_book_text.setTextColor(Color.parseColor(tv_selected_textTc));
        fragment_select_text_share_chapter_title.setTextColor(Color.parseColor(shu_titleTc));
        fragment_select_text_share_book_text_bg.setBackgroundColor(Color.parseColor(tv_selected_text_bgTc));
        if(lineTc==null){
            fragment_select_text_share_line.setVisibility(View.GONE);
        }else {
            fragment_select_text_share_line.setBackgroundColor(Color.parseColor(lineTc));
        }
}

    /**
     * The capture runs on the UI thread and the callback is posted there again, so GetShareImage
     * always runs on the UI thread once a bitmap exists.
     */
    public void getShareImage(GetShareImage getShareImage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // Renders only the card layout, on the UI thread that lays it out. If this returns null
            // the callback never fires, so the activity stays open and nothing is shared.
            Bitmap bitmap=ImageUtil.loadBitmapFromView(fragment_select_text_share_LinearLayout);
                if(bitmap!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getShareImage.getShareImage(bitmap);
                        }
                    });
                }

            }
        });

    }
}
