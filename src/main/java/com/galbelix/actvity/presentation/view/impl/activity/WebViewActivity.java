/*
 * Page screen. onCreate sets up the toolbar menu and starts the presenter. The presenter reads
 * getFlowFrom, builds the matching asset URL and calls loadPage. Menu taps come back through the
 * presenter to the goto methods, so from here the user can open the other page, the map or an
 * external page.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.galbelix.actvity.R;
import com.galbelix.actvity.presentation.customview.OptionsMenuPopup;
import com.galbelix.actvity.presentation.presenter.impl.WebviewPresenterImpl;
import com.galbelix.actvity.presentation.presenter.inter.WebviewPresenter;
import com.galbelix.actvity.presentation.view.inter.WebviewView;
import com.marcohc.architecture.presentation.view.activity.BaseMvpActivity;

/**
 * Shows the imprint or the data-protection page, as the FLOW_FROM extra asks.
 */
public class WebViewActivity extends BaseMvpActivity<WebviewView, WebviewPresenter>
        implements WebviewView {

    /**
     * Intent extra key. Its value names the page and, through the presenter, the asset file:
     * IMPRESSUM loads impressum.html.
     */
    public static final String FLOW_FROM = "flow_from";
    public static final String IMPRESSUM = "impressum";
    public static final String DATA_PROTECTION = "data_protection";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setSupportActionBar(findViewById(R.id.toolbar_top));
        // This only works after setSupportActionBar above; without that call the action bar is
        // null.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        new OptionsMenuPopup(this, presenter);
        presenter.onViewCreated();
    }

    @NonNull
    @Override
    public WebviewPresenter createPresenter() {
        return new WebviewPresenterImpl();
    }

    @Override
    public String getFlowFrom() {
        return getIntent().getStringExtra(FLOW_FROM);
    }

    @Override
    public void loadPage(String url) {
        ((WebView) findViewById(R.id.webView)).loadUrl(url);
    }

    @Override
    public void gotoFindFountain() {
        startActivity(new Intent(this, FindFountainActivity.class));
        // Leaving for the map finishes this page, so it drops off the back stack.
        finish();
    }

    @Override
    public void gotoFurtherInformation() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.info-portal.example/")));
    }

    @Override
    public void gotoDataProtection() {
        // Starts a new instance on top without finishing this one, so back returns to the page
        // shown before.
        startActivity(new Intent(this, WebViewActivity.class).putExtra(FLOW_FROM, DATA_PROTECTION));
    }

    @Override
    public void gotoImprint() {
        startActivity(new Intent(this, WebViewActivity.class).putExtra(FLOW_FROM, IMPRESSUM));
    }
}
