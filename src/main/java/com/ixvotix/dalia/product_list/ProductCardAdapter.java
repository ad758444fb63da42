/*
 * Binds a list of products to grid cards, each showing a shortened name and the primary image
 * loaded by Glide with disk caching. The highlighted flag paints card backgrounds gray.
 * ProductListFragment uses a highlighted adapter for placeholder cards before the data arrives,
 * and a plain one for loaded products. Clicks come through ItemClickAdapter.
 */
package com.ixvotix.dalia.product_list;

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

public class ProductCardAdapter extends ItemClickAdapter {

    private Activity activity;
    private List<Product> products;
    /**
     * The flag is fixed for the adapter's life, so changing it means building a new adapter.
     */
    private boolean highlighted;


    public ProductCardAdapter(Activity activity, List<Product> products, boolean highlighted) {
        this.activity = activity;
        this.products = products;
        this.highlighted = highlighted;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ProductCardViewHolder cardViewHolder = (ProductCardViewHolder) holder;
        // The background is changed only when highlighted; otherwise cards keep whatever color the
        // product_card layout gives them.
        if (highlighted) {
            cardViewHolder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.light_gray_line));
        }
        // The name goes through CommonUtils.truncateText with a limit of 20, and "..." is appended
        // whatever the name's length.
        cardViewHolder.title.setText(CommonUtils.truncateText(products.get(position).getName(), 20) + "...");
        Glide.with(activity)
                .load(products.get(position).getPrimary_image())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(cardViewHolder.image);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(activity).inflate(R.layout.product_card, parent, false);
        return new ProductCardViewHolder(itemLayout);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its size is read afresh on each call.
        return products.size();
    }

    public class ProductCardViewHolder extends ItemViewHolder {
        private TextView title;
        private ImageView image;
        private CardView card;

        public ProductCardViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.productTitle);
            image = view.findViewById(R.id.image);
            card = view.findViewById(R.id.productCard);
        }
    }
}
