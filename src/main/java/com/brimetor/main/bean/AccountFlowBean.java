/*
 * Holds one row of an account-flow page exactly as the server sent it. AccountFlowViewHolder
 * builds a list of these from info[0] with fastjson.
 */
package com.brimetor.main.bean;

/**
 * One row of an account flow (balance, pink, beauty or blue).
 */
public class AccountFlowBean {
    private String id;
    private String title;
    /**
     * Kept as a string, so any sign handling, formatting or arithmetic is left to whatever
     * displays it.
     */
    private String amount;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
