/* Stand-in for the NetEase IM SDK's message model. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
}
