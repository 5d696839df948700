// Stand-in for the Ntalker customer-service SDK (not served by the registry): hears the chat's messages, clicks and errors.
package cn.xiaoneng.uiapi;

public interface XNSDKListener {
    void onChatMsg(boolean isOut, String chatId, String userId, String body, long createTime, boolean isSystemMsg, int msgType,
                   String sessionId);

    void onUnReadMsg(String siteId, String accountType, String itemId, int count);

    void onClickUrlorEmailorNumber(int matchType, String matchStr);

    void onClickMatchedStr(String url, String matchStr);

    void onError(int errorCode);

    void onClickShowGoods(int clickNum, int goodsStatus, String goodsId, String title, String price, String picUrl,
                          String srcLink, String message);
}
