/*
 * Bottom share sheet whose items are built at run time. Once the activity exists, it asks
 * CommonAppConfig for the app config and adds one TextView per MobBean made from the config's
 * share types. Each item shows the MobBean's name with its icon above it. The window fills the
 * screen width at the bottom and slides in.
 */
package com.brimetor.common.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.R;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.common.mob.MobBean;

/**
 * Share sheet: one icon and name per share type of the app config; a tap closes the sheet and
 * hands the type to the ActionListener.
 */
public class CommonShareDialogFragment extends AbsDialogFragment {

    private ActionListener mActionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_share;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Runs from onCreateDialog, before the dialog is shown, so these settings apply on the
        // first display.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up in mRootView, which onCreateDialog has already inflated.
        final LinearLayout shareList = (LinearLayout) findViewById(R.id.share_list);
        // The answer may come only after a network request, so the items can appear after the
        // sheet is already showing.
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                if (bean == null) {
                    return;
                }
                for (final MobBean mobBean : MobBean.getVideoShareTypeList(bean.getVideoShareTypes())) {
                    TextView item = new TextView(mContext);
                    item.setText(mobBean.getName());
                    item.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                    item.setGravity(Gravity.CENTER);
                    item.setCompoundDrawablesWithIntrinsicBounds(0, mobBean.getIcon1(), 0, 0);
                    // The padding is in raw pixels, not dp, so its size changes with screen
                    // density.
                    item.setPadding(30, 30, 30, 30);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A second tap within CLICK_INTERVAL is dropped, so a quick double tap
                            // cannot report the type twice.
                            if (!canClick()) {
                                return;
                            }
                            // The sheet is dismissed first; the listener then runs while the sheet
                            // is already closing.
                            dismiss();
                            if (mActionListener != null) {
                                mActionListener.onItemClick(mobBean.getType());
                            }
                        }
                    });
                    shareList.addView(item);
                }
            }
        });
    }

    /**
     * Set this before showing the sheet; with a null listener, a tap only closes the sheet.
     */
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        void onItemClick(String type);
    }
}
