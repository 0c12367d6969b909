/*
 * Reuses the hot grid's binding and tap toggling unchanged, through a plain subclass.
 */
package com.brimetor.main.adapter;

import android.content.Context;

/**
 * The near channels' grid; it behaves as the hot one.
 */
public class NearClassifyAdapter extends HotClassifyAdapter {

    public NearClassifyAdapter(Context context) {
        super(context);
    }
}
