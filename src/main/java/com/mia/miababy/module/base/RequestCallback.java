/*
 * Events a list request reports back to its holder: the end of loading, the raw response or error,
 * and the parsed rows.
 */
package com.mia.miababy.module.base;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

/**
 * 监听请求数据加载的事件
 *
 */
public interface RequestCallback {

	void onFinished();

	void onResponse(Throwable error, BaseDTO data);

	void onData(ArrayList<? extends MYData> data);

}
