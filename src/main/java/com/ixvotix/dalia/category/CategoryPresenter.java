package com.ixvotix.dalia.category;

import android.content.Context;

import com.ixvotix.dalia.base.BasePresenter;
import com.ixvotix.dalia.repository.remote.RemoteContentRepository;
import com.ixvotix.dalia.adapter.RefreshMode;

/**
 * Loads the categories shown on the category screen.
 */
public class CategoryPresenter extends BasePresenter<CategoryView> {

    public CategoryPresenter(Context context, CategoryView view) {
        super(context, view);
    }


    /**
     * Loads the categories of the given set with the given refresh mode.
     * @param mode refresh mode
     * @param setsId set id
     */
    public void loadCategories(RefreshMode mode, int setsId) {
        // A new repository is built on every call, including each pull-to-refresh.
        RemoteContentRepository repo = new RemoteContentRepository(this.getContext());
        // CategoryObserver turns the load's events into loading, result and error states on the
        // view.
        this.subscribe(repo.getSet(mode, setsId), new CategoryObserver(this));
    }
}
