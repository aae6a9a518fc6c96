/*
 * The guide screen that sits on top of GuideScrollLayout. It keeps a row of indicator images in
 * step with the current page and logs an analytics event when pages 1 and 2 are first reached.
 * Both leaving paths open the main tabs if the user is logged in, otherwise the register flow, and
 * then finish. One path is the layout reporting false at the last page; the other is any of the
 * three go buttons.
 */
package com.bribefen.llh;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.bribefen.llh.activity.ActivityFlowRegister;
import com.bribefen.llh.activity.BaseActivity;
import com.bribefen.llh.application.VsApplication;
import com.bribefen.llh.common.DialogUtil;
import com.bribefen.llh.common.ProgressListener;
import com.bribefen.llh.tabmain.TabMainActivity;

/**
 * 使用ScrollLayout实现的引导页滚动
 */
public class SlideActivity extends BaseActivity implements View.OnClickListener, ProgressListener {

    private GuideScrollLayout scrollLayout;

    private LinearLayout indicatorLayout;

    /**
     * One indicator per page; the disabled one marks the current page.
     */
    private ImageView[] indicators;

    private int pageCount;

    private int currentPage;

    private Button firstGoButton;

    private Button secondGoButton;

    private Button thirdGoButton;

    private String TAG = "SlideActivity";

    /**
     * Read once in onCreate; it decides where both exit paths lead.
     */
    private boolean isLoggedIn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_slide);
        initViews();
        MobclickAgent.onEvent(context, "Sta_StartScreen1");
        // Set after initViews, so it must not be needed while the views are built.
        isLoggedIn = DialogUtil.isLoggedIn(context);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        VsApplication.getInstance().addActivity(this);
        scrollLayout = (GuideScrollLayout) findViewById(R.id.ScrollLayout);
        indicatorLayout = (LinearLayout) findViewById(R.id.llayout);
        scrollLayout.setPageChangeListener(this);

        // The pages are counted from the layout's children, and the indicator container must hold
        // at least as many ImageView children in the same order. Otherwise the cast or the array
        // access below fails.
        pageCount = scrollLayout.getChildCount();
        indicators = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {
            indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
            indicators[i].setEnabled(true);
            indicators[i].setTag(Integer.valueOf(i));
        }

        currentPage = 0;
        // Page 0 starts as current, so its indicator is the only one disabled.
        indicators[currentPage].setEnabled(false);

        scrollLayout.setPageChangeListener(this);

        firstGoButton = (Button) findViewById(R.id.go_to_btn_11);
        secondGoButton = (Button) findViewById(R.id.go_to_btn_12);
        thirdGoButton = (Button) findViewById(R.id.go_to_btn_13);
        firstGoButton.setOnClickListener(this);
        secondGoButton.setOnClickListener(this);
        thirdGoButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProgress(int page, boolean actively) {
        handlePageEvent(page, actively);
    }

    private void handlePageEvent(int page, boolean actively) {
        // true carries a page change: out-of-range or repeated pages are ignored. Otherwise the
        // old indicator is re-enabled, the new one disabled, and the analytics event for page 1 or
        // 2 is sent.
        if (actively) {
            if (page >= 0 && page <= pageCount - 1) {
                if (currentPage != page) {
                    if (page == 1) {
                        MobclickAgent.onEvent(context, "Sta_StartScreen2");
                    } else if (page == 2) {
                        MobclickAgent.onEvent(context, "Sta_StartScreen3");
                    }
                    indicators[currentPage].setEnabled(true);
                    indicators[page].setEnabled(false);
                    currentPage = page;

                }
            }
        } else {
            if (isLoggedIn)
                openActivity(SlideActivity.this, TabMainActivity.class);
            else
                openActivity(SlideActivity.this, ActivityFlowRegister.class);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // All three go buttons leave the guide the same way, whatever page they sit on.
        switch (v.getId()) {
            case R.id.go_to_btn_11:
            case R.id.go_to_btn_12:
            case R.id.go_to_btn_13:
                if (isLoggedIn)
                    openActivity(SlideActivity.this, TabMainActivity.class);
                else
                    openActivity(SlideActivity.this, ActivityFlowRegister.class);
                finish();
                break;

            default:
                break;
        }
    }

}
