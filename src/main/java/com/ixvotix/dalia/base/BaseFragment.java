/*
 * Base for the app's fragment screens: it holds the bound presenter, refuses to start without one
 * and clears its subscriptions in onStop, turns errors into Arabic-text dialogs, and opens other
 * screens by replacing the shared container with a model argument. Call setPresenter before the
 * fragment starts, and call bindRefreshLayout before the refresh helpers.
 */
package com.ixvotix.dalia.base;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.adapter.CommonUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.stream.MalformedJsonException;

import retrofit2.HttpException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<Presenter extends BasePresenter, InputModel> extends Fragment {

    private Presenter presenter;
    private SwipeRefreshLayout refreshLayout;
    private List<Dialog> dialogs = new ArrayList<>();

    /**
     * The model goes in under "im"; the replace and the back-stack entry are tagged with this
     * calling screen's simple class name, not the new one's, so Back pops to this screen.
     */
    public void openFragment(Fragment fragment, BaseModel item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("im", item);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, getScreenName());
        transaction.addToBackStack(getScreenName());
        transaction.commit();
    }

    /**
     * An ApiException shows its own message; IllegalStateException, HTTP error responses and any
     * IOException, which covers malformed JSON, connect failures and timeouts, give the
     * no-connection dialog; anything else gives the generic one.
     */
    public void handleError(Throwable throwable) {
        if (throwable instanceof ApiException){
            MaterialDialog.Builder builder = createSnackbarBuilder();
            builder.title("خطأ");
            builder.titleColorRes(R.color.colorAccent);
            builder.content(((ApiException) throwable).getErrorMessage());
            addDialog(builder.show());
        }else if (!(throwable instanceof ApiException)) {
            if (throwable instanceof IllegalStateException || throwable instanceof HttpException || throwable instanceof MalformedJsonException) {
                showNoConnectionError();
            } else if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException || throwable instanceof IOException) {
                showNoConnectionError();
            } else {
                showUnknownError();
            }
        }else if (!(throwable instanceof ApiException)  ){
            Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
            throwable.printStackTrace();
        }
    }

    /**
     * Every error dialog starts here, using the host activity as context, so it needs the fragment
     * attached.
     */
    public MaterialDialog.Builder createSnackbarBuilder(){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.titleColorRes(R.color.colorAccent);
        builder.typeface("DROIDSANSARABIC.TTF", "DROIDSANSARABIC.TTF");
        return builder;
    }

    /**
     * Defaults for the MvpView callbacks of screens that load nothing themselves, such as the
     * details screens, whose content comes from their arguments.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void onSuccess() {
    }

    public void showError(Throwable error) {
        handleError(error);
    }

    public Presenter getPresenter() {
        return presenter;
    }

    protected SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    protected void stopRefreshing(){
        refreshLayout.setRefreshing(false);
    }

    protected void startRefreshing(){
        refreshLayout.setRefreshing(true);
    }

    protected void showNoConnectionError(){
        MaterialDialog.Builder builder = createSnackbarBuilder();
        builder.title("لا يوجد اتصال");
        builder.titleColorRes(R.color.colorAccent);
        builder.content("يوجد مشكلة في الاتصال بالمخدم\n يرجى المحاولة مجدداً.");
        addDialog(builder.show());
    }

    protected void showUnknownError(){
        MaterialDialog.Builder builder = createSnackbarBuilder();
        builder.title("خطأ");
        builder.titleColorRes(R.color.colorAccent);
        builder.content("عذراً، حصل خطأ غير معروف \n يرجى المحاولة مجدداً.");
        addDialog(builder.show());
    }

    /**
     * Clears the arguments so the model passed in by openFragment is not kept after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getArguments() != null)
            getArguments().clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fails fast when setPresenter was never called, since onStop would otherwise dispose a null
     * presenter.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (presenter == null) {
            throw new RuntimeException("No presenter is bound to fragment: " + getClass().getName());
        }
    }

    /**
     * The presenter's container is only cleared, so running subscriptions stop but it can take new
     * ones after the next start.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.dispose();
        CommonUtils.hideKeyboard(getActivity());
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    public void addDialog(Dialog dialog){
        dialogs.add(dialog);
    }

    /**
     * Takes a colour resource id, not a colour value; before Lollipop it does nothing.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
        }
    }


    /**
     * Uses the RTL arrow only when the saved language is "ar"; with nothing saved it keeps the
     * default whatever the device locale. The view must contain back_button.
     */
    protected void applyRtlBackArrow(View view){
        SharedPreferences language = getContext().getSharedPreferences("ChangeLanguage", Context.MODE_PRIVATE);
        String languageCode = language.getString("lang", null);
        if (languageCode != null && languageCode.equals("ar")) {
            ImageView back_button = view.findViewById(R.id.back_button);
            back_button.setImageDrawable(getResources().getDrawable(R.drawable.rtl_back_arrow));
        }
    }

    /**
     * The passed view itself is cast, so pass the SwipeRefreshLayout, not a parent; stopRefreshing
     * and startRefreshing fail while it is unbound.
     */
    protected void bindRefreshLayout(View view){
        refreshLayout = (SwipeRefreshLayout) view;
    }


}
