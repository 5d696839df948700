/*
 * Shows the log files for one tag and opens a tapped file in an external text viewer. The tag name
 * arrives in the log_tag extra set by start. onCreate fills the files array, which
 * LogTagFilesAdapter reads for its rows and onItemClick indexes by position.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.log.Logger;

import java.io.File;

public class DeveloperLogTagActivity extends Activity implements AdapterView.OnItemClickListener {

    private TextView titleView;
    private ListView listView;
    File[] files;

    public static void start(Context context, String logTag) {
        Intent intent = new Intent(context, DeveloperLogTagActivity.class);
        intent.putExtra("log_tag", logTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer_log_tag);

        Intent intent = getIntent();
        String logTag = intent.getStringExtra("log_tag");
        File logFile = Logger.getLogFile(logTag);
        // files stays null unless the path is an existing directory, and then the adapter reports
        // no rows.
        if (logFile != null && logFile.exists() && logFile.isDirectory()) {
            files = logFile.listFiles();
        }
        titleView = (TextView) findViewById(R.id.developer_log_tag_name);
        // The title shows the tag, then its directory path on the next line.
        titleView.setText(logTag + ">>\n" + logFile.getAbsolutePath());

        listView = (ListView) findViewById(R.id.developer_log_tag_files);
        listView.setAdapter(new LogTagFilesAdapter(this));
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            File file = files[position];
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast("哀伤~打不开~");
        }
    }
}
