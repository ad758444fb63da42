/*
 * Callback contract the category screen implements to receive a loaded set.
 */
package com.ixvotix.dalia.category;

import com.ixvotix.dalia.base.MvpView;
import com.ixvotix.dalia.model.Sets;

public interface CategoryView extends MvpView {

    void showSets(Sets sets);
}
