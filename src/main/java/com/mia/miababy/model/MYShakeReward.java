/*
 * Shake reward record: a nickname and the reward text.
 */
package com.mia.miababy.model;

public class MYShakeReward extends MYData {
    public String nickname;
    public String reward;
}
