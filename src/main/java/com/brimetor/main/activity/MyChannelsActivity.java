/*
 * Lets the user pick category labels from two five-column grids, hot and near, whose contents come
 * from two server requests. Then it passes the chosen ids and names to the video publish screen
 * or, when the edit extra is true, to the video edit screen. The two lists are static, and onClick
 * reads each item's select flag, collects the marked items and clears their flags. The topic_id
 * and topic_name extras received in main are passed through unchanged to the next screen.
 */
package com.brimetor.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.main.R;
import com.brimetor.main.adapter.HotClassifyAdapter;
import com.brimetor.main.adapter.NearClassifyAdapter;
import com.brimetor.main.bean.LinkLabelBean;
import com.brimetor.main.http.MainHttpUtil;
import com.brimetor.video.activity.VideoInfoEditActivity;
import com.brimetor.video.activity.VideoPublishActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/MyChannelsActivity")
public class MyChannelsActivity extends AbsActivity implements View.OnClickListener {
    private RecyclerView recyclerView_hot, recyclerView_near;
    private TextView tv_select_finish;
    /**
     * These lists are static, so they outlive this activity. They are replaced only by a response
     * with code 0.
     */
    public static List<LinkLabelBean> hotClassifyList;
    public static List<LinkLabelBean> nearClassifyList;
    private String topicId, topicName;
    /**
     * Chooses the target screen: the edit screen when true, the publish screen otherwise.
     */
    private boolean edit;

    /**
     * Sends no extras, so topicId and topicName stay null and edit is false, which means the
     * publish screen is the target.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, MyChannelsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_channels;
    }

    @Override
    protected void main() {
        setTitle("选择分类");

        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        topicName = intent.getStringExtra("topic_name");
        edit = intent.getBooleanExtra("edit", false);


        recyclerView_hot = findViewById(R.id.recyclerView_hot);

        recyclerView_near = findViewById(R.id.recyclerView_near);

        GridLayoutManager mHotLayoutManager = new GridLayoutManager(this, 5);
        GridLayoutManager mNearLayoutManager = new GridLayoutManager(this, 5);
        recyclerView_hot.setLayoutManager(mHotLayoutManager);
        recyclerView_near.setLayoutManager(mNearLayoutManager);

        final HotClassifyAdapter hotClassifyAdapter = new HotClassifyAdapter(this);
        recyclerView_hot.setAdapter(hotClassifyAdapter);

        // Responses arrive asynchronously. On a non-zero code the static list keeps its earlier
        // value, which may be null.
        MainHttpUtil.getHotTitleList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    Log.e("hotClassifyList", info[0]);
                    hotClassifyList = JSON.parseArray(info[0], LinkLabelBean.class);
                    hotClassifyAdapter.setData(hotClassifyList);
                }
            }
        });

        final NearClassifyAdapter nearClassifyAdapter = new NearClassifyAdapter(this);
        recyclerView_near.setAdapter(nearClassifyAdapter);
        MainHttpUtil.getNearTitleList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    Log.e("hotClassifyList", info[0]);
                    nearClassifyList = JSON.parseArray(info[0], LinkLabelBean.class);
                    nearClassifyAdapter.setData(nearClassifyList);
                }
            }
        });

        tv_select_finish = findViewById(R.id.tv_select_finish);
        tv_select_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        List<String> classifyHotIdList = new ArrayList<>();
        List<String> classifyNearIdList = new ArrayList<>();
        List<String> classifyNameList = new ArrayList<>();
        if (v.getId() == R.id.tv_select_finish) {
            boolean selectOne = false;
            // A list stays null until its request has returned code 0 once; it then offers no pick.
            for (int i = 0; hotClassifyList != null && i < hotClassifyList.size(); i++) {
                if (hotClassifyList.get(i).isSelect()) {
                    selectOne = true;
                    // Turns the id into text by string concatenation before collecting it.
                    String classifyId = hotClassifyList.get(i).getId() + "";
                    String classifyName = hotClassifyList.get(i).getName();
                    classifyHotIdList.add(classifyId);
                    classifyNameList.add(classifyName);
                    // Clears the flag so the static list starts with nothing selected the next
                    // time it is used.
                    hotClassifyList.get(i).setSelect(false);
                }
            }
            // The near list follows the same steps as the hot list. Its names are appended after
            // the hot names in one shared name list.
            for (int i = 0; nearClassifyList != null && i < nearClassifyList.size(); i++) {
                if (nearClassifyList.get(i).isSelect()) {
                    selectOne = true;
                    String classifyId = nearClassifyList.get(i).getId() + "";
                    Log.e("classifyId", classifyId);
                    String classifyName = nearClassifyList.get(i).getName();
                    classifyNearIdList.add(classifyId);
                    classifyNameList.add(classifyName);
                    nearClassifyList.get(i).setSelect(false);
                }
            }


            // With nothing selected no flag was set, so none were cleared, and the user stays on
            // this screen.
            if (!selectOne) {
                ToastUtil.show("至少选择一个标签");
                return;
            }
            Intent intent;
            if (edit) {
                intent = new Intent(this, VideoInfoEditActivity.class);
            }else {
                intent = new Intent(this, VideoPublishActivity.class);
            }
            // List.toString gives the bracketed form. For example, ids 3 and 7 become "[3, 7]",
            // and an empty list becomes "[]".
            intent.putExtra("hotIds", classifyHotIdList.toString());
            intent.putExtra("nearIds", classifyNearIdList.toString());
            intent.putExtra("channelNames",classifyNameList.toString());
            intent.putExtra("topic_id",topicId);
            intent.putExtra("topic_name",topicName);
            startActivity(intent);
            // Finishes this screen so that going back from the target screen does not return to
            // the picker.
            finish();
        }

    }
}
