package com.obvefen.api;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the ObveFen SDK's user: the missions achieved and not yet claimed in the portal. */
public class User {
    final Set<String> mUnclaimed = new LinkedHashSet<>();

    public int getUnclaimedAchievementCount() {
        return mUnclaimed.size();
    }
}
