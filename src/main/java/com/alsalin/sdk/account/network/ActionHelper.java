/*
 * Static helpers that build parameter maps for account-server requests and send them through the
 * shared HttpManager singleton. Most account actions start from HQUtils.initParam, add their own
 * fields and go through the private post. post logs the request in debug mode and attaches the
 * stored user's authorization, or an empty string when no user is stored. Replies are handled by a
 * BaseJsonResponseHandler bound to the requested class and passed to an ActionResponseListener.
 * queryBindAccount and sendEmailCode supply inline listeners that turn results into other
 * callbacks or log reports. Log reports go as JSON to a configurable URL and are skipped when that
 * URL is empty.
 */
package com.alsalin.sdk.account.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.alsalin.sdk.account.HQSDKConstant;
import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.common.HQServerPathName;
import com.alsalin.sdk.account.common.HQStateCode;
import com.alsalin.sdk.account.entity.BaseResponse;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.utils.GsonUtils;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.Utils;
import com.alsalin.sdk.http.util.HttpManager;
import com.alsalin.sdk.http.util.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

public final class ActionHelper {
    /**
     * A plain GET through the shared client: unlike post, no authorization token is passed.
     */
    public static void get(String url, ResponseHandler responseHandler) {
        getHttpInstance().get(url, responseHandler);
    }

    /**
     * Every request in this class is sent through the instance returned here.
     */
    public static HttpManager getHttpInstance() {
        return HttpManager.getInstance();
    }

    /**
     * 获取请求结果处理类
     *
     * @param clazz Class<?>
     * @param l     ActionResponseListener<T>
     * @return ResponseHandler<T>
     */
    public static <T> BaseJsonResponseHandler<T> getResponseHandler(Class<T> clazz,
                                                                    ActionResponseListener<T> l) {
        return new BaseJsonResponseHandler<T>(clazz, l);
    }

    /**
     * 不需要进度条的处理类
     *
     * @param clazz Class<?>
     * @param l     ActionResponseListener<T>
     * @return ResponseHandler<T>
     */
    public static <T> BaseJsonResponseHandler<T> getResponseNoProgressHandler(
            Class<T> clazz, ActionResponseListener<T> l) {
        // ResponseNoProgressHandler is returned under its BaseJsonResponseHandler supertype, so
        // callers can use either handler in the same place.
        return new ResponseNoProgressHandler<T>(clazz, l);
    }


    /**
     * 发送日志上报。
     *
     * @param eventId 事件ID
     * @param message 日志内容
     * @param level   日志级别或结果码
     */
    public static void sendLogReport(String eventId, String message, String level) {
        // Building the params and starting the request are wrapped so that a report never throws
        // to its caller; any exception is only printed.
        try {
            // 如果url为空，不链接网络
            if (!TextUtils.isEmpty(HQSDKConstant.getLogStatUrl())) {
                // createLogParams takes eventId, level, message, which is a different order from
                // this method's eventId, message, level.
                Map<String, String> params = HQUtils.createLogParams(eventId, level, message);
                HQUtils.jsonLog(params);
                // Unlike post, the params go as a JSON body and no authorization token is passed.
                getHttpInstance().postJson(HQSDKConstant.getLogStatUrl(), params, new ResponseHandler() {

                    @Override
                    public void onSuccess(String response) {
                        // A report's reply is only logged when it is non-empty; it is not passed
                        // back to the caller.
                        if (!TextUtils.isEmpty(response)) {
                            HQUtils.printLog(String.format("logReport.response = %s", response));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable throwable) {
                        // A failed report is logged and its stack trace printed, and nothing is
                        // retried or returned.
                        HQUtils.printLog("logReport.上报出错， responseString = " + responseString);
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void post(String path, Map<String, String> params, ResponseHandler responseHandler) {
        // In debug mode the URL and the whole parameter map are logged between separator lines
        // before the request is sent.
        if (HQSDKConstant.IS_DEBUG) {
            HQUtils.log("-----------------------------------------------------------------\n");
            HQUtils.log("url = " + path);
            HQUtils.jsonLog(params);
            HQUtils.log("--------------------------------------------------------------------------\n");
        }
        // The stored user is read again on each call, so a login that completes between two
        // requests changes the token that later requests send.
        LoginInfoEntity globalUserInfo = HQSDKHandler.getGlobalUserInfo();
        String token = "";
        if (globalUserInfo != null) {
            token = globalUserInfo.getAuthorization();
        }
        // The token is passed with the form as an empty string when no user info is stored.
        getHttpInstance().postForm(path, params, token, responseHandler);
    }

    /**
     * 心跳请求 不需要进度条
     *
     * @param path 地址
     * @param l    回调
     */
    public static void ping(String path, ActionResponseListener<BaseResponse> l) {
        get(path, new ResponseNoProgressHandler<BaseResponse>(BaseResponse.class, l) {

            // Only failure is overridden, so success handling is inherited. Because super is not
            // called, any inherited failure handling is skipped and this path only logs.
            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                HQUtils.logE("connect sdk server ping fail!");
                if (!TextUtils.isEmpty(responseString)) {
                    HQUtils.logE("ping fail message: " + responseString);
                }

                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    public static void login(String account, String password,
                             ActionResponseListener<LoginInfoEntity> l) {
        // Account and password go through initParam, and the reply is read as LoginInfoEntity.
        post(HQServerPathName.LOGIN, HQUtils.initParam(account, password),
                getResponseHandler(LoginInfoEntity.class, l));
    }

    /**
     * 获取账户已绑定列表地址
     */
    public static void queryBindAccount(HQCallBackListener<Map<String, String>> callBackListener) {
        // The callback gets code 1 with the account map on success, and -1 with errorId and
        // errorMsg otherwise, also when the data cannot be read as a map.
        post(HQServerPathName.QUERY_ACCOUNT_LIST, HQUtils.initParam(),
                getResponseHandler(BaseResponse.class, (errorId, errorExtra, errorMsg, response) -> {
                    // A null response means the request failed, and the listener's errorId and
                    // errorMsg are forwarded in a map.
                    if (null != response) {
                        HQUtils.log("queryAccountList success");
                        Map responseMap = null;
                        try {
                            // Data that is already a Map is used as it is. Any other shape is
                            // turned into JSON text and parsed back as a map, and if that fails it
                            // lands in the catch.
                            if (response.getData() instanceof Map) {
                                responseMap = (Map<String, String>) response.getData();
                            } else {
                                responseMap = GsonUtils.fromJsonToMap(GsonUtils.toJson(response.getData()));
                            }
                        } catch (Exception exception) {
                            HQUtils.logE("queryList exception, message = " + exception.getMessage());
                            exception.printStackTrace();
                            // Data that is no account map is reported as a failure.
                            Map<String, String> resultMap = new HashMap<>();
                            // On this path errorId is whatever the listener supplied alongside a
                            // non-null response.
                            resultMap.put("errorId", errorId);
                            resultMap.put("errorMsg", exception.getMessage());
                            callBackListener.callBack(HQStateCode.STATUS_FAIL, resultMap);
                            return;
                        }
                        // Any password entry is removed before the map reaches the callback. When
                        // responseMap is null the success callback receives null.
                        if (responseMap != null && responseMap.containsKey("password")) {
                            responseMap.remove("password");
                        }
                        callBackListener.callBack(HQStateCode.STATUS_SUCCESS, responseMap);
                    } else {
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put("errorId", errorId);
                        resultMap.put("errorMsg", errorMsg);
                        callBackListener.callBack(HQStateCode.STATUS_FAIL, resultMap);
                    }
                }));
    }

    public static void changePassword(String userName, String oldPassword, String newPassword,
                               ActionResponseListener<BaseResponse> l) {
        // userName goes through initParam. Both passwords are added as extra form fields.
        Map<String, String> params = HQUtils.initParam(userName);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        post(HQServerPathName.CHANGE_PASSWORD, params,
                getResponseHandler(BaseResponse.class, l));
    }

    public static void forgetPassword(String email, String code, ActionResponseListener<BaseResponse> l) {
        // email is the single argument to initParam and is also put under the email key.
        Map<String, String> params = HQUtils.initParam(email);
        params.put("email", email);
        params.put("code", code);
        post(HQServerPathName.FORGET_PASSWORD, params,
                getResponseHandler(BaseResponse.class, l));
    }

    /**
     * Only the type field is added to the initParam fields, and post attaches the stored user's
     * token.
     */
    public static void unBindEmail(String type, ActionResponseListener<BaseResponse> l) {
        Map<String, String> params = HQUtils.initParam();
        params.put("type", type);
        post(HQServerPathName.UNBIND_ACCOUNT, params, getResponseHandler(BaseResponse.class, l));
    }

    public static void deleteAccount(String userName, String uid, String nickname, String email,
                              String code, String desc,
                              ActionResponseListener<BaseResponse> l) {
        // The form keys differ from some parameter names: email is sent as cancelEmail, code as
        // orderId and desc as reason.
        Map<String, String> params = HQUtils.initParam(userName);
        params.put("uid", uid);
        params.put("nickname", nickname);
        // For example, deleteAccount("u", "9", "n", "a@b", "123", "r", l) sends cancelEmail=a@b,
        // orderId=123 and reason=r alongside uid and nickname.
        params.put("cancelEmail", email);
        params.put("orderId", code);
        params.put("reason", desc);
        post(HQServerPathName.DELETE_ACCOUNT, params, getResponseHandler(BaseResponse.class, l));
    }

    public static void deleteVisitor(String openId, String uid, String token,
                              ActionResponseListener<BaseResponse> l) {
        Map<String, String> params = HQUtils.initParam();
        params.put("uid", uid);
        // The visitor is identified by openid, uid and token in the form body, separately from the
        // stored token that post passes to postForm.
        params.put("openid", openId);
        params.put("token", token);
        post(HQServerPathName.DELETE_VISITOR, params, getResponseHandler(BaseResponse.class, l));
    }

    public static void bindEmail(String userName, String email, String code, String password,
                          ActionResponseListener<BaseResponse> l) {
        Map<String, String> params = HQUtils.initParam(userName, password);
        params.put("email", email);
        params.put("code", code);
        post(HQServerPathName.BIND_EMAIL_NEW, params,
                getResponseHandler(BaseResponse.class, l));
    }

    public static void rebindEmail(String userName, String email, String code, String password,
                            ActionResponseListener<LoginInfoEntity> l) {
        // This method sends the same fields as bindEmail but to REBIND_EMAIL, and it reads the
        // reply as LoginInfoEntity instead of BaseResponse.
        Map<String, String> params = HQUtils.initParam(userName, password);
        params.put("email", email);
        params.put("code", code);
        post(HQServerPathName.REBIND_EMAIL, params,
                getResponseHandler(LoginInfoEntity.class, l));
    }

    public static void getVisitorOpenId(Context context, ActionResponseListener<LoginInfoEntity> l) {
        // Only the fields that initParam builds are sent, and the reply is read as
        // LoginInfoEntity.
        Map<String, String> params = HQUtils.initParam();
        post(HQServerPathName.VISITOR_OPENID, params,
                getResponseHandler(LoginInfoEntity.class, l));
    }

    public static void sendEmailCode(final Context context, String userName, String email, String type,
                                     final Button btnGetCode) {
        Map<String, String> params = HQUtils.initParam(userName);
        params.put("email", email);
        params.put("type", type);
        post(HQServerPathName.SEND_EMAIL_CODE, params,
                getResponseHandler(BaseResponse.class, (errorId, errorExtra, errorMsg, response) -> {
                    String msg;
                    String resultCode;
                    // The caller gets no result object: success only updates the button and both
                    // outcomes end in a log report.
                    if (null != response) {
                        HQUtils.log("send email code success");
                        // The button is handed to Utils.sendVerificationCode through
                        // runOnMainThread, since Android views may only be touched on the main
                        // thread.
                        HQUtils.runOnMainThread(() -> Utils.sendVerificationCode(context, btnGetCode));
                        msg = "code success,type=" + type;
                        resultCode = "0";
                    } else {
                        msg = "code fail,type=" + type;
                        resultCode = "-1";
                    }
                    // Each outcome is reported as event 12100 with level 0 or -1. For example, a
                    // failed request with type "1" reports "code fail,type=1" with level -1.
                    sendLogReport("12100", msg, resultCode);
                }));
    }

    /**
     * 获取第三方openid
     *
     * @param authorization token值
     * @param loginType     2 Facebook, 3 Google, 4 Apple
     * @param tpToken       授权token
     */
    public static void getOtherOpenId(String authorization, int loginType, String tpToken, String tpUserId,String tpEmail,String tpNickName,
                               ActionResponseListener<LoginInfoEntity> l) {
        Map<String, String> params = HQUtils.initParam();
        String path = "";
        params.put("tpToken", tpToken);
        params.put("tpUserId", tpUserId);
        params.put("tpEmail", tpEmail);
        params.put("tpNickName", tpNickName);
        // loginType picks the path: 2, 3 and 4 map to the Facebook, Google and Apple paths. Any
        // other value leaves path as the empty string, and that string is still passed to
        // postForm.
        if (2 == loginType) {
            path = HQServerPathName.BIND_FACEBOOK_OPENID;
        } else if (3 == loginType) {
            path = HQServerPathName.BIND_GOOGLE_OPENID;
        } else if (4 == loginType) {
            path = HQServerPathName.BIND_APPLE_OPENID;
        }
        // This call bypasses post() so that the given authorization is sent instead of the
        // stored user's token. The debug logging is therefore repeated here.
        if (HQSDKConstant.IS_DEBUG) {
            HQUtils.log("-----------------------------------------------------------------\n");
            HQUtils.log("url = " + path);
            HQUtils.jsonLog(params);
            HQUtils.log("--------------------------------------------------------------------------\n");
        }
        // The caller's authorization goes to postForm in place of the stored user's token.
        getHttpInstance().postForm(path, params, authorization,
                getResponseHandler(LoginInfoEntity.class, l));
    }


    public static void register(String account, String password, String bindOpenid, String code,
                         ActionResponseListener<LoginInfoEntity> l) {
        // This overload handles account registration with type fixed to "3". The four tp values
        // are null, so with a non-empty bindOpenid they are put into the form as null.
        register(account, "3", password, bindOpenid, code, null, null, null, null, l);
    }

    public static void register(String type, String bindOpenid, String tpUserId, String tpToken, String tpEmail, String tpNickName,
                         ActionResponseListener<LoginInfoEntity> l) {
        // This overload handles third-party registration with an empty account and password and a
        // null code. With an empty bindOpenid the tp values are dropped, since only the bind
        // branch adds them.
        register("", type, "", bindOpenid, null, tpUserId, tpToken, tpEmail, tpNickName, l);
    }

    public static void register(String account, String type, String password, String bindOpenid, String code,
                         String tpUserId, String tpToken, String tpEmail, String tpNickName,
                         ActionResponseListener<LoginInfoEntity> l) {
        String path;
        Map<String, String> params = HQUtils.initParam(account, password);
        // The path depends only on bindOpenid: null or "" selects REGISTER, and any other value
        // selects BIND_REGISTER and adds the five bind fields.
        if (TextUtils.isEmpty(bindOpenid)) {
            path = HQServerPathName.REGISTER;
        } else {
            path = HQServerPathName.BIND_REGISTER;
            params.put("bindOpenid", bindOpenid);
            params.put("tpEmail", tpEmail);
            params.put("tpNickName", tpNickName);
            params.put("tpUserId", tpUserId);
            params.put("tpToken", tpToken);
        }
        // type and code are sent on both paths, and code is null when the third-party overload is
        // used.
        params.put("type", type);
        params.put("code", code);
        post(path, params, getResponseHandler(LoginInfoEntity.class, l));
    }

    /**
     * 绑定第三方账号
     */
    public static void bindThirdParty(String type, String thirdId, String tpToken, String tpEmail, String tpNickName,
                               ActionResponseListener<LoginInfoEntity> l) {
        String path = HQServerPathName.THIRD_BIND_PARTY;
        Map<String, String> params = HQUtils.initParam();
        // Here the id is sent as thirdPartyId and the token as token, unlike the tp-prefixed keys
        // that register uses.
        params.put("thirdPartyId", thirdId);
        params.put("token", tpToken);
        params.put("type", type);
        params.put("tpEmail", tpEmail);
        params.put("tpNickName", tpNickName);
        post(path, params, getResponseHandler(LoginInfoEntity.class, l));
    }

    /**
     * The callback form HQSDKHandler writes: onResponse gets the same four values as onResult.
     */
    public interface InterfaceActionCallBack<T> extends ActionResponseListener<T> {
        void onResponse(String errorId, String errorExtra, String errorMsg, T response);

        @Override
        default void onResult(String errorId, String errorExtra, String errorMsg, T response) {
            // This default forwards to onResponse, so a lambda that only supplies onResponse can
            // be used wherever an ActionResponseListener is expected.
            onResponse(errorId, errorExtra, errorMsg, response);
        }
    }
}
