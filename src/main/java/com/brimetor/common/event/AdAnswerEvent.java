/*
 * Plain holder for two string fields, openReward and type, read and written through getters and
 * setters; both start null.
 */
package com.brimetor.common.event;

public class AdAnswerEvent {

    private String openReward;

    private String type;

    public String getOpenReward() {
        return openReward;
    }

    public void setOpenReward(String openReward) {
        this.openReward = openReward;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
