package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class AdBannerInfoContent extends MYData {
    public ArrayList<MYBannerInfo> adInfos;
}
