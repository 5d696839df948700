/*
 * Opens the developer menu, a list of tools plus a text block describing the logged-in user.
 * Tapping a list row starts the matching tool screen by its position. Tapping the JSON switch view
 * hands off to UserInfoClickListener, which shows the full user as JSON.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;

public class DeveloperActivity extends Activity implements AdapterView.OnItemClickListener {

    private ListView listView;

    /**
     * Row labels; their order must match the position cases in onItemClick, so adding or moving
     * one means changing both.
     */
    private String[] items = {
            "URL跳转",
            "Logs",
            "自定义host"
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperActivity.class);
        context.startActivity(intent);
    }

    private TextView userInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer_main);
        userInfoView = (TextView) findViewById(R.id.developer_user_info);
        final View switchViewJson = findViewById(R.id.developer_user_info_view_json);

        listView = (ListView) findViewById(R.id.developer_main_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(this);

        // Shows id, user name, nickname and phone on separate lines, or a not-logged-in notice
        // when no session exists.
        if (UserSessionApi.isLoggedIn()) {
            MYUser user = UserSessionApi.getLoggedInUser();
            StringBuilder text = new StringBuilder();
            text.append("ID: ").append(user.getId()).append("\n");
            text.append("用户名: ").append(user.username).append("\n");
            text.append("昵称: ").append(user.nickname).append("\n");
            text.append("手机号: ").append(user.cell_phone);
            userInfoView.setText(text);
        } else {
            userInfoView.setText("未登录~");
        }

        switchViewJson.setOnClickListener(new UserInfoClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the URL tester, 1 the log browser and 2 the custom host screen; any
        // other position does nothing.
        switch (position) {
            case 0:
                DeveloperActivityURLActivity.start(this);
                break;
            case 1:
                DeveloperLogActivity.start(this);
                break;
            case 2:
                DeveloperActivityDIYHostActivity.start(this);
                break;
            default:
                break;
        }
    }
}
