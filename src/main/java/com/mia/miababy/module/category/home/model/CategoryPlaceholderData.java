/*
 * Empty marker item with no fields of its own.
 */
package com.mia.miababy.module.category.home.model;

import com.mia.miababy.model.MYData;

public final class CategoryPlaceholderData extends MYData {
}
