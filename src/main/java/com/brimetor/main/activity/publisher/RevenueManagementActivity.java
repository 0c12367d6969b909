/*
 * Shows revenue figures for one user and lets the viewer set that user's revenue ratio. forward()
 * starts the screen with the user id under the extra "touid". main() reads that id, then builds
 * the views and requests the data, so every later request goes out for the same id. getData()
 * fills the header from the first entry of the response. The OK button sends a new ratio through
 * setRatio() once the input passes the check. Cancel closes the screen, and leaving it cancels
 * requests under the tag "getRevenueData".
 */
package com.brimetor.main.activity.publisher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.main.R;
import com.brimetor.main.bean.RevenueManagementBean;
import com.brimetor.main.http.MainHttpUtil;

public class RevenueManagementActivity extends AbsActivity {
    /**
     * Id of the user whose revenue is shown and set. It is read once in main() from the "touid"
     * extra and passed to both requests.
     */
    private String toUid;
    private EditText editPercentage;
    private TextView textBtnOk;/*确定*/
    private TextView textBtnCancel;/*取消*/
    /**
     * Raw text of the ratio field as it was at the last OK tap; setRatio() sends this string, not
     * the parsed number.
     */
    private String inputData;
    private ImageView roundImg;
    private TextView textTitle_1,textTitle_2,textContent_1
            ,textContent_2,textBottom_1,textBottom_2;

    public static void forward(Context context, String touid) {
        Intent intent = new Intent(context, RevenueManagementActivity.class);
        intent.putExtra("touid", touid);
        context.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_revenue_management;
    }

    @Override
    protected void main() {
        // forward() is the shown way into this screen, and it always puts this extra.
        toUid = getIntent().getStringExtra("touid");
        setTitle("收益管理");
        initView();
        getData();
    }

    private void initView(){
        editPercentage = (EditText)findViewById(R.id.edit_revenue_percentage);
        textBtnOk = (TextView)findViewById(R.id.text_revenue_ok);/*确定*/
        textBtnCancel =(TextView) findViewById(R.id.text_revenue_cancel);/*取消*/
        textBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputData =  editPercentage.getText().toString();
                // Blank input, text that is no number (such as "."), or a value of zero or below,
                // stops here with a toast. Only a positive number reaches setRatio().
                double ratio;
                try {
                    ratio = Double.parseDouble(inputData);
                } catch (NumberFormatException e) {
                    ratio = 0;
                }
                if (inputData == null || inputData.isEmpty() || ratio <=0){
                    ToastUtil.show("请检查输入的比例");
                    return;
                }
                // The string is sent as typed, so "007" passes the check as 7.0 but reaches the
                // server as "007".
                setRatio();
            }
        });
        textBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        roundImg = (ImageView)findViewById(R.id.img_round);
        textTitle_1 =(TextView) findViewById(R.id.text_revenue_title);
        textTitle_2 = (TextView)findViewById(R.id.text_revenue_title2);
        textContent_1 = (TextView)findViewById(R.id.text_revenue_content);
        textContent_2 = (TextView)findViewById(R.id.text_revenue_content2);
        textBottom_1 = (TextView)findViewById(R.id.text_revenue_bottom);
        textBottom_2 = (TextView)findViewById(R.id.text_revenue_bottom2);
    }

    /**
     * Fills the header from one entry. The nested user gives the avatar, name, account and video
     * count, while the entry itself gives the ratio, total revenue and institution revenue. The
     * ratio is shown with no percent sign.
     */
    private void initData(RevenueManagementBean.MecBelongUserBean bean){
        RevenueManagementBean.MecBelongUserBean.MecBelongUserChildBean item = bean.getMec_belong_user();
        Glide.with(this)
                .asDrawable()
                .load(item.getAvatar())
                .into(roundImg)
                ;
        textTitle_1.setText(item.getUser_nicename());
        textTitle_2.setText("收益比例"+bean.getProfit());
        textContent_1.setText("总收益："+bean.getTotal_profit());
        textContent_2.setText("机构收益："+bean.getMec_profit());
        textBottom_1.setText("美健号："+item.getMid());
        textBottom_2.setText("视频数量："+item.getWorkVideos());
    }

    private void setRatio(){
        // The toast shows the server's message whatever the code, so success and failure both end
        // in that text, and the screen data is not reloaded afterwards.
        MainHttpUtil.setRevenueRatio(toUid, inputData, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
            }
        });
    }

    private void getData(){
        MainHttpUtil.getRevenueData(toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 is handled; another code, an empty body or an empty list leaves the
                // views as laid out. When the list holds several entries, only index 0 is shown.
                if (code == 0) {
                    RevenueManagementBean revenueManagementBean = JSON.parseObject(info[0], RevenueManagementBean.class);
                    if (revenueManagementBean != null){
                        if (revenueManagementBean.getMec_belong_user() != null && revenueManagementBean.getMec_belong_user().size()>0){
                            RevenueManagementBean.MecBelongUserBean mecBelongUserBean = revenueManagementBean.getMec_belong_user().get(0);
                            initData(mecBelongUserBean);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainHttpUtil.cancel("getRevenueData");
    }
}
