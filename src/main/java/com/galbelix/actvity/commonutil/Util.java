/*
 * Holds small UI helpers for dialogs and screen-density conversion.
 */
package com.galbelix.actvity.commonutil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;

public class Util {

    /**
     * Shows an alert whose one button runs the listener.
     */
    public static void showAlertDialog(Context context, String title, String message,
                                       DialogInterface.OnClickListener listener, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setCancelable(cancelable)
                .show();
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by densityDpi over the 160 dpi baseline, so 25 dp at 480 dpi gives 25 * 480 / 160
        // = 75 pixels.
        return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}
