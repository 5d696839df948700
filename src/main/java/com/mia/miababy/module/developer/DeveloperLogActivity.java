/*
 * Lists every log tag declared on Logger.Tag with its on/off flag and file count, and lets a
 * developer open or wipe a tag's logs. loadLogTags builds the logTags list once in onCreate, and
 * LogTagAdapter renders it. A tap opens DeveloperLogTagActivity for that tag. A long press asks
 * first, then LogClearClickListener deletes the files and refreshes the adapter.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mia.miababy.preferences.MiaLogPrefs;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.developer.model.LogItem;
import com.mia.miababy.utils.log.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DeveloperLogActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ListView listView;

    /**
     * Package-visible so LogClearClickListener can refresh the list after deleting.
     */
    LogTagAdapter adapter;

    /**
     * Shared with LogTagAdapter, which reads it for counts and rows, so it is filled before the
     * adapter is set.
     */
    List<LogItem> logTags;

    /**
     * Reads each public field of Logger.Tag without an instance and casts its value to a String
     * tag name. The file count is the number of entries in that tag's log directory, or 0 when the
     * directory or its listing is null. Any exception stops the scan and returns the tags gathered
     * so far.
     */
    private static List<LogItem> loadLogTags() {
        List<LogItem> result = new ArrayList<LogItem>();
        try {
            Field[] tagFields = Logger.Tag.class.getFields();
            for (Field tagField: tagFields) {
                String name = (String) tagField.get(null);
                File logFileDir = Logger.getLogFile(name);
                String[] logFiles = (logFileDir != null) ? logFileDir.list() : null;
                int fileCount = (logFiles != null) ? logFiles.length : 0;
                LogItem item = new LogItem();
                item.tag = name;
                item.enabled = MiaLogPrefs.getLogFlag(name);
                item.fileCount = fileCount;
                result.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer_log);

        logTags = loadLogTags();
        listView = (ListView) findViewById(R.id.developer_log_list);
        adapter = new LogTagAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogItem item = logTags.get(position);
        DeveloperLogTagActivity.start(this, item.tag);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The confirmation's delete button hands this same LogItem to LogClearClickListener so its
        // count can be reset in place.
        LogItem item = logTags.get(position);
        new AlertDialog.Builder(this)
                .setTitle("删除Log")
                .setMessage("确认删除Tag为" + item.tag + "的所有日志吗？")
                .setPositiveButton("删除", new LogClearClickListener(this, item))
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

}
