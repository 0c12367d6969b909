/*
 * Shows the signed-in user's account summary above a four-tab pager of ledger pages, and opens
 * in-app web pages for the invite, upgrade and spend actions. main() binds the header views, wires
 * the buttons, creates one empty container per page and builds a tab strip that is bound to the
 * ViewPager. loadPageData creates a page's view holder the first time that page is loaded, caches
 * it in mViewHolders, and reloads its data on every call. onResume refreshes the header through
 * getHeadInfo and reloads page 0. onPageSelected marks only the selected holder as showing.
 * getHeadInfo also writes the static TaskDaterAdapter.isVip flag, which other screens can read.
 */
package com.brimetor.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brimetor.common.HtmlConfig;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.activity.WebViewShopActivity;
import com.brimetor.common.adapter.ViewPagerAdapter;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.DpUtil;
import com.brimetor.common.utils.StringUtil;
import com.brimetor.main.R;
import com.brimetor.main.adapter.TaskDaterAdapter;
import com.brimetor.main.bean.AccountInfosBean;
import com.brimetor.main.http.MainHttpUtil;
import com.brimetor.main.views.AbsMainViewHolder;
import com.brimetor.main.views.AccountBalanceViewHolder;
import com.brimetor.main.views.AccountBeautyBalanceViewHolder;
import com.brimetor.main.views.AccountBlueDiamondsViewHolder;
import com.brimetor.main.views.AccountMrViewHolder;
import com.brimetor.main.views.AccountPinkViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Route(path = "/main/MyAccountInfosActivity")
public class MyAccountInfosActivity extends AbsActivity {
    private RoundedImageView roundedImageView;// 头像
    private TextView copyText; //复制
    private TextView totalBalanceText;// 总收益
    private TextView nameText; // 昵称
    private TextView qrInviteText; //扫码邀请

    private TextView membershipLevelText;//会员等级
    private TextView beautyBalanceText;//美丽金
    private TextView currentBalanceText;//本期收益

    private TextView levelNoText; //成长值
    private TextView getPinkNoText;// 领取粉钻
    private TextView getBlueNoText;//领取蓝钻

    private ImageView levelIconImage; //等级标示
    private TextView dayTopText; //每日上限
    private TextView dayBalanceText; //余额

    /**
     * Stays null until getHeadInfo succeeds. The copy button copies whatever value it holds, while
     * the QR button checks that it is non-empty first.
     */
    private String invite_link;

    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    /**
     * Holds one empty container per page. The index equals both the pager position and the
     * mViewHolders slot.
     */
    private List<LinearLayout> mViewList;
    /**
     * Slot i stays null until loadPageData first builds the holder for page i.
     */
    private AbsMainViewHolder[] mViewHolders;
    /**
     * Must agree with the four tab titles and with cases 0 to 3 in loadPageData. A position with
     * no case gets no holder, and loadPageData just returns for it.
     */
    private static final int PAGE_COUNT = 4;

    private TextView upquotaInteractiveText; //互动升级

    private TextView txBtnUseBeauty;//美丽金使用
    private TextView txBtnUseBalance;//盒子币使用
    private TextView txBtnUseBlue;//蓝钻使用

    /**
     * Replaced by each successful header response.
     */
    private AccountInfosBean accountInfosBean;

    private AccountMrViewHolder mrViewHolder;
    /**
     * Typed references that loadPageData sets next to the array slot. In field order they belong
     * to positions 0, 1, 2 and 3.
     */
    private AccountBalanceViewHolder moneyViewHolder;
    private AccountPinkViewHolder pinkViewHolder;
    private AccountBeautyBalanceViewHolder beautyViewHolder;//美丽金
    private AccountBlueDiamondsViewHolder blueDiamondsViewHolder;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, MyAccountInfosActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account_infos;
    }

    @Override
    protected void main() {
        setTitle("我的账户");

        roundedImageView = findViewById(R.id.img_round);
        copyText = findViewById(R.id.text_copy);
        totalBalanceText = findViewById(R.id.text_total_balance);
        nameText = findViewById(R.id.text_nickname);
        qrInviteText = findViewById(R.id.text_qr_invite);
        // Before the header has loaded, invite_link is null, so the copy runs on a null value.
        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtil.copy(mContext, invite_link);
            }
        });
        qrInviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page opened is the fixed HtmlConfig.QRCODE_INVITE address, not invite_link
                // itself. The link only gates whether the page opens.
                if (invite_link != null && !invite_link.isEmpty()) {
                    WebViewShopActivity.forwardWebAllURL(mContext, HtmlConfig.QRCODE_INVITE);
                }
            }
        });

        totalBalanceText = findViewById(R.id.text_total_balance);
        membershipLevelText = findViewById(R.id.text_membership_level);
        beautyBalanceText = findViewById(R.id.text_beauty_balance);
        currentBalanceText = findViewById(R.id.text_current_balance);
        levelNoText = findViewById(R.id.text_level_no);
        getPinkNoText = findViewById(R.id.text_get_pink_no);
        getBlueNoText = findViewById(R.id.text_get_blue_no);
        levelIconImage = findViewById(R.id.img_level_icon);
        dayTopText = findViewById(R.id.text_day_top);
        dayBalanceText = findViewById(R.id.text_day_balance);
        mIndicator = findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewList = new ArrayList<>();
        upquotaInteractiveText = findViewById(R.id.text_btn_interactive_upquota);
        upquotaInteractiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upLevel();
            }
        });
        txBtnUseBeauty = findViewById(R.id.text_btn_use_beauty);
        txBtnUseBalance = findViewById(R.id.text_btn_use_balance);
        txBtnUseBlue = findViewById(R.id.text_btn_use_blue);
        txBtnUseBeauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BalanceShopUse();
            }
        });
        txBtnUseBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always passes type 1, which personalBalanceUse hands on to the web page helper.
                personalBalanceUse(1);
            }
        });
        txBtnUseBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlueShopUse();
            }
        });
        // The containers are created before the adapter is set, so every page exists from the
        // start, empty until its holder fills it.
        for (int i = 0; i < PAGE_COUNT; i++) {
            LinearLayout parent = new LinearLayout(mContext);
            parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(parent);
        }
        // With a limit of PAGE_COUNT - 1 (3 for 4 pages), the pager keeps every page attached, so
        // a holder added to its parent is never torn down by paging.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        // Has one slot per page, indexed by pager position.
        mViewHolders = new AbsMainViewHolder[PAGE_COUNT];
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        // Runs after setAdapter because initViewPager binds the indicator to this pager.
        initViewPager();
    }

    public void upLevel() {
        WebViewShopActivity.forwardWebAllURL(mContext, HtmlConfig.PERSONAL_UP_LEVEL);
    }

    private void initViewPager() {
        // The tab order must match the holder order in loadPageData: balance, pink diamond, beauty
        // balance, blue diamond.
        final String[] titles = {"余额流水", "粉钻流水", "美丽金流水", "蓝钻流水"};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.packetText));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.textColor));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15);
                // Selecting a different item fires onPageSelected, which loads that page's data.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line wraps to its title's width and is 2dp tall. The 5dp X offset is applied
                // on top of that width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setXOffset(DpUtil.dp2px(5));
                linePagerIndicator.setLineHeight(DpUtil.dp2px(2));
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.packetTextTRed));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // new ColorDrawable() has color 0, which is transparent. Its 60dp intrinsic width
        // therefore acts as an invisible 60dp gap between adjacent titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DpUtil.dp2px(60);
            }
        });
        // Forwards the pager's scroll and selection events to the tab strip so the line follows
        // swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs before the loop so that a holder built on its first visit is included when
                // the showing flags are set.
                loadPageData(position);
                if (mViewHolders != null) {
                    for (int i = 0, length = mViewHolders.length; i < length; i++) {
                        AbsMainViewHolder vh = mViewHolders[i];
                        if (vh != null) {
                            // Exactly one non-null holder, the one at the selected position, is
                            // marked as showing.
                            vh.setShowed(position == i);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fetches the account summary and, only when code is 0, parses info[0] into accountInfosBean
     * and fills the header. Any other code leaves every view unchanged.
     */
    private void getHeadInfo() {
        MainHttpUtil.getPacketInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONObject jsonObject = JSON.parseObject(info[0]);
                    // The JSON object is converted back to text and parsed again, this time into
                    // the bean class.
                    accountInfosBean = JSON.parseObject(jsonObject.toString(), AccountInfosBean.class);
                    Log.e("accountInfosBean", jsonObject.toString());
                    Glide.with(mContext).load(accountInfosBean.getAvatar()).into(roundedImageView);
                    nameText.setText(accountInfosBean.getUser_nicename());
                    nameText.setText(accountInfosBean.getUser_nicename());
                    invite_link = accountInfosBean.getInvite_link();
                    totalBalanceText.setText("总收益: " + accountInfosBean.getTotal_credit());
                    // The credit fields arrive as strings. A null or non-numeric value makes
                    // Double.parseDouble throw inside the callback, and the views after that point
                    // are not updated.
                    double beautyBalance = Double.parseDouble(accountInfosBean.getCredit1());
                    beautyBalanceText.setText(StringUtil.toThousandOrTenThousand(beautyBalance));
                    double currentBalance = Double.parseDouble(accountInfosBean.getCredit2());
                    currentBalanceText.setText(StringUtil.toThousandOrTenThousand(currentBalance));
                    Double.parseDouble(accountInfosBean.getCredit4());
                    double levelNo = Double.parseDouble(accountInfosBean.getCredit5());
                    levelNoText.setText(StringUtil.toThousandOrTenThousand(levelNo));
                    getPinkNoText.setText("" + accountInfosBean.getPowder_reward());
                    getBlueNoText.setText("" + accountInfosBean.getBlue_amount());
                    dayTopText.setText("" + accountInfosBean.getCap_line());
                    dayBalanceText.setText("" + accountInfosBean.getRemain_amount());
                    // Only vip 1 sets the static flag to false. Every other value, including ones
                    // outside 1 to 4, sets it true.
                    int vipType = accountInfosBean.getVip();
                    if (vipType == 1) {
                        TaskDaterAdapter.isVip = false;
                    } else {
                        TaskDaterAdapter.isVip = true;
                    }
                    membershipLevelText.setText(accountInfosBean.getMember_type());
                    // Values other than 1 to 4 match no case, so the icon keeps whatever image and
                    // visibility it had before.
                    switch (vipType) {
                        case 1:
                            levelIconImage.setVisibility(View.GONE);
                            break;
                        case 2:
                            levelIconImage.setImageResource(R.mipmap.vip);
                            levelIconImage.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            levelIconImage.setImageResource(R.mipmap.svip);
                            levelIconImage.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            levelIconImage.setImageResource(R.mipmap.ssvip);
                            levelIconImage.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 加载页面数据
     */
    private void loadPageData(int position) {
        // Returns quietly if called before main has allocated the array.
        if (mViewHolders == null) {
            return;
        }
        // Position must be 0 to 3, otherwise the array access throws.
        AbsMainViewHolder vh = mViewHolders[position];
        // A holder is created only on the first load of a position. Later calls skip straight to
        // loadData.
        if (vh == null && mViewList != null && position < mViewList.size()) {
            LinearLayout parent = mViewList.get(position);
            if (parent == null) {
                return;
            }
            switch (position) {
                case 0:
                    vh = moneyViewHolder = new AccountBalanceViewHolder(mContext, parent);
                    break;
                case 1:
                    vh = pinkViewHolder = new AccountPinkViewHolder(mContext, parent);
                    break;
                case 2:
                    vh = beautyViewHolder = new AccountBeautyBalanceViewHolder(mContext, parent);
                    break;
                case 3:
                    vh = blueDiamondsViewHolder = new AccountBlueDiamondsViewHolder(mContext, parent);
                    break;
            }
            if (vh == null) {
                return;
            }
            // The holder is cached first so later calls reuse it. It is then attached to its page
            // container and subscribed to the activity lifecycle, once per holder.
            mViewHolders[position] = vh;
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        if (vh != null) {
            // Data is reloaded on every call, so each tab selection and each resume for page 0
            // triggers a new load.
            vh.loadData();
        }
    }

    /**
     * Opens the balance-use page through the helper that also takes the type argument.
     */
    public void personalBalanceUse(int type) {
        WebViewShopActivity.personalBalanceForward(mContext, type, HtmlConfig.PERSONAL_BALANCE_USE);
    }

    /**
     * Opens the blue-diamond page through a different helper than the other two buttons.
     */
    public void BlueShopUse() {
        WebViewShopActivity.personalAuthForward(mContext, HtmlConfig.PERSONAL_BLUE_DIAMOND_USE);
    }

    public void BalanceShopUse() {
        WebViewShopActivity.forwardWebAllURL(mContext, HtmlConfig.DIYPAGE_SHOP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any web page refreshes the header. Page 0 is
        // loaded here directly because the pager's initial page does not fire onPageSelected.
        getHeadInfo();
        loadPageData(0);
    }
}
