/*
 * Checks that ImgBtnAdapter draws an image in each row. It also checks that clicking a row hands
 * the listener that row's view and bean.
 */
package com.brimetor.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brimetor.main.R;
import com.brimetor.main.bean.ImgBtnBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ImgBtnAdapterTest extends RowsTest {

    @Test
    public void rowTapReportsItsViewAndBean() {
        ImgBtnAdapter adapter = new ImgBtnAdapter();
        ImgBtnBean second = new ImgBtnBean();
        List<ImgBtnBean> data = new ArrayList<>(Arrays.asList(new ImgBtnBean(), second));
        List<Object> taps = new ArrayList<>();
        adapter.setOnItemClickListener((itemView, bean) -> taps.addAll(Arrays.asList(itemView, bean)));
        adapter.setData(data);
        // The caller's list is cleared right after setData, yet row 1 must still show and report
        // second.
        data.clear();
        show(adapter);
        ImageView image = view(1, R.id.iv_item_btn);
        assertNotNull(image.getDrawable());
        // The image's parent is taken as the row view that carries the click listener.
        View row = (View) image.getParent();
        row.performClick();
        assertEquals(Arrays.asList(row, second), taps);
    }
}
