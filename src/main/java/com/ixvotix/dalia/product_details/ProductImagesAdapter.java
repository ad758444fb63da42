/*
 * Binds an array of image paths to cards of a fixed width, one card per element. Each bind forces
 * the card to the width given at construction and loads the path with Glide, caching all versions
 * on disk. Item clicks go through ItemClickAdapter, and the details fragments use them to open a
 * zoomed image by position.
 */
package com.ixvotix.dalia.product_details;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.base.ItemClickAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ProductImagesAdapter extends ItemClickAdapter {

    private Activity activity;
    private String[] images;
    private int imageWidth;

    public ProductImagesAdapter(Activity activity, String[] images, int imageWidth) {
        this.activity = activity;
        this.images = images;
        this.imageWidth = imageWidth;

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The width is set on every bind, so new and recycled cards alike get the same width.
        // requestLayout makes the changed params take effect.
        ViewGroup.LayoutParams params = imageViewHolder.card.getLayoutParams();
        params.width = imageWidth;
        imageViewHolder.card.requestLayout();
        Glide.with(activity)
                .load(images[position])
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageViewHolder.image);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(activity).inflate(R.layout.image_item, parent, false);
        return new ImageViewHolder(itemLayout);
    }

    @Override
    public int getItemCount() {
        // The count equals the array length, so an empty array shows no cards.
        return images.length;
    }

    public class ImageViewHolder extends ItemViewHolder {
        private ImageView image;
        private CardView card;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            card = view.findViewById(R.id.productCard);

        }
    }
}
