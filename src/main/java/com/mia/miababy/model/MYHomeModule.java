/*
 * Home module: title, color, spacing value and its sub-modules.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYHomeModule extends MYData {
    public String title;
    public String color;
    public int modular_spacing;
    public ArrayList<MYHomeSubModule> subModules;
}
