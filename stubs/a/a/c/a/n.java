// Stand-in: the app's bundled AppCompatActivity under its shortened name; it hands on to the real
// class of the support library (com.android.support:appcompat-v7).
package a.a.c.a;

import android.support.v7.app.AppCompatActivity;

public class n extends AppCompatActivity {
}
