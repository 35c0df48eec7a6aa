// Replacement for Firebase Remote Config (ConfigUpdate), whose server can't be had: see README, "Stand-ins".
package com.google.firebase.remoteconfig;

import java.util.Set;

public interface ConfigUpdate {
    Set<String> getUpdatedKeys();
}
