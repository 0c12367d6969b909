/*
 * Holds a topic's id and name for the topic picker, plus the select flag that NewTopicAdapter
 * flips on a tap and shows in the row's check box.
 */
package com.brimetor.video.bean;

/**
 * A topic row of the topic picker; select is set on the client only.
 */
public class SelectTopicBean {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
