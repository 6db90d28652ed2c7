// Stand-in: the app's bundled copy of the support library's R.attr under its shortened name; it
// gives the attribute that the dialog m resolves, from the R that aapt makes for appcompat-v7.
package a.a.c.b;

public final class a_2 {

    public static final int alertDialogTheme = android.support.v7.appcompat.R.attr.alertDialogTheme;
}
