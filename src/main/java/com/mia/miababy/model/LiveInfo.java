/*
 * Live stream info: play URL, audience, online and sale counts.
 */
package com.mia.miababy.model;

public class LiveInfo extends MYData {
    public String play_url;
    public int audience_num;
    public String online_num;
    public String sale_num;

    public String getPlayUrl() {
        return play_url;
    }
}
