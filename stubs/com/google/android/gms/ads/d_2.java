// Stand-in for the ads SDK's ad request and its builder, which no registry here serves; see i.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {

    final List<String> testDevices;

    private d_2(final List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class a_2 {

        private final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public a_2 b(final String device) {
            testDevices.add(device);
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2(new ArrayList<>(testDevices));
        }
    }
}
