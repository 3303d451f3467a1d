/** Stand-in for the AID SDK's ad controller: exit and on-demand ad dialogs with stand-in text. */
package jp.co.fullspeed.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class AdController {
    public enum CreativeStyle { POPUP_IMAGE, PLAIN_TEXT }

    public enum DialogType { ON_EXIT, ON_DEMAND }

    private final String mediaCode;
    private final Activity activity;
    private CreativeStyle creativeStyle = CreativeStyle.POPUP_IMAGE;
    private boolean preloading;
    private AlertDialog dialog;

    public AdController(String mediaCode, Activity activity) {
        this.mediaCode = mediaCode;
        this.activity = activity;
    }

    public void setCreativeStyle(CreativeStyle style) {
        creativeStyle = style;
    }

    public void startPreloading() {
        preloading = true;
    }

    public void stopPreloading() {
        preloading = false;
    }

    public boolean isDialogShown() {
        return dialog != null && dialog.isShowing();
    }

    public void showDialog(DialogType type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Stand-in ad")
                .setMessage("Stand-in " + creativeStyle + " ad, media " + mediaCode)
                .setNegativeButton("Close", null);
        if (type == DialogType.ON_EXIT) {
            builder.setPositiveButton("Quit", null);
        }
        dialog = builder.show();
        if (type == DialogType.ON_EXIT) {
            final AlertDialog shown = dialog;
            shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shown.dismiss();
                    dialogQuitButtonWasClicked(shown, v);
                }
            });
        }
    }

    protected void dialogQuitButtonWasClicked(Dialog dialog, View view) {
    }
}
