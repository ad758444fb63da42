/*
 * Lists a category's products in a two-column grid. onCreateView first shows six empty highlighted
 * placeholder cards, then reads the CategoryModel from "im" and asks the presenter for products by
 * sets id and category id. Pull-to-refresh repeats the same request in refresh mode. The
 * presenter's callback drives showLoading, showProducts and hideLoading. An empty result swaps the
 * grid for a no-data image; otherwise a real adapter is installed whose clicks open
 * ProductDetailsFragment with a ProductSelection.
 */
package com.ixvotix.dalia.product_list;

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
import com.ixvotix.dalia.category.CategoryModel;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.product_details.ProductDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends BaseFragment<ProductListPresenter, ProductSelection> implements ProductListView {

    private RecyclerView recycler;
    private CategoryModel categoryModel;
    private ItemClickAdapter adapter;
    private ImageView failImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.product_fragment, container, false);
        setPresenter(new ProductListPresenter(getActivity(), this));

        setStatusBarColor(R.color.action_bar_color);

        recycler = v.findViewById(R.id.productsRecycler);
        v.findViewById(R.id.frame_actionbar).setOnClickListener(createBackListener());
        bindRefreshLayout(v.findViewById(R.id.product_swipe_refresh));

        failImage = v.findViewById(R.id.fail_image);
        TextView actionBarTitle = v.findViewById(R.id.action_bar_title);
        actionBarTitle.setText(getResources().getString(R.string.products));

        applyRtlBackArrow(v);
        // setupRecycler runs before the load starts, so the placeholders are on screen while the
        // request is pending.
        setupRecycler();

        categoryModel = (CategoryModel) getArguments().getSerializable("im");

        // The lambda reads categoryModel when a refresh fires, not when it is registered.
        getRefreshLayout().setOnRefreshListener(() -> getPresenter().loadProducts(RefreshMode.RefreshRequested, categoryModel.getSetsId(), categoryModel.getCategory().getId()));

        getPresenter().loadProducts(RefreshMode.Default, categoryModel.getSetsId(), categoryModel.getCategory().getId());


        return v;

    }

    private void setupRecycler() {
        recycler.setHasFixedSize(true);
        // two-column staggered grid
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(mLayoutManager);
        // empty placeholder cards shown until the products are loaded
        List<Product> mock = new ArrayList<>();
        Product productMock;
        // These are six placeholders with an empty name and image, and no click listener is set on
        // their adapter.
        for (int i = 0; i < 6; i++) {
            productMock = new Product();
            productMock.setName("");
            productMock.setPrimary_image("");
            mock.add(productMock);
        }
        adapter = new ProductCardAdapter(getActivity(), mock, true);
        recycler.setAdapter(adapter);
        recycler.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener createBackListener() {
        return view -> getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showProducts(List<Product> products) {
        // An empty list removes the adapter and hides the grid, so the else branch must make the
        // grid visible again when a later result has items.
        if (products.size() == 0) {
            recycler.removeAllViews();
            recycler.setAdapter(null);
            recycler.setVisibility(View.GONE);
            failImage.setVisibility(View.VISIBLE);
            failImage.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
        } else {
            recycler.setVisibility(View.VISIBLE);
            failImage.setVisibility(View.GONE);
            // The layout manager and adapter are replaced on each call, so a refresh swaps the
            // whole grid rather than updating the old adapter.
            recycler.setHasFixedSize(true);
            // two-column staggered grid
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(
                    2, StaggeredGridLayoutManager.VERTICAL);
            recycler.setLayoutManager(mLayoutManager);
            adapter = new ProductCardAdapter(getActivity(), products, false);
            recycler.removeAllViews();
            recycler.setAdapter(adapter);
            // The listener captures the same list the adapter shows, so positions line up.
            adapter.setOnItemClickListener(createItemClickListener(products));
        }
    }

    private AdapterView.OnItemClickListener createItemClickListener(List<Product> products) {
        return (parent, view, position, id) -> {
            ProductSelection selection = createProductSelection();
            selection.setProduct(products.get(position));
            // The type is the category's sets id; ProductDetailsFragment shows the wires icon when
            // it is 1.
            selection.setType(categoryModel.getSetsId());
            openFragment(new ProductDetailsFragment(), selection);
        };

    }

    /**
     * This is a protected factory, so a subclass can return its own ProductSelection subtype. The
     * click listener fills in product and type afterwards.
     */
    protected ProductSelection createProductSelection() {
        return new ProductSelection();
    }

    @Override
    public void showLoading() {
        // Loading is shown with the swipe refresh indicator that BaseFragment manages.
        startRefreshing();
    }

    @Override
    public void hideLoading() {
        stopRefreshing();
    }

    @Override
    public void showError(Throwable error) {
        handleError(error);
    }

    @Override
    public void onSuccess() {

    }
}
