/*
 * Shows the news list as a two-column staggered grid with pull-to-refresh. onCreateView wires the
 * back action bar, binds the swipe layout, fills the grid with six placeholders and calls
 * loadNews; the refresh gesture calls loadNews again with RefreshRequested. NewsObserver drives
 * showLoading and hideLoading, which start and stop the refresh indicator. showNews swaps in real
 * cards, or for an empty list hides the grid and shows a no-data image. Tapping a card opens
 * NewsDetailsFragment with a NewsArgs holding that item.
 */
package com.ixvotix.dalia.screens.news;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.base.BaseFragment;
import com.ixvotix.dalia.base.ItemClickAdapter;
import com.ixvotix.dalia.model.News;
import com.ixvotix.dalia.news_details.NewsDetailsFragment;
import com.ixvotix.dalia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment<NewsPresenter,NewsArgs> implements NewsView {

    private RecyclerView recyclerView;
    private ImageView failImage;
    private ItemClickAdapter adapter;

    /**
     * The lambda captures the list given to the adapter, so the clicked position indexes the item
     * drawn on that card.
     */
    private AdapterView.OnItemClickListener createItemClickListener(List<News> newsList){
        return (parent,view,position,id) -> {
            NewsArgs args=createNewsArgs();
            args.setNews(newsList.get(position));
            openFragment(new NewsDetailsFragment(),args);
        };
    }

    @Override
    public void showError(Throwable error) {
        super.handleError(error);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showLoading() {
        super.startRefreshing();
    }

    @Override
    public void hideLoading() {
        super.stopRefreshing();
    }

    /**
     * Builds the same two-column layout that showNews uses, so replacing the placeholders with
     * real cards does not change the shape of the grid.
     */
    private void setupRecycler(){
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
       List<News> cards=new ArrayList<>();

        // Empty cards shown until the real news arrive
        for (int i=0;i<6;i++){
            News news=new News();
            news.setTitle("");
            news.setPrimary_image("");
            cards.add(news);
        }
        // highlighted=true gives the blank placeholder cards the gray background.
        adapter=new NewsAdapter(getActivity(),cards,true);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNews(List<News> news) {

        // An empty result removes the grid's views, detaches its adapter and shows the no_data
        // image in its place, so the placeholders disappear as well.
        if(news.size()==0){
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
            failImage.setVisibility(View.VISIBLE);
            failImage.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
        }

        else{
            // Visibility is set both ways because an earlier empty result, for example before a
            // pull-to-refresh, may have left the grid hidden and the image shown.
            recyclerView.setVisibility(View.VISIBLE);
            failImage.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            // A new layout manager and adapter are created for every result, so each refresh
            // rebuilds the grid from the new list.
            StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            ItemClickAdapter newsAdapter=new NewsAdapter(getActivity(),news,false);
            recyclerView.setAdapter(newsAdapter);
            newsAdapter.setOnItemClickListener(createItemClickListener(news));
        }
    }

    /**
     * This is a protected factory, so a subclass can supply its own NewsArgs for tapped items.
     */
    protected NewsArgs createNewsArgs(){
        return new NewsArgs();
    }

    private View.OnClickListener createBackClickListener() {
        // Returns to the previous screen by popping the activity's fragment back stack.
        return v -> getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.news_fragment,container,false);
        setPresenter(new NewsPresenter(getActivity(),this));
        setStatusBarColor(R.color.action_bar_color);

        // The whole action bar frame acts as the back button.
        view.findViewById(R.id.frame_actionbar).setOnClickListener(createBackClickListener());
        applyRtlBackArrow(view);
        recyclerView=view.findViewById(R.id.newsRecycler);
        // The refresh layout is bound here, before getRefreshLayout is used below.
        bindRefreshLayout(view.findViewById(R.id.news_swipe_refresh));
        failImage=view.findViewById(R.id.fail_image);
        TextView title=view.findViewById(R.id.action_bar_title);
        title.setText(getResources().getString(R.string.news));
        // Placeholders are installed before the first loadNews, so the real result replaces them.
        setupRecycler();

        getRefreshLayout().setOnRefreshListener(()->getPresenter().loadNews(RefreshMode.RefreshRequested));
        getPresenter().loadNews(RefreshMode.Default);
        ((MainActivity)getActivity()).logSelectContent(NewsFragment.class.getSimpleName());
        return view;
    }
}
