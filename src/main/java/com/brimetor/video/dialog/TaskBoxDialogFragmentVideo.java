/*
 * Shows a reward box in a dialog that cannot be cancelled, fills the screen and slides up from the
 * bottom. The caller's arguments give the reward text under "open_reward" and a style flag under
 * "blue_or_powder". That flag picks the text color and the box image together, and the close icon
 * dismisses the dialog.
 */
package com.brimetor.video.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.common.dialog.AbsDialogFragment;
import com.brimetor.video.R;

public class TaskBoxDialogFragmentVideo extends AbsDialogFragment {


    private TextView getNoText;
    private ImageView dialog_task_sign_close;
    private ImageView img_icon;
    int widthPixels;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_box_video;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_box;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    /**
     * Full width and height with bottom gravity, so the slide animation brings the whole box up
     * from the bottom edge of the screen.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.brimetor.common.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both strings are read with no null check, so the arguments must contain
        // "blue_or_powder", because equals is called on it.
        Bundle bundle = getArguments();
        String open_reward = bundle.getString("open_reward");
        String blue_or_powder = bundle.getString("blue_or_powder");
        getNoText = (TextView) findViewById(R.id.text_get_no);
        dialog_task_sign_close = (ImageView) findViewById(R.id.dialog_task_sign_close);
        img_icon = (ImageView) findViewById(R.id.img_icon);
        getNoText.setText(open_reward);
        // Only the exact string "1" gives the blue text color and the blue box image. "0", "" or
        // any other value gives the other color and the plain box image.
        if(blue_or_powder.equals("1")){
            getNoText.setTextColor(getResources().getColor(R.color.color_ff1a64ff));
            img_icon.setImageResource(R.mipmap.dialog_task_box_blue);
        }else{
            getNoText.setTextColor(getResources().getColor(R.color.color_fffc2c55));
            img_icon.setImageResource(R.mipmap.dialog_task_box);
        }


        dialog_task_sign_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
