/*
 * Parses literal JSON replies with JsonUtils and checks what the app's own follow-up calls make of
 * them: updateData pooling the user in DataCache, clearDirtyData pruning the list, and
 * getFilterArray building filter buttons. In the second test one parameter map is shared by every
 * button, so the test also shows which keys each button adds and removes.
 */
package com.mia.miababy.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Responses parsed from JSON text the way the app parses them (JsonUtils' Gson), then updateData.
 */
@RunWith(RobolectricTestRunner.class)
public class DtoParsingTest {

    @Test
    public void loginPayloadIsReadFromContentAndPooledByUpdateData() {
        // Empties the pool so the first updateData stores the user that the second one must reuse.
        DataCache.clearCaches();
        UserInfo first = JsonUtils.fromJson("{\"code\":200,\"content\":{\"user_id\":\"7\",\"nickname\":\"Ann\",\"auth_session\":\"s1\"}}", UserInfo.class);
        first.updateData();
        UserInfo second = JsonUtils.fromJson("{\"code\":200,\"alert\":\"\",\"content\":{\"user_id\":\"7\",\"nickname\":\"Bo\"}}", UserInfo.class);
        second.updateData();

        assertEquals(200, second.code);
        // The second login updates the pooled user in place, so every holder sees the new name.
        assertSame(first.user, second.user);
        assertEquals("Bo", first.user.nickname);
        // The second payload carries no auth_session, yet s1 survives, so the in-place update
        // keeps fields that the newer payload leaves out.
        assertEquals("s1", first.user.auth_session);
    }

    @Test
    public void searchFiltersComeFromTheConditionListsAndGoBackAsSearchParams() {
        // Two list entries, one only an ad flag; two categories, one price band, one attribute
        // with one value, and two rank names.
        String json = "{\"code\":200,\"content\":{\"total\":2,"
                + "\"showDataList\":[{\"item_info\":{\"id\":\"p1\"}},{\"is_ad\":1}],"
                + "\"category_condition\":[{\"c_id\":\"c1\",\"c_name\":\"Shoes\"},{\"c_id\":\"c2\",\"c_name\":\"Hats\"}],"
                + "\"price_condition\":[{\"minPrice\":100,\"maxPrice\":200}],"
                + "\"property_condition\":[{\"attr_id\":\"a1\",\"attr_name\":\"Size\",\"attr_v_array\":[{\"attrValueId\":\"v1\"}]}],"
                + "\"filter_rank\":[\"In stock\",\"Own shop\"]}}";
        CategoryDto dto = JsonUtils.fromJson(json, CategoryDto.class);
        dto.clearDirtyData();
        assertEquals(1, dto.content.showDataList.size());

        ArrayList<FilterButtonValue> buttons = dto.getFilterArray();
        // Five buttons: category, price and the Size attribute at 0 to 2, then the two filter_rank
        // entries at 3 and 4.
        assertEquals(5, buttons.size());
        FilterButtonValue category = buttons.get(0);
        assertEquals("category_id", category.filterKey);
        // Modes keep the order of category_condition, so index 1 is the second entry, c2 Hats.
        assertEquals("Hats", category.filterModes.get(1).modeName);
        assertEquals(CategoryDto.FilterType.SWITCH, buttons.get(4).filterType);

        HashMap<String, Object> params = new HashMap<String, Object>();
        category.clickedFilterMode = category.filterModes.get(1);
        category.generateSearchParams(true, params);
        assertEquals("c2", params.get("category_id"));
        category.generateSearchParams(false, params);
        assertFalse(params.containsKey("category_id"));

        FilterButtonValue price = buttons.get(1);
        price.clickedFilterMode = price.filterModes.get(0);
        price.generateSearchParams(true, params);
        // The JSON numbers 100 and 200 come back as strings.
        assertEquals("100", params.get("min_price"));
        assertEquals("200", params.get("max_price"));

        FilterButtonValue size = buttons.get(2);
        size.clickedFilterMode = size.filterModes.get(0);
        size.generateSearchParams(true, params);
        List<?> attrs = (List<?>) params.get("propertyIds");
        // propertyIds holds CategoryAttr objects, not bare ids, so the value id is read two levels
        // down.
        assertEquals("v1", ((CategoryAttr) attrs.get(0)).attrValues.get(0).attrValueId);
        size.generateSearchParams(false, params);
        // Deselecting keeps the propertyIds key but leaves its list empty.
        assertTrue(((List<?>) params.get("propertyIds")).isEmpty());

        // The on/off filters add up their ids (1 and 2) under "so".
        buttons.get(3).generateSearchParams(true, params);
        buttons.get(4).generateSearchParams(true, params);
        // Switch ids 1 and 2 summed: 1 + 2 = 3.
        assertEquals(3, params.get("so"));
        buttons.get(3).generateSearchParams(false, params);
        // Turning off the id-1 switch subtracts it: 3 - 1 = 2.
        assertEquals(2, params.get("so"));
    }

    @Test
    public void missingContentGivesNoFiltersAndNoTypeInfo() {
        // With no content at all, getFilterArray returns an empty list rather than failing.
        assertTrue(JsonUtils.fromJson("{\"code\":200}", CategoryDto.class).getFilterArray().isEmpty());
        ProductTypeDto type = JsonUtils.fromJson("{\"code\":500,\"alert\":\"gone\"}", ProductTypeDto.class);
        // A code 500 reply with only an alert leaves no type URL info, and the product counts as
        // neither normal nor toppick.
        assertNull(type.getTypeUrlInfo());
        assertFalse(type.isNormalProduct() || type.isToppickProduct());
    }
}
