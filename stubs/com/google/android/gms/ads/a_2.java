// Stand-in for the ads SDK's interstitial listener, which no registry here serves; see i.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** Called when a shown ad is closed. */
    public void a() {
    }
}
