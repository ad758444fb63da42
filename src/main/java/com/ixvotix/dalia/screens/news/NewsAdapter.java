/*
 * Binds a list of News items to cards in the news grid. onCreateViewHolder inflates news_item, and
 * NewsViewHolder looks up that layout's title, image and card views once. onBindViewHolder
 * optionally tints the card, writes a shortened title and loads the primary image with Glide.
 * NewsFragment attaches item clicks through ItemClickAdapter's setOnItemClickListener.
 */
package com.ixvotix.dalia.screens.news;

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
import com.ixvotix.dalia.model.News;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewsAdapter extends ItemClickAdapter {

    private List<News> news;

    private Activity activity;
    /**
     * True for the placeholder grid, which gets the gray card background.
     */
    private boolean highlighted;

    @Override
    public int getItemCount() {
        return news.size();
    }

    public NewsAdapter(Activity activity, List<News> news,boolean isHighlighted){

        this.activity=activity;
        this.news=news;
        this.highlighted=isHighlighted;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        NewsViewHolder viewHolder=(NewsViewHolder) holder;

        // Only highlighted adapters change the background color.
        if (highlighted)
            viewHolder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.light_gray_line));

        // Titles are cut by truncateText at 20, a longer limit than the 12 used for product names.
        // "..." is appended regardless of length.
        viewHolder.title.setText(CommonUtils.truncateText(news.get(i).getTitle(),20)+"...");
        // DiskCacheStrategy.ALL caches both the original and the transformed image on disk, so
        // rebinding a card can load from cache.
        Glide.with(activity).load(news.get(i).getPrimary_image()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.image);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v=LayoutInflater.from(activity).inflate(R.layout.news_item,viewGroup,false);
        return new NewsViewHolder(v);
    }

    public class NewsViewHolder extends ItemViewHolder{

        private TextView title;
        private ImageView image;
        private CardView card;

        public NewsViewHolder(View itemView){
            super(itemView);
            title=itemView.findViewById(R.id.newsTitle);
            image=itemView.findViewById(R.id.image);
            card=itemView.findViewById(R.id.newsCard);
        }
    }
}
