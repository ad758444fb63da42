/*
 * Builds the home screen: a horizontal strip of featured product cards, an image slider, a metal
 * stock indicator and three navigation cards. onCreateView installs a HomePresenter, fills the
 * strip with blank cards and then asks the presenter for products, stock data and sliders. Each
 * result returns through a HomeView callback (showProducts, showStockMarket, showSliders) that
 * updates the matching widget. Tapping a product opens ProductDetailsFragment with a ProductArgs
 * carrying that product. The news card opens NewsFragment, and the wires and machinery cards open
 * CategoryFragment with positions 1 and 2.
 */
package com.ixvotix.dalia.screens.home;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.adapter.CommonUtils;
import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.base.BaseFragment;
import com.ixvotix.dalia.base.ItemClickAdapter;
import com.ixvotix.dalia.model.Product;
import com.ixvotix.dalia.model.Slider;
import com.ixvotix.dalia.model.StockMarket;
import com.ixvotix.dalia.category.CategoryFragment;
import com.ixvotix.dalia.screens.news.NewsFragment;
import com.ixvotix.dalia.product_details.ProductDetailsFragment;
import com.ixvotix.dalia.ui.MainActivity;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter,ProductArgs> implements HomeView {


    private RecyclerView productList;
    private ItemClickAdapter productAdapter;
    private SliderLayout sliderLayout;
    private ImageView stockArrow;
    private TextView stockPrice;

    /**
     * The lambda captures the same list given to the adapter, so the clicked position indexes the
     * product actually drawn on that card.
     */
    private AdapterView.OnItemClickListener createProductClickListener(List<Product> products){
        return (parent,v,position,id)->{
            ProductArgs args=createProductArgs();
            args.setProduct(products.get(position));
            openFragment(new ProductDetailsFragment(),args);
        };
    }

    /**
     * Gives the strip its final shape before loadProducts answers; showProducts later replaces
     * this adapter entirely.
     */
    private void loadPlaceholders(){
        // Empty cards shown until the real products arrive
        List<Product> products=new ArrayList<>();
        for (int i=0;i<6;i++){
            Product product=new Product();
            product.setName("");
            product.setPrimary_image("");
            products.add(product);
        }

        // highlighted=true gives the blank cards a gray background. The card width is the
        // display's x dpi divided by 1.1 and truncated to an int, so 320 dpi gives 290 px.
        productAdapter=new ProductAdapter(getActivity(),products
                ,(int)(CommonUtils.getDisplayXdpi(getActivity())/1.1),true);
        productList.setAdapter(productAdapter);
    }


    @Override
    public void showError(Throwable error) {
        super.handleError(error);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showSliders(List<Slider> sliders) {
        // A local slider_image slide is added before the server slides, so the slider has at least
        // one slide even when the list is empty. Nothing here clears earlier slides; each call
        // appends.
        final BaseSliderView defaultSliderView=new DefaultSliderView(getContext());
        defaultSliderView.image(R.drawable.slider_image);
        defaultSliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
        sliderLayout.addSlider(defaultSliderView);

        for (Slider slider : sliders) {
            final BaseSliderView sliderView= new DefaultSliderView(getContext());
            sliderView.image(slider.getImage());
            sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
            sliderLayout.addSlider(sliderView);
        }
    }

    /**
     * The loading callbacks are empty, so the observers' showLoading and hideLoading calls have no
     * visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showProducts(List<Product> products) {
        // Only the six products returned by pickRandomProducts are shown. The click listener is
        // built from this filtered list, so positions line up with the cards rather than with the
        // full list.
        List<Product> filteredProducts= CommonUtils.pickRandomProducts(products,6);

        // highlighted=false keeps the layout's own card background for real products.
        productAdapter=new ProductAdapter(getActivity(),filteredProducts
                ,(int)(CommonUtils.getDisplayXdpi(getActivity())/1.1),false);
        productList.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(createProductClickListener(filteredProducts));
    }

    /**
     * This is a protected factory, so a subclass can supply its own ProductArgs for product taps.
     * The category cards build ProductArgs directly and do not use it.
     */
    protected ProductArgs createProductArgs(){
        return new ProductArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.main_fragment,container,false);
        // The presenter must be set before the load calls below, which reach it through
        // getPresenter().
        setPresenter(new HomePresenter(getActivity(),this));
        setStatusBarColor(R.color.color_status);
        productList=view.findViewById(R.id.featured_products);
        CardView latest_news=view.findViewById(R.id.latest_news);
        sliderLayout=view.findViewById(R.id.slider);
        LinearLayout wires=view.findViewById(R.id.wires);
        LinearLayout machinery=view.findViewById(R.id.machinery);
        stockArrow=view.findViewById(R.id.stock_arrow);
        stockPrice=view.findViewById(R.id.stock_price);

        LinearLayoutManager list=new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        productList.setLayoutManager(list);
        // Placeholders are installed after the layout manager and before the loads are started, so
        // real results replace them.
        loadPlaceholders();

        getPresenter().loadProducts(RefreshMode.Default);
        getPresenter().loadStockMarket(RefreshMode.Default);
        getPresenter().loadSliders(RefreshMode.Default);

        // The position is used only by CategoryFragment: 1 for wires and 2 for machinery. The 0
        // given for the news card is ignored.
        latest_news.setOnClickListener(createCardClickListener(new NewsFragment(),0));
        wires.setOnClickListener(createCardClickListener(new CategoryFragment(),1));
        machinery.setOnClickListener(createCardClickListener(new CategoryFragment(),2));

        ((MainActivity)getActivity()).logSelectContent(HomeFragment.class.getSimpleName());
        return view;
    }

    @Override
    public void showStockMarket(List<StockMarket> stockMarkets) {
        // Only the first list entry is read. An isDecreasing value of 0 selects the green arrow;
        // any other value selects the red one.
        if(stockMarkets.get(0).isDecreasing()==0)
            stockArrow.setImageDrawable(getResources().getDrawable(R.drawable.green_arrow));
        else
            stockArrow.setImageDrawable(getResources().getDrawable(R.drawable.red_arrow));
        // A value of exactly 0.0 is shown as "--". Any other value is formatted to one decimal in
        // the default locale, so 1234.56 displays as 1234.6.
        if(stockMarkets.get(0).getValue()!=0.0)
            stockPrice.setText(String.format("%.1f",stockMarkets.get(0).getValue()));
        else
            stockPrice.setText("--");
    }


    /**
     * Only the type of the passed fragment is checked, and a fresh instance of that type is
     * opened. CategoryFragment receives a ProductArgs holding the position; NewsFragment receives
     * null args.
     */
    private View.OnClickListener createCardClickListener(BaseFragment fragment,int position){
        return view -> {
            if(fragment instanceof  CategoryFragment )
            {
                ProductArgs args=new ProductArgs();
                args.setPosition(position);
                openFragment(new CategoryFragment(),args);
            }
            else if(fragment instanceof  NewsFragment)
                openFragment(new NewsFragment(),null);
        };
    }
}
