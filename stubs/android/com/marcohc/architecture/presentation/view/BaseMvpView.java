// Stand-in for the com.marcohc.architecture library: what every screen offers its presenter.
package com.marcohc.architecture.presentation.view;

import com.marcohc.architecture.presentation.mosby.mvp.MvpView;

public interface BaseMvpView extends MvpView {

    String getResourceString(int id);

    void showDialog(String title, String message, boolean cancelable);

    void hideDialog();

    void showError(String message);

    void showInfo(String message);
}
