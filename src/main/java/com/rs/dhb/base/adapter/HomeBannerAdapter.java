/*
 * Supplies the pages of the looping home banner: one image view per URL, or the single built-in
 * main_banner picture when the URL array is null or empty. useDefaultImage is fixed in the
 * constructor and decides both the page count and how each page is built.
 */
package com.rs.dhb.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.rs.dhb.R;
import com.rs.dhb.utils.view.ImageViewFactory;

public class HomeBannerAdapter  extends LoopPagerAdapter {


    private String[] imageUrls;

    private int[] defaultImages = {R.drawable.main_banner};

    private boolean useDefaultImage = false;


    public HomeBannerAdapter(RollPagerView viewPager, String[] imgs) {
        super(viewPager);
        this.imageUrls = imgs;
        if (imgs == null || imgs.length == 0){
            useDefaultImage = true;
        }
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = null;
        if (useDefaultImage == true) {
            ImageView imgView = new ImageView(container.getContext());
            view = imgView;
            // position stays below getRealCount, which is 1 in this case, so only index 0 is read.
            imgView.setImageResource(defaultImages[position]);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view = ImageViewFactory.createImageView(imageUrls[position], container.getContext(),
                    1, 0);
        }

        return view;
    }

    @Override
    public int getRealCount() {
        // Real page count before looping. The loop pager repeats these pages.
        return useDefaultImage ? defaultImages.length : imageUrls.length;
    }
}
