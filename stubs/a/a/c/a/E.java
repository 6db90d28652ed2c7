// Stand-in: the app's bundled AppCompatDialog under its shortened name; it hands on to the real
// class of the support library (com.android.support:appcompat-v7).
package a.a.c.a;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

public class E extends AppCompatDialog {

    public E(Context context, int theme) {
        super(context, theme);
    }
}
