/*
 * Lets a developer type a custom host and then save or clear it. The value lives in the static
 * diyHost field. DiyHostSureListener sets it from the input and DiyHostCancelListener empties it,
 * and each then closes this screen.
 */
package com.mia.miababy.module.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.mia.miababy.exp.R;

public class DeveloperActivityDIYHostActivity extends Activity {

    /**
     * Package-visible so DiyHostSureListener can read the typed text.
     */
    EditText hostInput;
    /**
     * Static, so the value stays set after this screen closes and can be read without an instance.
     */
    public static String diyHost;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperActivityDIYHostActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.developer_activity_diyhost);

        hostInput = (EditText) findViewById(R.id.host_content_view);

        findViewById(R.id.sure).setOnClickListener(new DiyHostSureListener(this));
        findViewById(R.id.cancel).setOnClickListener(new DiyHostCancelListener(this));
    }
}
