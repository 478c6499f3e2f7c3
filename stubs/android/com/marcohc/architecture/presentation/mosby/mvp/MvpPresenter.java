// Stand-in for the com.marcohc.architecture library (its mosby MVP part): a presenter bound to one view.
package com.marcohc.architecture.presentation.mosby.mvp;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
