/*
 * Builds share-sheet entries from configured type codes: getVideoShareTypeList maps each known
 * code to a string and an icon resource, drops unknown codes, and keeps the input order. The
 * getters then expose those resource ids for display.
 */
package com.brimetor.common.mob;

import com.brimetor.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a share sheet: its type, name (string res) and icon (drawable res).
 */
public class MobBean {

    /**
     * A code such as "wx", "wchat", "qq" or "qzone", the same codes MobShareUtil matches to pick
     * the target app.
     */
    private String type;
    /**
     * A string resource id, not text; resolve it with getString before showing it.
     */
    private int name;
    private int icon1;

    /**
     * The entries of the configured share types, in their order; types without a known name and
     * icon are left out.
     */
    public static List<MobBean> getVideoShareTypeList(String[] types) {
        List<MobBean> list = new ArrayList<>();
        // A null array gives an empty list, never null, so callers can iterate the result without
        // a check.
        if (types == null) {
            return list;
        }
        for (String type : types) {
            MobBean bean = new MobBean();
            bean.setType(type);
            if ("wx".equals(type)) {
                bean.setName(R.string.share_wx);
                bean.setIcon1(R.mipmap.icon_share_wx);
            } else if ("wchat".equals(type)) {
                bean.setName(R.string.share_wchat);
                bean.setIcon1(R.mipmap.icon_share_wchat);
            } else if ("qq".equals(type)) {
                bean.setName(R.string.share_qq);
                bean.setIcon1(R.mipmap.icon_share_qq);
            } else if ("qzone".equals(type)) {
                bean.setName(R.string.share_qzone);
                bean.setIcon1(R.mipmap.icon_share_qzone);
            } else {
                // Unknown codes are skipped, so {"wx", "sms", "qq"} gives two entries, wx then qq;
                // a repeated code gives a repeated entry.
                continue;
            }
            list.add(bean);
        }
        return list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getIcon1() {
        return icon1;
    }

    public void setIcon1(int icon1) {
        this.icon1 = icon1;
    }
}
