package com.mia.miababy.model;

public class NewsSetting extends MYData {
}
