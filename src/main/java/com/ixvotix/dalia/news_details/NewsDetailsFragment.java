/*
 * Shows one news item taken from the "im" argument, which must be a NewsArgs. onCreateView binds
 * the views and then calls showNews. showNews fills in the title and content, shows the date
 * without its time, loads the primary image and builds a horizontal strip of further images.
 * Tapping the primary image or any strip image puts a ZoomImageFragment for that path on the back
 * stack, and tapping the action bar pops back. The host activity must be a MainActivity, because
 * showNews casts to it to log the item.
 */
package com.ixvotix.dalia.news_details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.adapter.CommonUtils;
import com.ixvotix.dalia.adapter.ZoomImageFragment;
import com.ixvotix.dalia.base.BaseFragment;
import com.ixvotix.dalia.base.ItemClickAdapter;
import com.ixvotix.dalia.model.News;
import com.ixvotix.dalia.screens.news.NewsArgs;
import com.ixvotix.dalia.product_details.ProductImagesAdapter;
import com.ixvotix.dalia.ui.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsDetailsFragment extends BaseFragment<NewsDetailsPresenter, Object> implements NewsDetailsView {

    private ImageView primaryImageView;
    private TextView titleView, contentView, dateView;
    private RecyclerView imagesRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.news_details_fragment, container, false);
        setPresenter(new NewsDetailsPresenter(getActivity(), this));

        setStatusBarColor(R.color.action_bar_color);
        v.findViewById(R.id.frame_actionbar).setOnClickListener(createBackListener());

        applyRtlBackArrow(v);
        primaryImageView = v.findViewById(R.id.primaryImage);
        titleView = v.findViewById(R.id.newsName);
        contentView = v.findViewById(R.id.newsContent);
        dateView = v.findViewById(R.id.news_date);
        imagesRecycler = v.findViewById(R.id.newsImagesRecycler);
        TextView actionBarTitle = v.findViewById(R.id.action_bar_title);
        actionBarTitle.setText(getResources().getString(R.string.news));

        // The "im" argument must be present and be a NewsArgs, since the cast is unchecked.
        NewsArgs args = (NewsArgs) getArguments().getSerializable("im");
        // If the date fails to parse, showNews stops after the title and content are set. The
        // primary image, its click listener and the image strip then stay unset, the trace is
        // printed, and the view is still returned.
        try {
            showNews(args.getNews());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return v;

    }

    private View.OnClickListener createBackListener() {
        return view -> getActivity().getSupportFragmentManager().popBackStack();
    }

    public void showNews(News news) throws ParseException {
        ((MainActivity) getActivity()).logSelectContent(NewsDetailsFragment.class.getSimpleName() + " : " + news.getTitle());
        titleView.setText(news.getTitle());
        contentView.setText(news.getContent());
        dateView.setText(formatDate(news.getUpdated_at()));
        Glide.with(getContext())
                .load(news.getPrimary_image())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(primaryImageView);


        imagesRecycler.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false
        );
        imagesRecycler.setLayoutManager(layoutManager);
        // Each thumbnail's width is the value from CommonUtils.getDisplayXdpi divided by 0.9, with
        // the cast to int dropping the fraction: 400 gives 444.
        ItemClickAdapter adapter = new ProductImagesAdapter(getActivity(), news.getImages(), (int) ((CommonUtils.getDisplayXdpi(getActivity()) / 0.9)));
        imagesRecycler.setAdapter(adapter);
        // The listener indexes the same array the adapter draws, so a tapped position always maps
        // to the image shown there.
        adapter.setOnItemClickListener(createImagesClickListener(news.getImages()));
        primaryImageView.setOnClickListener(createImageClickListener(news.getPrimary_image()));

    }

    private View.OnClickListener createImageClickListener(String primaryImage) {
        return v -> openFullImage(primaryImage);
    }


    private AdapterView.OnItemClickListener createImagesClickListener(String[] images) {
        return (parent, view, position, id) -> openFullImage(images[position]);
    }

    private void openFullImage(String primaryImage) {
        Bundle args = new Bundle();
        args.putString("path", primaryImage);
        Fragment fragment = new ZoomImageFragment();
        fragment.setArguments(args);
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        // The screen name is used as both the tag and the back stack entry, so popping the stack
        // returns to this details screen.
        beginTransaction.replace(R.id.fragment_container, fragment, getScreenName());
        beginTransaction.addToBackStack(getScreenName());
        beginTransaction.commit();
    }

    /**
     * Reads the server pattern, which includes seconds, and rewrites it as month/day/year followed
     * by the time. Splitting on the comma keeps only the date part. Both formats use the device's
     * default locale, and text not matching the server pattern throws ParseException.
     */
    private String formatDate(String date) throws ParseException {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsed = serverFormat.parse(date);
        SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy, H:mm:ss");
        return displayFormat.format(parsed).split(",")[0];
    }
}
