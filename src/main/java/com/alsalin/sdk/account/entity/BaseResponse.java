package com.alsalin.sdk.account.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every account reply. BaseJsonResponseHandler maps the whole JSON body onto it, so
 * errorid/errormsg (or their camelCase spellings) and data land here, while the fields of a
 * login reply sit beside them in LoginInfoEntity. data is whatever the server put there: a
 * String (the visitor open id) or a Map (the queryBind result).
 */
public class BaseResponse extends BaseData {
    private static final long serialVersionUID = 1L;

    @SerializedName(value = "errorid", alternate = {"errorId"})
    private String errorId;
    @SerializedName(value = "errormsg", alternate = {"errorMsg"})
    private String errorMsg;
    private Object data;

    public Object getData() {
        return data;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
