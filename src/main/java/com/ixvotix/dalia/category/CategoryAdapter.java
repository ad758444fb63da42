/*
 * Binds a list of Category items to cards in a RecyclerView, inflating category_card for each row.
 * The placeholder flag, fixed per adapter, gives loading cards a grey image background and makes
 * the title visible on real ones. Both modes set the title text and start a Glide image load.
 */
package com.ixvotix.dalia.category;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.base.ItemClickAdapter;
import com.ixvotix.dalia.model.Category;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CategoryAdapter extends ItemClickAdapter {

    private Activity activity;
    private boolean placeholder;

    public CategoryAdapter(Activity activity, List<Category> categories, boolean placeholder) {
        this.activity = activity;
        this.categories = categories;
        this.placeholder = placeholder;
    }

    private List<Category> categories;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a CategoryViewHolder.
        CategoryAdapter.CategoryViewHolder viewHolder = (CategoryAdapter.CategoryViewHolder) holder;
        if (placeholder) {
            viewHolder.imageView.setBackgroundResource(R.color.light_gray_line);
        } else {
            viewHolder.titleText.setVisibility(View.VISIBLE);
        }

        viewHolder.titleText.setText(categories.get(position).getName());
        // DiskCacheStrategy.ALL keeps both the downloaded image and its resized copies in Glide's
        // disk cache.
        Glide.with(activity).load(categories.get(position).getImage()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.imageView);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.category_card, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in; a null list throws here.
        return this.categories.size();
    }


    public class CategoryViewHolder extends ItemViewHolder{

        private TextView titleText;
        private ImageView imageView;

        public CategoryViewHolder(View v) {
            super(v);
            this.titleText =  v.findViewById(R.id.categoryTitle);
            this.imageView =  v.findViewById(R.id.categoryImage);
        }
    }
}
