/*
 * Binds a list of Product objects to fixed-width cards in a RecyclerView. onCreateViewHolder
 * inflates feature_products_card, and ProductViewHolder looks up that layout's title, image and
 * card views once. onBindViewHolder then sizes each card, optionally tints it, writes a shortened
 * name and loads the primary image with Glide. HomeFragment attaches item clicks through
 * ItemClickAdapter's setOnItemClickListener.
 */
package com.ixvotix.dalia.screens.home;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.adapter.CommonUtils;
import com.ixvotix.dalia.base.ItemClickAdapter;
import com.ixvotix.dalia.model.Product;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ProductAdapter extends ItemClickAdapter {

    /**
     * The width in pixels that every bound card and its image are given.
     */
    private int cardWidth;
    /**
     * True for the placeholder strip, which gets the gray card background.
     */
    private boolean highlighted;
    private List<Product> products;

    private Activity activity;

    @Override
    public int getItemCount() {
        return products.size();
    }

    public ProductAdapter(Activity activity, List<Product> products, int cardWidth, boolean highlighted) {

        this.activity = activity;
        this.products = products;
        this.cardWidth = cardWidth;
        this.highlighted = highlighted;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // The width is written into the existing layout params, so requestLayout is needed for a
        // recycled card to be re-measured at the new size.
        viewHolder.card.getLayoutParams().width = cardWidth;
        viewHolder.card.requestLayout();

        // Only highlighted adapters change the background color.
        if (highlighted)
            viewHolder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.light_gray_line));

        // The name is cut by truncateText at 12, and "..." is appended whatever the name's length.
        viewHolder.title.setText(CommonUtils.truncateText(products.get(i).getName(), 12) + "...");
        // This caps the image at the card width so it cannot stretch the card.
        viewHolder.image.setMaxWidth(cardWidth);
        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, so
        // rebinding a scrolled card can load from cache.
        Glide.with(activity)
                .load(products.get(i).getPrimary_image())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(viewHolder.image);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.feature_products_card, viewGroup, false);
        return new ProductViewHolder(view);
    }

    public class ProductViewHolder extends ItemViewHolder {
        private TextView title;
        private ImageView image;
        private CardView card;

        public ProductViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.productTitle);
            image = itemView.findViewById(R.id.image);
            card = itemView.findViewById(R.id.productCard);
        }
    }
}
