/*
 * Shows the user-agreement prompt as a full-width, centered dialog that slides up from the bottom
 * and reports itself as not cancelable. The body text is HTML with a highlighted agreement title,
 * and tapping it opens the privacy page in WebViewShopActivity. Accepting stores a boolean flag
 * through SpUtil and dismisses the dialog. Refusing posts QuitAppEvent on the default EventBus and
 * does not dismiss here.
 */
package com.brimetor.common.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimetor.common.HtmlConfig;
import com.brimetor.common.R;
import com.brimetor.common.activity.WebViewShopActivity;
import com.brimetor.common.event.QuitAppEvent;
import com.brimetor.common.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 用户协议弹窗
 * </pre>
 */
public class AppAgreementDialogFragment extends AbsDialogFragment {

    private TextView btnSure;

    private TextView btnRefuse;

    private TextView descText;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_agreement;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRootView and mContext are inherited from AbsDialogFragment. The view is inflated from
        // getLayoutId before this lookup.
        descText = mRootView.findViewById(R.id.text_agreement);

        String descString
                = "为了更好地为您提供服务，请您仔细阅读本<font color=\"#FC2C55\">《用户服务协议及隐私保护政策》</font> （以下简称“本协议”）。在您开始使用“美健视频和会员福利社商城”软件及相关服务之前, 请您务必认真阅读并充分理解本协议, 特别是涉及免除或者限制责任的条款、权利许可和信息使用的条款、同意开通和使用特殊单项服务的条款、法律适用和争议解决条款等。";
        // Html.fromHtml turns the font color tag into a colored span, so only the title shows in
        // the highlight color.
        descText.setText(Html.fromHtml(descString));

        // The listener sits on the whole text view, so a tap anywhere in the paragraph opens the
        // privacy page, not only on the title.
        descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardTip();
            }
        });

        btnSure = mRootView.findViewById(R.id.text_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores true under the key "tiFirstLoad"; changing this string changes which
                // saved flag gets set.
                SpUtil.getInstance().setBooleanValue("tiFirstLoad", true);
                dismiss();
            }
        });

        btnRefuse = mRootView.findViewById(R.id.text_refuse);
        btnRefuse.setOnClickListener(v -> {
            // Exit is left to whatever subscribes to QuitAppEvent.
            EventBus.getDefault().post(new QuitAppEvent());
        });
    }

    /**
     * 跳转隐私政策
     */
    private void forwardTip() {
        WebViewShopActivity.forward(mContext, HtmlConfig.LOGIN_PRIVCAY);
    }

    /**
     * Opens the given URL through forwardWeb rather than a fixed page constant.
     */
    public void intentHtmlUpdate(String strUrl) {
        WebViewShopActivity.forwardWeb(mContext, strUrl);
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        // Returning false tells the base class the dialog is not cancelable.
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with wrapped height, centered on screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }
}
