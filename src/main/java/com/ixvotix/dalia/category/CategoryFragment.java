/*
 * Shows the categories of one set and opens the product list for a tapped category. onCreateView
 * sets up the action bar and a single-column list, shows two empty loading cards, then asks
 * CategoryPresenter to load the set named by the ProductArgs argument. Pull-to-refresh repeats the
 * load with RefreshRequested. The presenter's observer calls back into showLoading, showSets,
 * hideLoading and showError. showSets either swaps the loading cards for a clickable adapter over
 * the result or, for an empty result, hides the list behind a no-data image.
 */
package com.ixvotix.dalia.category;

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
import com.ixvotix.dalia.base.BaseFragment;
import com.ixvotix.dalia.base.ItemClickAdapter;
import com.ixvotix.dalia.product_list.ProductListFragment;
import com.ixvotix.dalia.screens.home.ProductArgs;
import com.ixvotix.dalia.model.Category;
import com.ixvotix.dalia.model.Sets;
import com.ixvotix.dalia.adapter.RefreshMode;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment<CategoryPresenter, CategoryModel> implements CategoryView {

    private RecyclerView recyclerView;
    private ImageView failImage;
    private ItemClickAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_fragment, container, false);
        this.setPresenter(new CategoryPresenter(this.getActivity(), this));
        this.setStatusBarColor(R.color.action_bar_color);
        view.findViewById(R.id.frame_actionbar).setOnClickListener(this.createActionBarListener());
        ((TextView)view.findViewById(R.id.action_bar_title)).setText(this.getResources().getString(R.string.categories));
        this.applyRtlBackArrow(view);
        this.recyclerView = view.findViewById(R.id.categoryRecycler);
        // The swipe-refresh layout is bound before getRefreshLayout() is used below to attach the
        // refresh listener.
        this.bindRefreshLayout(view.findViewById(R.id.category_swipe_refresh));
        this.failImage =  view.findViewById(R.id.fail_image);
        this.recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(manager);

        // Placeholders fill the list until showSets replaces the adapter.
        this.showPlaceholders();
        // Callers must put a ProductArgs under "im". Its position is used as the set id.
        // Without it, args is null and both loads below throw.
        ProductArgs args = (ProductArgs) this.getArguments().getSerializable("im");
        // The lambda keeps the same args, so each swipe reloads the same set.
        this.getRefreshLayout().setOnRefreshListener(() -> this.getPresenter().loadCategories(RefreshMode.RefreshRequested, args.getPosition()));
        this.getPresenter().loadCategories(RefreshMode.Default, args.getPosition());
        return view;
    }

    private void showPlaceholders() {
        List<Category> categories = new ArrayList<>();
        // Two cards with empty name and image, bound in placeholder mode.
        for (int i = 0; i < 2; ++i)
        {
            Category category = new Category();
            category.setName("");
            category.setImage("");
            categories.add(category);
        }
        this.adapter = new CategoryAdapter(this.getActivity(), categories, true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener createActionBarListener() {
        return view -> getActivity().getSupportFragmentManager().popBackStack();
    }


    protected CategoryModel createModel() {
        return new CategoryModel();
    }

    @Override
    public void showSets(Sets sets) {
        if(sets.getCategories().size() == 0){
            // Clearing the adapter removes the loading cards before the list is hidden.
            this.recyclerView.removeAllViews();
            this.recyclerView.setAdapter(null);
            this.recyclerView.setVisibility(View.GONE);
            this.failImage.setVisibility(View.VISIBLE);
            this.failImage.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
        } else{
            this.recyclerView.setVisibility(View.VISIBLE);
            this.failImage.setVisibility(View.GONE);
            this.recyclerView.setHasFixedSize(true);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            this.recyclerView.setLayoutManager(manager);

            // A new adapter in non-placeholder mode replaces the loading cards with the received
            // categories.
            this.adapter = new CategoryAdapter(this.getActivity(), sets.getCategories(), false);
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.removeAllViews();
            // The click listener indexes the same list the adapter shows, so a tapped position
            // maps to its category.
            this.adapter.setOnItemClickListener(createItemClickListener(sets.getCategories(), sets.getId()));
        }
    }

    private AdapterView.OnItemClickListener createItemClickListener(List<Category> categories, int setsId) {
        return (adapterView, view, position, id) -> {
            // A fresh model for each tap carries the chosen category and set id to
            // ProductListFragment through openFragment.
            CategoryModel model = createModel();
            model.setCategory(categories.get(position));
            model.setSetsId(setsId);
            this.openFragment(new ProductListFragment(), model);
        };
    }
    @Override
    public void onSuccess() {

    }



    @Override
    public void hideLoading() {
        super.stopRefreshing();
    }



    @Override
    public void showLoading() {
        super.startRefreshing();
    }

    @Override
    public void showError(Throwable error) {
        super.handleError(error);
    }
}
