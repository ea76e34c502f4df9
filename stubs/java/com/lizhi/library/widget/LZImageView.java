// Stands in for the maker's LZImageView (com.lizhi.library): an ImageView that shows a picture URL through the image loader.
package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lizhi.library.utils.LZImageLoadTool;

public class LZImageView extends ImageView {

    public LZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayImage(String url) {
        LZImageLoadTool.displayImage(url, this);
    }
}
