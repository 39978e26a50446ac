/*
 * Banner image loader that draws each item stretched to fill its ImageView with Glide. It loads a
 * URL string or a drawable resource id, depending on isString. Both paths use the same default ad
 * image as placeholder and as error image.
 */
package com.hf.wuka.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hf.wuka.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    //因为ImageLoader是图片存在本地,我们展示网络图片的话,需要设置是不是网络加载
    private boolean isString = true;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (isString) {
            String url = (String) path;
            // DiskCacheStrategy.SOURCE keeps the originally fetched data in Glide's disk cache.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default_adimage)
                    .error(R.drawable.ic_default_adimage)
                    .into(imageView);

        } else {

            int resId = (int) path;
            Glide.with(context)
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default_adimage)
                    .error(R.drawable.ic_default_adimage)
                    .into(imageView);
        }
    }

    public void setString(boolean string) {
        isString = string;
    }
}
