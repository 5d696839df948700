/*
 * Keeps the online config in memory and as JSON. The first read loads storage, or an empty
 * MYOnlineConfig when nothing is saved.
 */
package com.mia.miababy.preferences;

import com.mia.miababy.model.MYOnlineConfig;
import com.mia.miababy.utils.JsonUtils;

@PrefName(name = "online_config")
public final class OnlineConfigPrefs extends BasePrefs{
	
	private static MYOnlineConfig cachedConfig;

	public static MYOnlineConfig getOnlineConfig() {
		if(cachedConfig == null){
			String jsonStr = getPrefs().getString("config", null);
			cachedConfig =  jsonStr == null ? new MYOnlineConfig() : JsonUtils.fromJson(jsonStr, MYOnlineConfig.class);
		}
		return cachedConfig;
	}
	
	public static void saveOnlineConfig(MYOnlineConfig config){
		// Memory is updated first, so reads see the new config even before apply has written it.
		cachedConfig = config;
		String jsonStr = JsonUtils.toJson(cachedConfig);
		getEditor().putString("config", jsonStr).apply();
	}
}
