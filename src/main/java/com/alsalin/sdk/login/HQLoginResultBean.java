/*
 * Carries the outcome of a login attempt to an HQLoginListener: a result code from HQLoginCode
 * plus a message, user data and, for errors, the exception. Each static factory fills only the
 * fields that fit its outcome and leaves the rest null.
 */
package com.alsalin.sdk.login;

public final class HQLoginResultBean {
    /**
     * Defaults to 0, the value of HQLoginCode.SUCCESS, so a bean made with new and no setCode
     * reads as a success.
     */
    private int code;//登录结果，成功或失败
    private String message;
    private String id;
    private String name;
    /**
     * No factory sets this; only setNickName does.
     */
    private String nickName;
    private String email;
    private String token;
    private Exception errorException;

    /**
     * Code CANCEL with message "cancel" and no user data.
     */
    public static HQLoginResultBean getCancelResult() {
        final HQLoginResultBean loginResultBean = new HQLoginResultBean();
        loginResultBean.setCode(HQLoginCode.CANCEL);
        loginResultBean.setMessage("cancel");
        return loginResultBean;
    }

    /**
     * Code ERROR with message "error"; the exception is stored as given.
     */
    public static HQLoginResultBean getErrorResult(Exception e) {
        final HQLoginResultBean loginResultBean = new HQLoginResultBean();
        loginResultBean.setCode(HQLoginCode.ERROR);
        loginResultBean.setMessage("error");
        loginResultBean.setErrorException(e);
        return loginResultBean;
    }

    /**
     * Code FAIL with the caller's message.
     */
    public static HQLoginResultBean getFailResult(String message) {
        final HQLoginResultBean loginResultBean = new HQLoginResultBean();
        loginResultBean.setCode(HQLoginCode.FAIL);
        loginResultBean.setMessage(message);
        return loginResultBean;
    }

    /**
     * Code SUCCESS with message "SUCCESS"; name and email stay null, unlike in the four-argument
     * overload.
     */
    public static HQLoginResultBean getSuccessResult(String id, String token) {
        final HQLoginResultBean loginResultBean = new HQLoginResultBean();
        loginResultBean.setCode(HQLoginCode.SUCCESS);
        loginResultBean.setMessage("SUCCESS");
        loginResultBean.setId(id);
        loginResultBean.setToken(token);
        return loginResultBean;
    }

    public static HQLoginResultBean getSuccessResult(String id, String token, String name, String email) {
        final HQLoginResultBean loginResultBean = new HQLoginResultBean();
        loginResultBean.setCode(HQLoginCode.SUCCESS);
        loginResultBean.setMessage("SUCCESS");
        loginResultBean.setId(id);
        loginResultBean.setToken(token);
        loginResultBean.setName(name);
        loginResultBean.setEmail(email);
        return loginResultBean;
    }

    public int getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public Exception getErrorException() {
        return errorException;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorException(Exception errorException) {
        this.errorException = errorException;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
