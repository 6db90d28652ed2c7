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
 * Dialog that hands its window, key events and title to the AlertController b; b sees each key event
 * before the superclass does.
 */
public class AlertDialog extends AppCompatDialog implements DialogInterface {

    /**
     * Created in the field initializer, so getContext() and getWindow() are read once, after the
     * superclass constructor has run.
     */
    private final AlertController b = new AlertController(getContext(), this, getWindow());

    /**
     * Builder: each setter stores a value in a_5 and returns this, so calls can be chained; a()
     * then builds the dialog.
     */
    public static class a_2 {
        private final AlertController.AlertParams a_5;
        private final int b;

        public a_2(Context context) {
            // Theme 0 resolves to the alertDialogTheme attribute of the context's theme.
            this(context, AlertDialog.b(context, 0));
        }

        public a_2(Context context, int theme) {
            // The context is wrapped in the resolved theme, so b() returns a themed context.
            this.a_5 = new AlertController.AlertParams(new ContextThemeWrapper(context,
                    AlertDialog.b(context, theme)));
            // The unresolved value is kept and passed to the AlertDialog constructor, which resolves it
            // against the wrapped context.
            this.b = theme;
        }

        public Context b() {
            return this.a_5.a_5;
        }

        public a_2 a(ListAdapter adapter, final OnClickListener listener) {
            this.a_5.t = adapter;
            this.a_5.u = listener;
            return this;
        }

        public a_2 a(CharSequence message) {
            this.a_5.h = message;
            return this;
        }

        public a_2 a(OnKeyListener onKeyListener) {
            this.a_5.r = onKeyListener;
            return this;
        }

        public a_2 a(Drawable icon) {
            this.a_5.d = icon;
            return this;
        }

        public a_2 a(CharSequence text, final OnClickListener listener) {
            this.a_5.i = text;
            this.a_5.j = listener;
            return this;
        }

        public a_2 b(CharSequence title) {
            this.a_5.f = title;
            return this;
        }

        public a_2 a(View view) {
            this.a_5.g = view;
            return this;
        }

        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(this.a_5.a_5, this.b);
            // The collected values are copied into the new dialog's b before any listener is set.
            this.a_5.a(dialog.b);
            dialog.setCancelable(this.a_5.o);
            // Outside touches cancel the dialog only when it is cancelable; otherwise the platform
            // default is left unchanged.
            if (this.a_5.o) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(this.a_5.p);
            dialog.setOnDismissListener(this.a_5.q);
            // A key listener is set only when one was given.
            if (this.a_5.r != null) {
                dialog.setOnKeyListener(this.a_5.r);
            }
            return dialog;
        }
    }

    protected AlertDialog(Context context, int theme) {
        super(context, b(context, theme));
    }

    /**
     * Values at or above 16777216 (0x01000000) are returned unchanged as a theme resource id.
     * Anything lower, including 0, is replaced by the theme's alertDialogTheme attribute, which
     * gives 0 if that attribute is missing.
     */
    private static int b(Context context, int theme) {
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
        this.b.a();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If b returns true, the event is consumed and the default handling is skipped.
        if (this.b.a(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.b.b(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The superclass stores the title, and b also receives it.
        this.b.b(title);
    }
}
