/*
 * A full-screen pager over a serializable list of STEP pictures passed in the intent, opening at a
 * given index. onCreate fills the counter and captions for the start index, and the page-change
 * listener refreshes them afterwards. The listener also keeps index in step with the visible page,
 * so the download button saves the picture on screen. Download takes the bitmap from the image
 * loader's memory cache, falls back to its disk cache, then writes it to storage and the media
 * store.
 */
package com.fenvovio.imei.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lizhi.library.utils.LZImageLoadTool;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.PhotoAdapter;
import com.fenvovio.imei.bean.STEP;
import com.fenvovio.imei.view.HackyViewPager;

import java.io.File;
import java.util.List;

public class PhotoActivity extends Activity {

    @InjectView(R.id.view_pager)
    HackyViewPager viewPager;
    @InjectView(R.id.current_num_view)
    TextView currentView;
    @InjectView(R.id.title_view)
    TextView titleView;
    @InjectView(R.id.description_view)
    TextView descriptionView;

    private List<STEP> pics;
    private int index;
    PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Must follow setContentView, since views are looked up in the layout just set, and must
        // come before the fields are used below.
        ButterKnife.inject(this);

        // index must lie in 0..pics.size()-1, or the get calls below throw.
        pics = (List<STEP>) getIntent().getExtras().getSerializable("pics");
        index = getIntent().getExtras().getInt("index");
        // index + 1 is added as integers before the string join because + runs left to right, so
        // index 0 of 5 shows "1 / 5".
        currentView.setText(index + 1 + " / " + pics.size());
        titleView.setText(pics.get(index).getTitle());
        descriptionView.setText(pics.get(index).getDescription());

        initView();
    }

    private void initView() {
        adapter = new PhotoAdapter(this, pics);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        // The listener is added after setCurrentItem, so the start page's text comes from onCreate
        // rather than from onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updating index here is what makes onDownLoad save the page currently shown.
                index = position;
                currentView.setText(position + 1 + " / " + pics.size());
                titleView.setText(pics.get(position).getTitle());
                descriptionView.setText(pics.get(position).getDescription());

                // One animation fades both title and description in from transparent over 1000 ms.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1000);
                titleView.startAnimation(alphaAnimation);
                descriptionView.startAnimation(alphaAnimation);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.download_btn)
    public void onDownLoad() {
        Bitmap mSaveBit = LZImageLoadTool.imageLoader.getMemoryCache().get(pics.get(index).getStep_pic());
        if (mSaveBit == null) {
            // A picture still loading is in neither cache: nothing to save yet.
            File file = LZImageLoadTool.imageLoader.getDiskCache().get(pics.get(index).getStep_pic());
            if (file == null || !file.exists()) {
                LZToast.getInstance(this).showToast("图片加载中，请稍后");
                return;
            }
            // Decoded from the cached file on disk when the bitmap is not held in memory.
            mSaveBit = BitmapFactory.decodeFile(file.getPath());
        }

        LZUtils.saveBitmapToSD(mSaveBit);
        // Besides the copy written to storage, the bitmap is inserted into the media store with
        // empty title and description.
        MediaStore.Images.Media.insertImage(getContentResolver(), mSaveBit, "", "");
        LZToast.getInstance(this).showToast("图片已保存");
    }
}
