package com.mia.miababy.model;

public class BalanceInfo extends MYData {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 收入.支出类型
	 * 0  全局代金券
	 * 100  淘宝
	 * 101  京东
	 * 102 自营店 
	 */
	public int type;
	
	/**
	 * 创建时间
	 */
	public String created;
	
	/**
	 * 金额
	 */
	public double money;
	
	/**
	 * 余额描述 
	 */
	public String desc;
	
	/**
	 * 点击某项后要跳转的url
	 */
	public String url;
	
	/**
	 * 是否锁定
	 * 0 未锁定，1 锁定
	 */
	public int lock;
	
	/**
	 * 是否为支出
	 * 0: 收入
	 * 1: 支出
	 */
	public int is_spending;
	
	/**
	 * 把 int 类型的 is_spending 转为布尔值
	 */
	public Boolean isIncome(){
	    return  is_spending == 0 ? true:false;

    }

    /**
     * Any nonzero lock counts as locked, not only 1.
     */
    public Boolean isLock(){
        return lock == 0 ? false:true;
    }
}
