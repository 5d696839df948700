package com.mia.miababy.preferences;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.AdPagesModel;

import java.util.ArrayList;

/**
 * Captures ArrayList<AdPagesModel> so Gson keeps the element type.
 */
final class AdPagesTypeToken extends TypeToken<ArrayList<AdPagesModel>> {
}
