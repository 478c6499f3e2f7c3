/*
 * Screen for one fountain. onCreate builds the layout and the toolbar menu, then starts the
 * presenter, which reads the fountain id through getUId. The details come back through
 * detailsReceived, which fills the text views and hands the picture back to the presenter. The
 * image view for that picture is exposed by getFountainImageView. Menu entries end in the four
 * goto methods, which open the map, an external page or the page screen.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelix.actvity.R;
import com.galbelix.actvity.domain.model.FountainDetailsModel;
import com.galbelix.actvity.presentation.customview.OptionsMenuPopup;
import com.galbelix.actvity.presentation.presenter.impl.FountainDetailsPresenterImpl;
import com.galbelix.actvity.presentation.presenter.inter.FountainDetailsPresenter;
import com.galbelix.actvity.presentation.view.inter.FountainDetailsView;
import com.marcohc.architecture.presentation.view.activity.BaseMvpActivity;

/**
 * Shows one fountain, given by the "uid" extra: name, address, position and picture.
 */
public class FountainDetailsActivity extends BaseMvpActivity<FountainDetailsView, FountainDetailsPresenter>
        implements FountainDetailsView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fountain_details);
        // The toolbar must be set as the action bar before getSupportActionBar is called below, or
        // that call returns null.
        setSupportActionBar(findViewById(R.id.toolbar_top));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        new OptionsMenuPopup(this, presenter);
        // This is called last, so every view the presenter may call back into already exists.
        presenter.onViewCreated();
    }

    @NonNull
    @Override
    public FountainDetailsPresenter createPresenter() {
        return new FountainDetailsPresenterImpl();
    }

    @Override
    public FountainDetailsActivity getContext() {
        return this;
    }

    @Override
    public String getUId() {
        // Returns null when the starting intent has no "uid" extra. The map screen's more-info tap
        // sets this extra, as the find-fountain test checks.
        return getIntent().getStringExtra("uid");
    }

    @Override
    public void detailsReceived(FountainDetailsModel model) {
        ((TextView) findViewById(R.id.nameTextView)).setText(model.getName());
        ((TextView) findViewById(R.id.addressTextView)).setText(model.getAddress());
        ((TextView) findViewById(R.id.positionTextView)).setText(model.getDegreeOfLatitude() + ", " + model.getDegreeOfLongitude());
        // The picture goes back to the presenter, which loads it into the image view that
        // getFountainImageView returns.
        presenter.loadImage(model.getPicture());
    }

    @Override
    public ImageView getFountainImageView() {
        return findViewById(R.id.fountainImageView);
    }

    @Override
    public void gotoFindFountain() {
        startActivity(new Intent(this, FindFountainActivity.class));
        // Finishing removes this screen from the back stack, so back from the map does not return
        // here.
        finish();
    }

    @Override
    public void gotoFurtherInformation() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.info-portal.example/")));
    }

    @Override
    public void gotoDataProtection() {
        startActivity(new Intent(this, WebViewActivity.class).putExtra(WebViewActivity.FLOW_FROM, WebViewActivity.DATA_PROTECTION));
    }

    @Override
    public void gotoImprint() {
        startActivity(new Intent(this, WebViewActivity.class).putExtra(WebViewActivity.FLOW_FROM, WebViewActivity.IMPRESSUM));
    }
}
