// Stand-in for the Ntalker customer-service SDK (not served by the registry): the SDK's chat screen, which chat notifications
// open; there is no customer-service server here to chat with.
package cn.xiaoneng.activity;

import android.app.Activity;

public class ChatActivity extends Activity {
}
