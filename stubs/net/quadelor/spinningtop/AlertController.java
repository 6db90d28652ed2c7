// Stand-in: the app's bundled copy of the support library's alert controller, which appcompat-v7
// keeps package-private. It lays out what the builder collected for AlertDialog: a title (or a
// custom title view) with the icon, the message in a scroll view, the list and the positive button.
package net.quadelor.spinningtop;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

class AlertController {

    private final Context context;
    private final AppCompatDialog dialog;
    private CharSequence title;
    private View customTitle;
    private Drawable icon;
    private CharSequence message;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private ListAdapter adapter;
    private DialogInterface.OnClickListener itemListener;
    private TextView titleView;
    private ScrollView scrollView;

    AlertController(final Context context, final AppCompatDialog dialog, final Window window) {
        this.context = context;
        this.dialog = dialog;
    }

    /** Gives the dialog its content. */
    void installContent() {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (customTitle != null) {
            layout.addView(customTitle);
        } else if (title != null || icon != null) {
            titleView = new TextView(context);
            titleView.setId(android.R.id.title);
            titleView.setText(title);
            titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            layout.addView(titleView);
        }
        if (message != null) {
            final TextView messageView = new TextView(context);
            messageView.setId(android.R.id.message);
            messageView.setText(message);
            scrollView = new ScrollView(context);
            scrollView.addView(messageView);
            layout.addView(scrollView);
        }
        if (adapter != null) {
            final ListView list = new ListView(context);
            list.setId(android.R.id.list);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    click(itemListener, position);
                }
            });
            layout.addView(list);
        }
        if (positiveText != null) {
            final Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setText(positiveText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(positiveListener, DialogInterface.BUTTON_POSITIVE);
                }
            });
            layout.addView(button);
        }
        dialog.setContentView(layout);
    }

    /** Tells the listener, if there is one, which item or button was clicked, and dismisses. */
    private void click(final DialogInterface.OnClickListener listener, final int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
        dialog.dismiss();
    }

    /** Changes the shown title. */
    void setTitle(final CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Hands a key press to the message's scroll view; true when it used it. */
    boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    /** Hands a key release to the message's scroll view; true when it used it. */
    boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    /** The builder's parameters; apply(AlertController) copies them into a controller. */
    static class AlertParams {
        final Context context;
        Drawable icon;
        CharSequence title;
        View customTitleView;
        CharSequence message;
        CharSequence positiveButtonText;
        DialogInterface.OnClickListener positiveButtonListener;
        boolean cancelable = true;
        DialogInterface.OnCancelListener onCancelListener;
        DialogInterface.OnDismissListener onDismissListener;
        DialogInterface.OnKeyListener onKeyListener;
        ListAdapter adapter;
        DialogInterface.OnClickListener onClickListener;

        AlertParams(final Context context) {
            this.context = context;
        }

        void apply(final AlertController controller) {
            controller.customTitle = customTitleView;
            controller.title = title;
            controller.icon = icon;
            controller.message = message;
            controller.positiveText = positiveButtonText;
            controller.positiveListener = positiveButtonListener;
            controller.adapter = adapter;
            controller.itemListener = onClickListener;
        }
    }
}
