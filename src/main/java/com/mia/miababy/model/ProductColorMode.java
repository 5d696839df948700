package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class ProductColorMode extends MYData {
    public ArrayList<String> info; // 颜色图
}
