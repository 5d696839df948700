/*
 * Picker-to-dialog callbacks: a selection changed, with a null size when only the option is
 * chosen, or another option was tapped.
 */
package com.mia.miababy.module.product.detail.dialog;

import com.mia.miababy.model.MYProductSpecification;
import com.mia.miababy.model.MYProductTypeUrlInfo;

public interface ProductPropertyListener {

    void onSpecificationSelected(MYProductSpecification.MYOptionInfo optionInfo, MYProductSpecification.MYSizeInfo sizeInfo);

    void onTypeUrlClick(String id, MYProductTypeUrlInfo typeInfo);
}
