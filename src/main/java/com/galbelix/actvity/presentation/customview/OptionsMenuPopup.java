/*
 * Wires the toolbar's back and menu buttons and the entries of a popup menu to one click handler.
 * The constructor looks the views up on the activity, so it must run after the layout with
 * toolbar_top has been set, or the lookups fail. The popup is inflated once and reused: the menu
 * button toggles it, and an entry closes it before calling the matching presenter method.
 */
package com.galbelix.actvity.presentation.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galbelix.actvity.R;
import com.galbelix.actvity.commonutil.Util;
import com.galbelix.actvity.presentation.presenter.inter.OptionsMenuPresenter;

/**
 * The toolbar of the screens that have no popup code of their own: back goes back, the menu
 * button toggles the options menu, and each entry closes it and tells the presenter.
 */
public class OptionsMenuPopup implements View.OnClickListener {

    private final Activity activity;
    private final OptionsMenuPresenter presenter;
    private final View toolbar;
    private final PopupWindow pw;

    public OptionsMenuPopup(Activity activity, OptionsMenuPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        toolbar = activity.findViewById(R.id.toolbar_top);
        toolbar.findViewById(R.id.backButtonImageView).setOnClickListener(this);
        toolbar.findViewById(R.id.menuImageView).setOnClickListener(this);
        // Inflated without a parent because the PopupWindow, not a view hierarchy, hosts it.
        View layout = activity.getLayoutInflater().inflate(R.layout.dialog_custom_options_menu, null, false);
        // The last argument makes the popup focusable, so it takes key input such as back while it
        // is shown.
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setAnimationStyle(R.style.PopUpAnimation);
        // A transparent background means the popup's own layout supplies all the visible drawing.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout.findViewById(R.id.findFountainTextView).setOnClickListener(this);
        layout.findViewById(R.id.furtherInformationTextView).setOnClickListener(this);
        layout.findViewById(R.id.dataProtectionTextView).setOnClickListener(this);
        layout.findViewById(R.id.imprintTextView).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButtonImageView:
                activity.onBackPressed();
                break;
            case R.id.menuImageView:
                // A second tap on the menu button closes an open popup instead of opening another.
                if (pw.isShowing()) {
                    pw.dismiss();
                } else {
                    // Anchored to the top end corner, pushed down by the toolbar's height plus 25
                    // dp; with a 112-pixel toolbar at 320 dpi that is 112 + 50 = 162 pixels.
                    pw.showAtLocation(toolbar, Gravity.TOP | Gravity.END, 0,
                            toolbar.getHeight() + (int) Util.convertDpToPixel(25, activity));
                }
                break;
            case R.id.findFountainTextView:
                // Closed first, so the popup is gone before the presenter possibly leaves the
                // screen.
                pw.dismiss();
                presenter.onFindFountainClick();
                break;
            case R.id.furtherInformationTextView:
                pw.dismiss();
                presenter.onFurtherInformationClick();
                break;
            case R.id.dataProtectionTextView:
                pw.dismiss();
                presenter.onDataProtectionClick();
                break;
            case R.id.imprintTextView:
                pw.dismiss();
                presenter.onImprintClick();
                break;
            default:
                break;
        }
    }
}
