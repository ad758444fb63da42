/*
 * Shows one product passed in the "im" argument, which may be either a ProductSelection or a
 * ProductArgs. For a ProductSelection, its type decides which of two category icons becomes
 * visible before showProduct runs; a ProductArgs leaves both icons unchanged. showProduct fills in
 * the name, description and primary image and builds a horizontal strip of further images. Tapping
 * any image puts a ZoomImageFragment on the back stack, and tapping the action bar pops back. The
 * host must be a MainActivity, because showProduct casts to it for logging.
 */
package com.ixvotix.dalia.product_details;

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
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.screens.home.ProductArgs;
import com.ixvotix.dalia.product_list.ProductSelection;
import com.ixvotix.dalia.ui.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ProductDetailsFragment extends BaseFragment<ProductDetailsPresenter, Object> implements ProductDetailsView {

    private ImageView primaryImageView;
    private TextView nameView, descriptionView;
    private RecyclerView imagesRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.product_details_fragment, container, false);
        setPresenter(new ProductDetailsPresenter(getActivity(), this));

        setStatusBarColor(R.color.action_bar_color);
        v.findViewById(R.id.frame_actionbar).setOnClickListener(createBackListener());

        TextView actionBarTitle = v.findViewById(R.id.action_bar_title);
        actionBarTitle.setText(getResources().getString(R.string.products));

        applyRtlBackArrow(v);
        nameView = v.findViewById(R.id.productName);
        descriptionView = v.findViewById(R.id.productDescription);
        primaryImageView = v.findViewById(R.id.primaryImage);
        ImageView productCategoryWiresView = v.findViewById(R.id.productCategoryWires);
        ImageView productCategoryMachineryView = v.findViewById(R.id.productCategoryMachinery);
        imagesRecycler = v.findViewById(R.id.productImagesRecycler);

        // If "im" is absent or holds neither type, instanceof is false in both checks, so no
        // product is shown and the views keep their layout defaults.
        if (getArguments().getSerializable("im") instanceof ProductSelection) {
            ProductSelection args = (ProductSelection) getArguments().getSerializable("im");
            // A type of 1 reveals the productCategoryWires icon. Any other value, including 0 when
            // it was never set, reveals productCategoryMachinery. ProductListFragment sets this
            // type from the category's sets id.
            if (args.getType() == 1) productCategoryWiresView.setVisibility(View.VISIBLE);
            else productCategoryMachineryView.setVisibility(View.VISIBLE);
            showProduct(args.getProduct());
        } else if (getArguments().getSerializable("im") instanceof ProductArgs) {
            ProductArgs args = (ProductArgs) getArguments().getSerializable("im");
            showProduct(args.getProduct());
        }
        return v;

    }

    private View.OnClickListener createImageClickListener(String primaryImage) {
        return v -> openFullImage(primaryImage);
    }


    private AdapterView.OnItemClickListener createImagesClickListener(String[] images) {
        // The position indexes the same array the strip adapter binds, so the two must stay the
        // same array.
        return (parent, view, position, id) -> openFullImage(images[position]);
    }

    private void openFullImage(String primaryImage) {
        Bundle args = new Bundle();
        args.putString("path", primaryImage);
        Fragment fragment = new ZoomImageFragment();
        fragment.setArguments(args);
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        // The screen name is both the tag and the back stack entry name, so popping returns to
        // this product.
        beginTransaction.replace(R.id.fragment_container, fragment, getScreenName());
        beginTransaction.addToBackStack(getScreenName());
        beginTransaction.commit();
    }

    private View.OnClickListener createBackListener() {
        return view -> getActivity().getSupportFragmentManager().popBackStack();
    }

    public void showProduct(Product product) {
        ((MainActivity) getActivity()).logSelectContent(ProductDetailsFragment.class.getSimpleName() + " : " + product.getName());
        nameView.setText(product.getName());
        descriptionView.setText(product.getDescription());
        Glide.with(getContext())
                .load(product.getPrimary_image())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(primaryImageView);
        // A new horizontal layout manager and adapter are set on every call, so calling
        // showProduct again replaces the strip instead of adding to it.
        imagesRecycler.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false
        );
        imagesRecycler.setLayoutManager(layoutManager);
        // The thumbnail width is the value from CommonUtils.getDisplayXdpi divided by 0.9 and
        // truncated: 360 gives 400.
        ItemClickAdapter adapter = new ProductImagesAdapter(getActivity(), product.getImages(), (int) ((CommonUtils.getDisplayXdpi(getActivity()) / 0.9)));
        imagesRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(createImagesClickListener(product.getImages()));
        primaryImageView.setOnClickListener(createImageClickListener(product.getPrimary_image()));
    }
}
