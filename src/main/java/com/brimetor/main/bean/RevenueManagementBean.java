/*
 * Holds a list of revenue rows. The row type subclasses
 * AttestationControllerBean.MecBelongUserBean without change, so each row has a member uid, three
 * profit strings and a nested user.
 */
package com.brimetor.main.bean;

import java.util.List;

/**
 * A member's revenue entries; each has the shape of an organisation member row.
 */
public class RevenueManagementBean {
    private List<MecBelongUserBean> mec_belong_user;

    public List<MecBelongUserBean> getMec_belong_user() {
        return mec_belong_user;
    }

    public void setMec_belong_user(List<MecBelongUserBean> mec_belong_user) {
        this.mec_belong_user = mec_belong_user;
    }

    public static class MecBelongUserBean extends AttestationControllerBean.MecBelongUserBean {
    }
}
