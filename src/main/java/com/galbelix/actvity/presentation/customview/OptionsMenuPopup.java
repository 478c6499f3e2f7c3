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

/**
 * The toolbar's options menu for the screens that have no popup code of their own. Its four
 * entries report to the given listener.
 */
public class OptionsMenuPopup {

    private final PopupWindow pw;

    public OptionsMenuPopup(Activity activity, View.OnClickListener listener) {
        View layout = activity.getLayoutInflater().inflate(R.layout.dialog_custom_options_menu, null, false);
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setAnimationStyle(R.style.PopUpAnimation);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout.findViewById(R.id.findFountainTextView).setOnClickListener(listener);
        layout.findViewById(R.id.furtherInformationTextView).setOnClickListener(listener);
        layout.findViewById(R.id.dataProtectionTextView).setOnClickListener(listener);
        layout.findViewById(R.id.imprintTextView).setOnClickListener(listener);
    }

    /**
     * Shows the menu below the toolbar, or closes it when it is showing.
     */
    public void toggle(View toolbar) {
        if (pw.isShowing()) {
            pw.dismiss();
        } else {
            pw.showAtLocation(toolbar, Gravity.TOP | Gravity.END, 0,
                    toolbar.getHeight() + (int) Util.convertDpToPixel(25, toolbar.getContext()));
        }
    }

    public void dismiss() {
        pw.dismiss();
    }
}
