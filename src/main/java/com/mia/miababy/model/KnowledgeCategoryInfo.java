/*
 * Knowledge category node with name, icon and labels; child_categorys nests the same type
 * recursively.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class KnowledgeCategoryInfo extends MYData {
    public String category_name;
    public String category_icon;
    public ArrayList<MYLabel> category_labels;
    public ArrayList<KnowledgeCategoryInfo> child_categorys;
}
