/*
 * Wraps a platform AlertDialog built from a Builder's settings. The constructor inflates the
 * layout resource, optionally inside a ScrollView, and wires both buttons to the Builder's
 * ButtonCallback, passing this wrapper. Button colours are applied in the show listener, because
 * the AlertDialog's buttons are only reachable once it is shown. Callers find widgets through
 * getCustomView, and show and cancel pass straight through.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

/**
 * A dialog that shows its custom view above the positive and negative buttons, in the given
 * colours, and reports the buttons to its ButtonCallback.
 */
public class MaterialDialog {
    private final AlertDialog dialog;
    private final View customView;

    private MaterialDialog(final Builder builder) {
        Context context = builder.context;
        // Inflated with no parent, so layout_ attributes on the layout's root view are not
        // applied.
        customView = LayoutInflater.from(context).inflate(builder.customViewRes, null);
        View content = customView;
        // The ScrollView lets a tall layout scroll; getCustomView still returns the inner layout,
        // not the ScrollView.
        if (builder.wrapInScrollView) {
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(customView);
            content = scrollView;
        }
        // Each click reads builder.callback at that moment, so it is the no-op default unless
        // callback() replaced it before the click.
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(builder.positiveText, (d, which) -> builder.callback.onPositive(this))
                .setNegativeButton(builder.negativeText, (d, which) -> builder.callback.onNegative(this))
                .create();
        dialog.setOnShowListener(d -> {
            int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
            // Colours line up with buttons by index. A colour of 0 means none was set, and that
            // button keeps its theme colour.
            int[] colors = {builder.positiveColorRes, builder.neutralColorRes, builder.negativeColorRes};
            for (int i = 0; i < buttons.length; i++) {
                // A null button is skipped, so it does not stop the remaining buttons from being
                // coloured.
                Button button = dialog.getButton(buttons[i]);
                if (button != null && colors[i] != 0) {
                    // Resources.getColor with a theme argument needs API 23 or higher.
                    button.setTextColor(context.getResources().getColor(colors[i], context.getTheme()));
                }
            }
        });
    }

    public View getCustomView() {
        return customView;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }

    /**
     * Collects settings; every setter returns this for chaining, and unset values stay 0 or false.
     * build() inflates customViewRes, so customView() has to be called first.
     */
    public static class Builder {
        private final Context context;
        private int customViewRes;
        private boolean wrapInScrollView;
        private int positiveText, negativeText;
        private int positiveColorRes, neutralColorRes, negativeColorRes;
        /**
         * No-op default, so a dialog built without callback() still works: a click does nothing
         * beyond the dialog closing.
         */
        private ButtonCallback callback = new ButtonCallback() {
        };

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = textRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            positiveColorRes = colorRes;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            neutralColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            negativeColorRes = colorRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    /**
     * Both methods default to doing nothing, so a subclass overrides only the button it needs.
     */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public static class NotImplementedException extends RuntimeException {
        public NotImplementedException(String message) {
            super(message);
        }
    }
}
