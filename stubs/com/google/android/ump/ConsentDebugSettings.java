// Stand-in for the UMP consent SDK (ConsentDebugSettings), which this build can't have: see README, "Stand-ins".
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
