/*
 * Each test gets a fresh FragmentActivity host before it runs. show() puts the adapter in a new
 * RecyclerView with a LinearLayoutManager and makes that list the host's content. view(), text()
 * and tap() find a view in a row after a fresh layout. bean() turns key and value pairs into a
 * bean through JSON, and Glide is torn down after every test.
 */
package com.brimetor.main.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimetor.AppTest;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Shows an adapter's rows in a RecyclerView that is the content of a host activity. */
public abstract class RowsTest extends AppTest {
    /**
     * Protected so that subclasses can pass it to adapters that take a context and can read
     * started intents from it.
     */
    protected FragmentActivity host;
    /**
     * Replaced by each show(); view() needs show() to have run first.
     */
    private RecyclerView list;

    @Before
    public void startHost() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    protected void show(RecyclerView.Adapter adapter) {
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
    }

    /** The view with this id in row i, after the list is laid out afresh. */
    protected <V extends View> V view(int i, int id) {
        // Work queued by a data change, such as notifyDataSetChanged, is run before the layout, so
        // the rows reflect the latest data.
        idle();
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt counts laid-out children, which match adapter positions only while every row
        // fits in the 1920 px height and the list has not scrolled.
        return list.getChildAt(i).findViewById(id);
    }

    protected String text(int i, int id) {
        return ((TextView) view(i, id)).getText().toString();
    }

    protected void tap(int i, int id) {
        view(i, id).performClick();
    }

    protected static <T> T bean(Class<T> type, Object... pairs) {
        // Each key becomes a JSON field, and toJavaObject maps the fields to the bean's
        // properties, including nested json objects.
        return json(pairs).toJavaObject(type);
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }
}
