/*
 * Lets the user tick existing topics in a searchable, paged list, or type a new topic name, and
 * then passes that choice on to the video edit or publish screen. The caller starts it through
 * forward with channel classification values and an edit flag. main reads these extras and sets up
 * the refresh list so that each page request uses the current trimmed search text. Every keystroke
 * reloads the list from the start. Pressing the finish view gathers the adapter's selected items,
 * opens the next screen with them and the unchanged classification values, and closes this one.
 */
package com.brimetor.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.adapter.RefreshAdapter;
import com.brimetor.common.custom.CommonRefreshView;
import com.brimetor.common.custom.ItemDecoration;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.interfaces.OnItemClickListener;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.video.R;
import com.brimetor.video.adapter.NewTopicAdapter;
import com.brimetor.video.bean.SelectTopicBean;
import com.brimetor.video.http.VideoHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewTopicActivity extends AbsActivity implements View.OnClickListener, OnItemClickListener<SelectTopicBean> {

    private CommonRefreshView refreshView;
    private NewTopicAdapter newTopicAdapter;
    private EditText et_key;
    private EditText et_new_key;
    List<SelectTopicBean> selectTopicBeans;
    private TextView tv_select_finish;
    /**
     * Classification values received from the caller; they are passed on unchanged under the keys
     * hotIds, nearIds and channelNames.
     */
    String classifyHotId, classifyNearId, classifyName;
    /**
     * Chooses the screen opened on finish: true opens VideoInfoEditActivity, false opens
     * VideoPublishActivity.
     */
    private boolean edit;
    private String topicId, topicName;

    /**
     * The extra keys written here must match the ones main reads back.
     */
    public static void forward(Context context, String classifyHotId, String classifyNearId, String classifyName, boolean edit) {
        Intent intent = new Intent(context, NewTopicActivity.class);
        intent.putExtra("classifyHotId", classifyHotId);
        intent.putExtra("classifyNearId", classifyNearId);
        intent.putExtra("classifyName", classifyName);
        intent.putExtra("edit", edit);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_topic;
    }

    @Override
    protected void main() {


        setTitle("添加话题");

        Intent intent = getIntent();
        classifyHotId = intent.getStringExtra("classifyHotId");
        classifyNearId = intent.getStringExtra("classifyNearId");
        classifyName = intent.getStringExtra("classifyName");
        // When the extra is absent this defaults to false, so the publish screen is the target.
        edit = intent.getBooleanExtra("edit", false);

        topicId = intent.getStringExtra("topic_id");
        topicName = intent.getStringExtra("topic_name");

        et_key = (EditText) findViewById(R.id.et_key);
        et_new_key = (EditText) findViewById(R.id.et_new_key);
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        refreshView.setLayoutManager(linearLayoutManager);
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 2, 0);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        refreshView.setItemDecoration(decoration);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<SelectTopicBean>() {

            @Override
            public RefreshAdapter<SelectTopicBean> getAdapter() {
                // The adapter is created once and then reused, so onClick reads the same list,
                // with its selection flags, that the user sees.
                if (newTopicAdapter == null) {
                    newTopicAdapter = new NewTopicAdapter(mContext);
                }
                return newTopicAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {

                // Each page p is requested with the current trimmed search text; an empty box
                // sends an empty keyword.
                VideoHttpUtil.getTopicList(et_key.getText().toString().trim(), p, callback);
            }

            @Override
            public List<SelectTopicBean> processData(String[] info) {

                // Only info[0] is parsed, as a JSON array of SelectTopicBean; onClick later
                // replaces this field with the adapter's list.
                selectTopicBeans = JSON.parseArray(info[0], SelectTopicBean.class);


                return selectTopicBeans;
            }

            @Override
            public void onRefreshSuccess(List<SelectTopicBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<SelectTopicBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change restarts loading from the first page, so typing "abc" causes three
                // reloads.
                refreshView.initData();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial load, while the search box is still empty.
        refreshView.initData();
        tv_select_finish = (TextView) findViewById(R.id.tv_select_finish);
        tv_select_finish.setOnClickListener(this);
    }


    @Override
    public void onItemClick(SelectTopicBean bean, int position) {


    }

    @Override
    public void onClick(View v) {
        List<String> topicIds = new ArrayList<>();
        List<String> topicNames = new ArrayList<>();

        if (v.getId() == R.id.tv_select_finish) {
            boolean isHot = false;
            // The adapter's current list is the source of truth here, because items are marked
            // through isSelect on its beans.
            selectTopicBeans = newTopicAdapter.getList();
            // the topic list may not have been loaded yet
            for (int i = 0; selectTopicBeans != null && i < selectTopicBeans.size(); i++) {
                if (selectTopicBeans.get(i).isSelect()) {
                    isHot = true;
                    String hotId = selectTopicBeans.get(i).getId() + "";
                    // Each selected name gets a "#" prefix, so topic "cats" becomes "#cats".
                    String hotName = "#" + selectTopicBeans.get(i).getName();
                    topicIds.add(hotId);
                    topicNames.add(hotName);
                }
            }
            // At least one ticked topic or a non-blank new name is required; whitespace alone
            // counts as blank.
            if (!isHot && "".equals(et_new_key.getText().toString().trim())) {
                ToastUtil.show("至少选择一个标签");
            } else {
                // The list prints as "[#a, #b]", and stripping bracket characters from both ends
                // gives "#a, #b"; an empty list gives "".
                String hot = StringUtils.strip(topicNames.toString(), "[]");
                Intent nearIntent;
                if (edit) {
                    nearIntent = new Intent(NewTopicActivity.this, VideoInfoEditActivity.class);
                } else {
                    nearIntent = new Intent(NewTopicActivity.this, VideoPublishActivity.class);
                }
                nearIntent.putExtra("hotIds", classifyHotId);
                nearIntent.putExtra("nearIds", classifyNearId);
                nearIntent.putExtra("channelNames", classifyName);
                // The ids are sent still bracketed, e.g. "[3, 7]"; VideoInfoEditActivity strips
                // the brackets before saving.
                nearIntent.putExtra("topic_id", topicIds.toString());
                nearIntent.putExtra("topic_name", hot);
                // The name is sent untrimmed, although the check above used the trimmed text.
                nearIntent.putExtra("topic_new_name", et_new_key.getText().toString());
                startActivity(nearIntent);
                // Finishing here means Back from the next screen does not return to the picker.
                finish();
            }
        }
    }
}
