/*
 * ApiException subclass that can carry a BaseEntity alongside the error code and message, so a
 * handler can read the server payload from the exception.
 */
package com.lanrivo.live.net.service;

import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.net.ApiException;

public class UpdateException extends ApiException {
    private BaseEntity result;

    /**
     * An exception built this way has a null result until setResult is called.
     */
    public UpdateException(Throwable throwable, int code) {
        super(throwable, code);
    }

    public UpdateException(int code, String msg, BaseEntity result) {
        super(code, msg);
        this.result = result;
    }

    public BaseEntity getResult() {
        return result;
    }

    public void setResult(BaseEntity result) {
        this.result = result;
    }


}
