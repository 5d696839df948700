/*
 * Records three product views, the first product twice, and reads the list back through
 * ProductHistoryManager's static methods. It expects a repeated id to replace its older entry at
 * the front, and clearHistory to leave nothing.
 */
package com.mia.miababy.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mia.commons.App;
import com.mia.miababy.dao.ProductHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProductHistoryManagerTest {

    private static ProductHistory viewed(String id, long time) {
        ProductHistory history = new ProductHistory();
        history.setId(id);
        history.setTime(new Date(time));
        history.setProductName("Product " + id);
        return history;
    }

    @Test
    public void aProductViewedAgainMovesToTheFrontOnceAndClearingEmptiesTheList() {
        // Initialises App with the Robolectric application before the manager is used.
        App.init(RuntimeEnvironment.getApplication());
        ProductHistoryManager.addHistory(viewed("1", 1000));
        ProductHistoryManager.addHistory(viewed("2", 2000));
        ProductHistoryManager.addHistory(viewed("1", 3000));

        ArrayList<ProductHistory> histories = ProductHistoryManager.getHistories();
        // Three adds but two entries: the second view of id 1 replaced the first.
        assertEquals(2, histories.size());
        assertEquals("1", histories.get(0).getId());
        // The kept entry carries the later time, 3000, not 1000.
        assertEquals(3000, histories.get(0).getTime().getTime());
        assertEquals("Product 2", histories.get(1).getProductName());

        ProductHistoryManager.clearHistory();
        assertTrue(ProductHistoryManager.getHistories().isEmpty());
    }
}
