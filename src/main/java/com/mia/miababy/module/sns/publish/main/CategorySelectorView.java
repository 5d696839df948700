/*
 * Shows a horizontal list of topic categories and remembers the one the user picked. A button tap
 * calls onCategorySelected, which stores the tab, or null when a selected button is tapped again.
 * It then rebinds every row, so only the button whose position matches the stored tab's position
 * looks selected. setCategories replaces the list contents and rebinds.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupNavigationTab;

import java.util.ArrayList;

public final class CategorySelectorView extends LinearLayout implements OnCategorySelectListener {

    private RecyclerView categoryList;
    private CategoryAdapter adapter;

    /**
     * Package-visible so CategoryAdapter reads it directly; this list object is kept and only its
     * contents are replaced.
     */
    ArrayList<MYGroupNavigationTab> categories = new ArrayList<>();
    private MYGroupNavigationTab selectedCategory;

    public CategorySelectorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF6F6F6);
        LayoutInflater.from(getContext()).inflate(R.layout.sns_publish_topic_category, this);

        categoryList = (RecyclerView) findViewById(R.id.category_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(layoutManager);

        adapter = new CategoryAdapter(this);
        categoryList.setAdapter(adapter);
    }

    /**
     * -1 means nothing is selected and never matches an adapter position. The position is the one
     * TopicCategoryButton.bind wrote onto the tab.
     */
    final int getSelectedCategoryPosition() {
        return selectedCategory == null ? -1 : selectedCategory.position;
    }

    @Override
    public final void onCategorySelected(MYGroupNavigationTab tab) {
        selectedCategory = tab;
        // A full rebind is needed because the previously selected button must also lose its
        // selected look.
        adapter.notifyDataSetChanged();
    }

    public final void setCategories(ArrayList<MYGroupNavigationTab> categories) {
        // The caller's items are copied into the view's own list, and a null argument leaves the
        // view empty. selectedCategory is left as it was.
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        adapter.notifyDataSetChanged();
    }

    public final MYGroupNavigationTab getSelectedCategory() {
        return selectedCategory;
    }
}
