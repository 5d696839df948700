/*
 * Shows the products the user has browsed, read from local storage into a pull-to-refresh list.
 * onCreate builds the title bar and the list, attaches the click, refresh and clear listeners, and
 * then calls loadHistory. Those listener classes reach straight into the package-private listView,
 * adapter and historyList fields. The clear button in the title bar is visible only while
 * loadHistory finds records.
 */
package com.mia.miababy.module.personal.footprint;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.localdb.ProductHistoryManager;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.personal.favorite.ProductHistoryAdapter;

import java.util.ArrayList;

/**
 * 商品浏览足迹
 */
public class ProductBrowserHistoryActivity extends BaseActivity {

	/**
	 * These fields are package-private so the listener classes can read and reset them;
	 * historyList is null after a clear.
	 */
	PullToRefreshListView listView;
	ProductHistoryAdapter adapter;
	ArrayList<ProductHistory> historyList;

	private TextView emptyView;

	/**
	 * Shows the empty view and hides the clear button; it pushes historyList to the adapter as it
	 * is, which may be null or empty.
	 */
	final void updateEmptyState() {
		adapter.setItems(historyList);
		adapter.notifyDataSetChanged();
		listView.setEmptyView(emptyView);
		mHeader.getRightContainer().setVisibility(View.GONE);
	}

	final void loadHistory() {
		historyList = ProductHistoryManager.getHistories();
		if (historyList != null && historyList.size() > 0) {
			adapter.setItems(historyList);
			adapter.notifyDataSetChanged();
			mHeader.getRightContainer().setVisibility(View.VISIBLE);
		} else {
			updateEmptyState();
		}
		// RefreshCompleteRunnable is posted 300 ms later on both the filled and the empty path.
		listView.postDelayed(new RefreshCompleteRunnable(this),300);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		if(mHeader != null){
			mHeader.getTitleTextView().setText(R.string.history);
			mHeader.getRightButton().setText(R.string.clean);
			// The clear button stays hidden until loadHistory finds at least one record.
			mHeader.getRightContainer().setVisibility(View.GONE);
			mHeader.getRightButton().setOnClickListener(new ClearAllClickListener(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		initTitleBar();
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setPtrEnabled(true);
		adapter = new ProductHistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		listView.setOnRefreshListener(new HistoryRefreshListener(this));
		emptyView = (TextView) this.findViewById(R.id.shoppingcart_empty_layout);
        // Kept hidden here; updateEmptyState registers it as the list's empty view once no records
        // are found.
        emptyView.setVisibility(View.GONE);
		loadHistory();
	}
}
