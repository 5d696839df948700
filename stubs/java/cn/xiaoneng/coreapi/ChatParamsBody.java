// Stand-in for the Ntalker customer-service SDK (not served by the registry): what a chat is opened with (start page, product).
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    public String startPageTitle;
    public String startPageUrl;
    public String erpParam;
    public String headurl;
    public int clickurltoshow_type;
    public ItemParams itemparams = new ItemParams();

    public static class ItemParams {
        public int appgoodsinfo_type;
        public int clientgoodsinfo_type;
        public int clicktoshow_type;
        public String goods_id;
        public String goods_name;
        public String goods_price;
        public String goods_image;
        public String goods_url;
    }
}
