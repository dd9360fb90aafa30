/*
 * Carries a picked photo, its target ImageView and the fragment onto the main thread, where run
 * draws the photo's bitmap with Glide in the fragment's activity. A null bitmap leaves the view
 * unchanged.
 */
package com.galdenia.isp.posmMerchandising;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdenia.base.image.PhotoItem;

class ImageLoadRunnable implements Runnable {
    final PhotoItem result;
    final ImageView imageView;
    final PosmMerchandisingFragment fragment;

    ImageLoadRunnable(PosmMerchandisingFragment fragment,PhotoItem result, ImageView imageView) {
        this.fragment  = fragment;
        this.result = result;
        this.imageView = imageView;
    }

    @Override
    public void run() {

        if (result.getBitmap() != null)
            Glide.with(fragment.activity).load(result.getBitmap()).into(imageView);
    }
}
