package com.mia.miababy.module.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.category.home.CategoryRowView;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.search.HomeSearchProductActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest extends BackendTest {

    @Before
    public void setUp() throws Exception {
        // One sub-category path ends in a slash and the other does not; the first lookups in the
        // tests use the same strings.
        answer("/category/getSonCategorys/", "{\"son_category\":[{\"title\":\"Clothes\",\"categorys\":["
                + "{\"p_id\":\"21\",\"c_id\":\"210\",\"c_name\":\"Rompers\",\"c_type\":\"category\"},"
                + "{\"p_id\":\"22\",\"c_id\":\"220\",\"c_name\":\"Hats\",\"c_type\":\"category\"}]}]}");
        answer("/category/getRecSonCategorys", "{\"son_category\":[{\"title\":\"Picked for you\",\"categorys\":["
                + "{\"p_id\":\"31\",\"c_id\":\"310\",\"c_name\":\"Strollers\",\"c_type\":\"category\"}]}]}");
    }

    /**
     * A depth-first search returns the first CategoryRowView found. A view that is not a ViewGroup
     * fails the loop condition at once, so that branch gives null.
     */
    private static CategoryRowView rowIn(View view) {
        if (view instanceof CategoryRowView) {
            return (CategoryRowView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CategoryRowView row = rowIn(((ViewGroup) view).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private Activity openCategoryTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // Tab index 1 opens the home screen on its category tab.
        intent.putExtra("tab_index", 1);
        return Host.open(intent);
    }

    /** The category tab opens the first category's sub-categories; a cell opens its search; another top category loads its own. */
    @Test
    public void categoryTabBrowsesSubCategories() throws Exception {
        answer("/category/getFatherCategorys/", "{\"categorys\":[{\"p_id\":\"2\",\"c_name\":\"Wear\",\"c_type\":\"category\"},"
                + "{\"p_id\":\"3\",\"c_name\":\"Go out\",\"c_type\":\"recommend\"}]}");
        Activity home = openCategoryTab();

        // The first top category, Wear with p_id 2, is loaded on open.
        assertEquals("2", first("/category/getSonCategorys/").params.get("p_id"));
        assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(Arrays.asList("Wear", "Go out", "Clothes", "Rompers", "Hats")));

        // The first cell of the first row is Rompers, so the search screen is expected to get id
        // "210".
        rowIn(home.getWindow().getDecorView()).getChildAt(0).performClick();
        Intent search = Host.nextStarted();
        assertEquals(HomeSearchProductActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("210", search.getStringExtra("id"));

        ListView top = (ListView) home.findViewById(R.id.top_list);
        // The second row of the top list is Go out, of type recommend with p_id 3, so the
        // recommended list is loaded and shows Strollers.
        top.getChildAt(1).performClick();
        Host.settle();
        assertEquals("3", first("/category/getRecSonCategorys").params.get("p_id"));
        assertTrue(Host.texts(home).contains("Strollers"));
    }

    /** When the top categories can't be loaded, the category link's screen shows the ones saved from the last load. */
    @Test
    public void savedCategoriesShowWhenTheListFails() throws Exception {
        answer("/category/getFatherCategorys/", "{\"categorys\":[{\"p_id\":\"2\",\"c_name\":\"Wear\",\"c_type\":\"category\"}]}");
        openCategoryTab();
        // Deleting the staged top-category file makes the next load fail, while the list from
        // openCategoryTab's load has already been saved.
        new java.io.File(data.getRoot(), "category/getFatherCategorys.json").delete();

        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://category");
        Activity categories = Host.openNext();
        // Rompers still shows because the sub-category answer from setUp is still staged.
        assertTrue(Host.texts(categories).toString(), Host.texts(categories).containsAll(Arrays.asList("Wear", "Rompers")));
    }
}
