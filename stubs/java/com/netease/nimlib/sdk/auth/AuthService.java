/* Stand-in for the NetEase IM SDK's sign-in service. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Any non-empty account is accepted (the token is not checked); it becomes "me". */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
