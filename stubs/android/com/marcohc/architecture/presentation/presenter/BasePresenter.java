// Stand-in for the com.marcohc.architecture library: a presenter that is on the event bus while its view is attached.
package com.marcohc.architecture.presentation.presenter;

import com.marcohc.architecture.domain.error.DomainError;
import com.marcohc.architecture.presentation.mosby.mvp.MvpPresenter;
import com.marcohc.architecture.presentation.view.BaseMvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePresenter<V extends BaseMvpView> implements MvpPresenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        EventBus.getDefault().unregister(this);
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected void showDialog(String message) {
        showDialog(null, message, false);
    }

    protected void showDialog(String title, String message, boolean cancelable) {
        if (isViewAttached()) {
            view.showDialog(title, message, cancelable);
        }
    }

    protected void hideDialog() {
        if (isViewAttached()) {
            view.hideDialog();
        }
    }

    protected void showError(String message) {
        if (isViewAttached()) {
            view.showError(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(DomainError error) {
        showError(error.getMessage());
    }
}
