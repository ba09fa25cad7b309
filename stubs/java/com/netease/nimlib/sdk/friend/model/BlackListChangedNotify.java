/* Stand-in for the NetEase IM SDK: accounts added to / removed from a blacklist. */
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.List;

public class BlackListChangedNotify implements Serializable {
    private final List<String> addedAccounts, removedAccounts;

    public BlackListChangedNotify(List<String> addedAccounts, List<String> removedAccounts) {
        this.addedAccounts = addedAccounts;
        this.removedAccounts = removedAccounts;
    }

    public List<String> getAddedAccounts() { return addedAccounts; }

    public List<String> getRemovedAccounts() { return removedAccounts; }
}
