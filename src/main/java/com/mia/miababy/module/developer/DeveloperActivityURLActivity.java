/*
 * Lists page URLs read from a bundled asset file and opens them, optionally after asking for query
 * parameters. loadUrls turns each non-blank line into a DeveloperItem titled by its scheme and
 * host. A tap either opens the item directly or shows a dialog with one ParameterRowView per
 * option key. The dialog's GO button runs UrlGoClickListener, which reads the selectedUrl and
 * paramContainer fields set here, so both must be assigned before the dialog shows.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.developer.model.DeveloperItem;
import com.mia.miababy.module.developer.view.ParameterRowView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeveloperActivityURLActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ListView listView;
    private List<DeveloperItem> urls;

    /**
     * Parameter keys added to every item's options, so they appear as extra inputs in the dialog
     * even when the URL lacks them.
     */
    private static final Set<String> ignoredParams = new HashSet<String>();
    static {
        ignoredParams.add("mia_channel");
    }

    private List<DeveloperItem> loadUrls() {
        List<DeveloperItem> urlList = new ArrayList<DeveloperItem>();
        try {
            InputStream inputStream = getAssets().open("activity_urls.data");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Trimming first lets blank or whitespace-only lines be skipped.
                line = line.trim();
                if (!TextUtils.isEmpty(line)) {
                    Uri uri = Uri.parse(line);
                    StringBuilder title = new StringBuilder()
                            .append(uri.getScheme())
                            .append("://")
                            .append(uri.getHost());
                    DeveloperItem item = new DeveloperItem(line, title.toString(), uri.getQueryParameterNames());
                    item.options.addAll(ignoredParams);
                    urlList.add(item);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return urlList;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperActivityURLActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer_activity_url);

        listView = (ListView) findViewById(R.id.developer_activity_url_list);
        urls = loadUrls();
        // Each plain list row shows the item's toString text.
        listView.setAdapter(new ArrayAdapter<DeveloperItem>(this, android.R.layout.simple_list_item_1, urls));
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        DeveloperItem item = urls.get(position);
        // Items with option keys go through the parameter dialog; the others open their detail at
        // once.
        if (item.options != null && !item.options.isEmpty()) {
            // Stored for UrlGoClickListener, which needs it when the dialog button is pressed.
            selectedUrl = item;
            showUrlOptionsDialog(item.options, item.detail);
        } else {
            ActivityNavigator.openUrlOrScheme(this, item.detail);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DeveloperItem item = urls.get(position);
        // A long press shows the item's detail text in a toast without opening it.
        AppUtils.showToast(item.detail);
        return true;
    }

    /**
     * Read by UrlGoClickListener; each showUrlOptionsDialog call and each tap on an item with
     * options replaces them with the latest choice.
     */
    DeveloperItem selectedUrl;
    ViewGroup paramContainer;
    /**
     * Builds a vertical column with one row per key, in the set's iteration order, and wraps it in
     * a dialog titled with the given text; Cancel just closes it.
     */
    private void showUrlOptionsDialog(Set<String> keys, String title) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String key : keys) {
            ParameterRowView rowView = new ParameterRowView(this);
            rowView.setParameterKey(key);
            layout.addView(rowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        paramContainer = layout;

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(paramContainer)
                .setPositiveButton("GO", new UrlGoClickListener(this))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
