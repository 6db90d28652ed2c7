package net.quadelor.spinningtop;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Dialog that hands its window, key events and title to its AlertController alert, which sees
 * each key event before the superclass does.
 */
public class AlertDialog extends AppCompatDialog implements DialogInterface {

    /**
     * Created in the field initializer, so getContext() and getWindow() are read once, after the
     * superclass constructor has run.
     */
    private final AlertController alert = new AlertController(getContext(), this, getWindow());

    /**
     * Builder: each setter stores a value in params and returns this, so calls can be chained;
     * create() then builds the dialog.
     */
    public static class Builder {
        private final AlertController.AlertParams params;
        private final int theme;

        public Builder(Context context) {
            // Theme 0 resolves to the alertDialogTheme attribute of the context's theme.
            this(context, AlertDialog.resolveDialogTheme(context, 0));
        }

        public Builder(Context context, int theme) {
            // The context is wrapped in the resolved theme, so getContext() returns a themed
            // context.
            this.params = new AlertController.AlertParams(new ContextThemeWrapper(context,
                    AlertDialog.resolveDialogTheme(context, theme)));
            // The unresolved value is kept and passed to the AlertDialog constructor, which
            // resolves it against the wrapped context.
            this.theme = theme;
        }

        public Context getContext() {
            return this.params.context;
        }

        public Builder setAdapter(ListAdapter adapter, final OnClickListener listener) {
            this.params.adapter = adapter;
            this.params.onClickListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.params.message = message;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            this.params.onKeyListener = onKeyListener;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.params.icon = icon;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            this.params.positiveButtonText = text;
            this.params.positiveButtonListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.params.title = title;
            return this;
        }

        public Builder setCustomTitle(View view) {
            this.params.customTitleView = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(this.params.context, this.theme);
            // The collected values are copied into the new dialog's alert before any listener is
            // set.
            this.params.apply(dialog.alert);
            dialog.setCancelable(this.params.cancelable);
            // Outside touches cancel the dialog only when it is cancelable; otherwise the platform
            // default is left unchanged.
            if (this.params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(this.params.onCancelListener);
            dialog.setOnDismissListener(this.params.onDismissListener);
            // A key listener is set only when one was given.
            if (this.params.onKeyListener != null) {
                dialog.setOnKeyListener(this.params.onKeyListener);
            }
            return dialog;
        }
    }

    protected AlertDialog(Context context, int theme) {
        super(context, resolveDialogTheme(context, theme));
    }

    /**
     * Values at or above 16777216 (0x01000000) are returned unchanged as a theme resource id.
     * Anything lower, including 0, is replaced by the theme's alertDialogTheme attribute, which
     * gives 0 if that attribute is missing.
     */
    private static int resolveDialogTheme(Context context, int theme) {
        if (theme >= 16777216) {
            return theme;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(
                android.support.v7.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate has returned.
        this.alert.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If alert returns true, the event is consumed and the default handling is skipped.
        if (this.alert.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.alert.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The superclass stores the title, and alert also receives it.
        this.alert.setTitle(title);
    }
}
