/*
 * Covers the search flow. The entry page shows hot words, hot categories and typed suggestions.
 * Keyword results are narrowed by a category, a sort and a filter. Category and
 * category-search-result links browse through the filter list, and a groupon link has its own
 * search. Each test answers only the endpoints it uses, opens the page by ActivityNavigator, an
 * app link or an intent, and checks request parameters, texts shown and intents started.
 * OrderJobsTest.click and find reach views by their shown text.
 */
package com.mia.miababy.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.order.OrderJobsTest;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.preferences.TypedSearchHistoryPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends BackendTest {

    /**
     * Two product rows of type 1 with item_info; one test replaces the first brace to add filter
     * conditions to the same reply.
     */
    private static final String ITEMS = "{\"total\":2,\"showDataList\":[{\"type\":1,\"item_info\":{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"sale_price\":59}},"
            + "{\"type\":1,\"item_info\":{\"id\":\"1002\",\"name\":\"Striped Romper\",\"sale_price\":69}}]}";

    /** The search entry shows hot words, hot categories and suggestions with their precision words; a hot word opens its results and is remembered, a hot category its category. */
    @Test
    public void searchEntryShowsHotWordsAndSuggestions() throws Exception {
        // show_doc Rompers is the text shown, and key_word romper is what a tap searches.
        answer("/search/getHotWords/", "{\"hot_words\":[{\"key_word\":\"romper\",\"show_doc\":\"Rompers\"}]}");
        answer("/search/getHotCategories", "{\"hot_categories\":[{\"title\":\"Hot\",\"categorys\":[{\"c_id\":\"210\",\"c_name\":\"Bodysuits\",\"c_type\":\"category\"}]}]}");
        // Each suggestion kw shows with its relation_kw precision words.
        answer("/search/getRelationWords/", "{\"relation_words\":[{\"kw\":\"romper set\",\"relation_kw\":[\"cotton\",\"long sleeve\"]}]}");
        ActivityNavigator.openProductSearchFilter(Robolectric.buildActivity(Activity.class).setup().get(), null, "from_category");
        Activity entry = Host.openNext();
        assertTrue(Host.texts(entry).toString(), Host.texts(entry).contains("Rompers"));

        ((EditText) entry.findViewById(R.id.search_head_input_text)).setText("rom");
        // Settling lets the suggestion request for rom go out and its reply show.
        Host.settle();
        assertTrue(Host.texts(entry).toString(), Host.texts(entry).containsAll(Arrays.asList("romper set", "cotton", "long sleeve")));

        ((EditText) entry.findViewById(R.id.search_head_input_text)).setText("");
        ((ViewGroup) entry.findViewById(R.id.searchHotLayout)).getChildAt(0).findViewById(R.id.search_histoty_item_tv).performClick();
        // The started results page gets the key word, not the shown text, as its keyword extra.
        Intent results = Host.nextStarted();
        assertEquals(HomeSearchProductActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("romper", results.getStringExtra("keyword"));
        // The key word is also stored first in search history list 0.
        assertEquals("romper", TypedSearchHistoryPrefs.getSearchHistory(0).get(0));

        // A hot category opens the same results page with category id 210 as its id extra.
        OrderJobsTest.click(entry, "Bodysuits");
        Intent category = Host.nextStarted();
        assertEquals(HomeSearchProductActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("210", category.getStringExtra("id"));
    }

    /** Text typed within 300 ms of the last suggestion request is asked for once the 300 ms are over. */
    @Test
    public void quickSecondLetterGetsItsSuggestions() throws Exception {
        answer("/search/getRelationWords/", "{\"relation_words\":[{\"kw\":\"romper set\"}]}");
        ActivityNavigator.openProductSearchFilter(Robolectric.buildActivity(Activity.class).setup().get(), null, "from_category");
        Activity entry = Host.openNext();
        ((EditText) entry.findViewById(R.id.search_head_input_text)).setText("ro");
        ((EditText) entry.findViewById(R.id.search_head_input_text)).setText("rom");
        // ro and rom are typed back to back; after settling, the last suggestion request carries
        // rom, so the later text is still asked once the 300 ms have passed.
        Host.settle();
        assertEquals("rom", last("/search/getRelationWords/").params.get("key"));
    }

    /** A keyword search lists the products found; a suggested category, a new sort and a picked filter value narrow it, and a row opens its product. */
    @Test
    public void keywordSearchListsProductsAndSorts() throws Exception {
        // replaceFirst adds brand_condition and category_condition_ext at the start of ITEMS,
        // giving the results a suggested category Bodysuits and a brand Mia Kids to filter by.
        answer("/search/getSearchItems/", ITEMS.replaceFirst("\\{", "{\"brand_condition\":[{\"brandId\":\"b7\",\"brandName\":\"Mia Kids\"}],"
                + "\"category_condition_ext\":[{\"category_id\":\"210\",\"category_name\":\"Bodysuits\"}],"));
        // The intent starts the results page directly with a keyword extra.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), HomeSearchProductActivity.class);
        Activity results = Host.open(intent.putExtra("keyword", "romper"));

        BackendStandIn.Recorded request = first("/search/getSearchItems/");
        assertEquals("romper", request.params.get("key"));
        assertEquals("1", request.params.get("page"));
        assertTrue(Host.texts(results).toString(), Host.texts(results).containsAll(Arrays.asList("Soft Cotton Romper", "Striped Romper")));
        OrderJobsTest.click(results, "Bodysuits");
        Host.settle();
        // Clicking the suggested category sends its id 210 with the next search.
        assertEquals("210", last("/search/getSearchItems/").params.get("category_id"));

        // Clears the log so first below finds the sort request, not the opening search.
        backend.clearRequests();
        results.findViewById(R.id.sales).performClick();
        Host.settle();
        // The sales sort keeps the keyword romper.
        assertEquals("sales", first("/search/getSearchItems/").params.get("order"));
        assertEquals("romper", first("/search/getSearchItems/").params.get("key"));

        // From here the search answers only Striped Romper, so the filtered list must drop Soft
        // Cotton Romper.
        answer("/search/getSearchItems/", "{\"total\":1,\"showDataList\":[{\"type\":1,\"item_info\":{\"id\":\"1002\",\"name\":\"Striped Romper\",\"sale_price\":69}}]}");
        // Opens the filter tab shown with this label; its values appear in the category filter's
        // shadow layout.
        OrderJobsTest.click(results, "品牌");
        Host.settle();
        OrderJobsTest.find(((HomeSearchProductActivity) results).categoryFilterView.getShadowLayout(), "Mia Kids").performClick();
        Host.settle();
        // Picking Mia Kids sends its brandId b7 and keeps the keyword.
        assertEquals("b7", last("/search/getSearchItems/").params.get("brand_id"));
        assertEquals("romper", last("/search/getSearchItems/").params.get("key"));
        assertFalse(Host.texts(results).toString(), Host.texts(results).contains("Soft Cotton Romper"));

        // The remaining row opens the product detail with its id 1002.
        OrderJobsTest.click(results, "Striped Romper");
        Intent detail = Host.nextStarted();
        assertEquals(AllProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("id"));
    }

    /** A category link browses the category through the filter list with the link's filters. */
    @Test
    public void categoryLinkBrowsesWithItsFilters() throws Exception {
        // The category browse asks /category/filterOrder/ and reads the same showDataList reply.
        answer("/category/filterOrder/", ITEMS);
        Activity results = Host.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("miyabaobei://category_detail?id=210&type=category&name=Rompers&brand_id=b1&min_price=10&max_price=100")));

        BackendStandIn.Recorded request = first("/category/filterOrder/");
        // The link's id goes out as c_id, while brand_id and min_price pass through with their
        // link values.
        assertEquals("210", request.params.get("c_id"));
        assertEquals("b1", request.params.get("brand_id"));
        assertEquals("10", request.params.get("min_price"));
        assertTrue(Host.texts(results).containsAll(Arrays.asList("Rompers", "Soft Cotton Romper")));
    }

    /** A category link whose price bound is not a whole number still browses the category. */
    @Test
    public void categoryLinkWithDecimalPriceBrowses() throws Exception {
        answer("/category/filterOrder/", ITEMS);
        // min_price 9.9 is not a whole number, yet the page must still load category 210.
        Activity results = Host.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("miyabaobei://category_detail?id=210&type=category&name=Rompers&min_price=9.9&max_price=100")));

        assertEquals("210", first("/category/filterOrder/").params.get("c_id"));
        assertTrue(Host.texts(results).containsAll(Arrays.asList("Rompers", "Soft Cotton Romper")));
    }

    /** A category search result link lists its id and type's products under its name; for a brand the MiYa tab asks the brand's reviews. */
    @Test
    public void categorySearchResultLinkListsItsProductsAndReviews() throws Exception {
        answer("/category/filterOrder/", ITEMS);
        answer("/search/getCategoryKoubei/", "{\"koubei_list\":[]}");
        // A category_search_result link with type brand; openUrl starts the page and openNext
        // opens it.
        ActivityNavigator.openUrl(Robolectric.buildActivity(Activity.class).setup().get(), "miyabaobei://category_search_result?id=b1&type=brand&name=Mia");
        Activity results = Host.openNext();

        BackendStandIn.Recorded request = first("/category/filterOrder/");
        assertEquals("b1", request.params.get("c_id"));
        // The link's type goes out as c_type, alongside its id as c_id.
        assertEquals("brand", request.params.get("c_type"));
        assertTrue(Host.texts(results).toString(), Host.texts(results).containsAll(Arrays.asList("Mia", "Soft Cotton Romper")));
        // The MiYa tab asks for the brand's reviews, with the link id b1 as brand_id.
        results.findViewById(R.id.miyaTab).performClick();
        Host.settle();
        assertEquals("b1", first("/search/getCategoryKoubei/").params.get("brand_id"));
    }

    /** A groupon search link asks the groupon search. */
    @Test
    public void grouponSearchLinkAsksTheGrouponSearch() throws Exception {
        // The groupon search reads the same ITEMS reply.
        answer("/search/getGrouponSearchItems/", ITEMS);
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://groupon_search_result?keyword=romper")));

        // The link's keyword goes out as key.
        assertEquals("romper", first("/search/getGrouponSearchItems/").params.get("key"));
    }
}
