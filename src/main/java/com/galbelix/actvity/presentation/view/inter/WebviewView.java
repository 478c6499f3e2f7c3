/*
 * Contract for the page screen: it names the page asked for and loads a URL. It also offers the
 * same four menu destinations as the details screen.
 */
package com.galbelix.actvity.presentation.view.inter;

import com.marcohc.architecture.presentation.view.BaseMvpView;

public interface WebviewView extends BaseMvpView {

    /**
     * The page asked for: WebViewActivity.IMPRESSUM or WebViewActivity.DATA_PROTECTION.
     */
    String getFlowFrom();

    void loadPage(String url);

    void gotoFindFountain();

    void gotoFurtherInformation();

    void gotoDataProtection();

    void gotoImprint();
}
