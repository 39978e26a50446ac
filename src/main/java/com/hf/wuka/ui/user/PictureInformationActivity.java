/*
 * Shows up to four pictures whose URLs come from the sflist of the UserInfoResult passed as the
 * "infoResult" extra. onCreate finds four ImageViews and loads the URL at each index from 0 to 3
 * with Picasso into a matching Target. Each Target puts the bitmap into its own ImageView, or
 * shows the zanwu drawable when loading fails. Entries past the fourth are ignored, and views
 * without an entry keep their layout content.
 */
package com.hf.wuka.ui.user;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.hf.wuka.R;
import com.hf.wuka.entity.UserInfoResult;
import com.hf.wuka.ui.BaseActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class PictureInformationActivity extends BaseActivity {
    /**
     * Each view is filled only by its Target, so all four must be assigned in onCreate before any
     * load starts.
     */
    private ImageView img1, img2, img3, img4;
    /**
     * The Targets are kept in fields because Picasso holds only a weak reference to a Target; an
     * anonymous local Target could be collected before the image arrives, leaving the view
     * unchanged.
     */
    Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            img1.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            img1.setImageResource(R.drawable.zanwu);
        }

        // Nothing is shown while loading; the view keeps its previous content until success or
        // failure.
        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    };
    Target target1 = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            img2.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            img2.setImageResource(R.drawable.zanwu);
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    };
    Target target2 = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            img3.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            img3.setImageResource(R.drawable.zanwu);
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    };
    Target target3 = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            img4.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            img4.setImageResource(R.drawable.zanwu);
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_information);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);

        // The extra must be present and carry a non-null sflist, since both are used directly.
        UserInfoResult infoResult = (UserInfoResult) getIntent().getSerializableExtra("infoResult");
        List<String> infoList = infoResult.getSflist();
        for (int i = 0; i < infoList.size(); i++) {
            // The index picks the Target, and so the view: 0 goes to img1, 1 to img2, 2 to img3, 3
            // to img4. resize followed by centerCrop scales each image to cover 500 by 500 and
            // trims the overflow, keeping its aspect ratio.
            if (i == 0) {
                Picasso.with(this)
                        .load(infoList.get(i))
                        .resize(500, 500)
                        .centerCrop()
                        .into(target);
            } else if (i == 1) {

                Picasso.with(this)
                        .load(infoList.get(i))
                        .resize(500, 500)
                        .centerCrop()
                        .into(target1);
            } else if (i == 2) {
                Picasso.with(this)
                        .load(infoList.get(i))
                        .resize(500, 500)
                        .centerCrop()
                        .into(target2);
            } else if (i == 3) {
                Picasso.with(this)
                        .load(infoList.get(i))
                        .resize(500, 500)
                        .centerCrop()
                        .into(target3);
            }
        }
    }
}
