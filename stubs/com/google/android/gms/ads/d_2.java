// Stand-in for the ads SDK's ad request and its builder, which no registry here serves; see i.
package com.google.android.gms.ads;

public final class d_2 {

    private d_2() {
    }

    public static final class a_2 {

        /** Adds a test device; the stand-in has no ad to show on one, so it keeps none. */
        public a_2 b(final String device) {
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
