// Stand-in for the Ntalker customer-service SDK (not served by the registry): a page or order visit reported to customer service.
package cn.xiaoneng.coreapi;

public class TrailActionBody {
    public String ttl;
    public String url;
    public String orderid;
    public String orderprice;
    public String sellerid;
}
