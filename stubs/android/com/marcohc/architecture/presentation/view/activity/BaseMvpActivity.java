// Stand-in for the com.marcohc.architecture library: the base of every MVP screen.
package com.marcohc.architecture.presentation.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.marcohc.architecture.presentation.mosby.mvp.MvpPresenter;
import com.marcohc.architecture.presentation.view.BaseMvpView;

/**
 * The presenter is created and attached in onCreate and detached in onDestroy. An error or info
 * message replaces the wait dialog.
 */
public abstract class BaseMvpActivity<V extends BaseMvpView, P extends MvpPresenter<V>>
        extends AppCompatActivity implements BaseMvpView {

    protected P presenter;
    private ProgressDialog dialog;

    @NonNull
    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getResourceString(int id) {
        return getString(id);
    }

    @Override
    public void showDialog(String title, String message, boolean cancelable) {
        hideDialog();
        dialog = ProgressDialog.show(this, title, message, true, cancelable);
    }

    @Override
    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showError(String message) {
        hideDialog();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInfo(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
