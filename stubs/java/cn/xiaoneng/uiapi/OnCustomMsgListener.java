// Stand-in for the Ntalker customer-service SDK (not served by the registry): fills the view of a custom card message.
package cn.xiaoneng.uiapi;

import android.view.View;

public interface OnCustomMsgListener {
    void setCustomViewFromDB(View view, int type, String[] params);
}
