/*
 * Account operations the game calls. Implementers must provide both login overloads, logout,
 * switchAccount, bind, both resetPassword overloads and exit. Every other operation defaults to a
 * no-op, so calling it on an implementation that does not override it has no effect.
 */
package com.bribenex.sdk;

public interface IUser {
    void login();

    void logout();

    default void upLoadRoleInfo(PlayerParams playerParams) {
    }

    void switchAccount();

    default void show() {
    }

    default void hide() {
    }

    default void upgrade(PlayerParams playerParams) {
    }

    default void createPlayer(PlayerParams playerParams) {
    }

    void login(int loginType);

    default void userCenter() {
    }

    default void testBind(int testType) {
    }

    default void sendVerificationCode(String phone) {
    }

    default void bindPhone(String phone, String vCode) {
    }

    /**
     * Abstract, unlike unBind, which defaults to doing nothing.
     */
    void bind(int type, String threeId);

    default void unBind(int type) {
    }

    default void checkBindPhone() {
    }

    default void doSdkAntiAddictionQuery() {
    }

    void resetPassword();

    void resetPassword(boolean writable);

    default void queryAccountList() {
    }

    default void deleteAccount() {
    }

    default void deleteAccount(String uid) {
    }

    default void pushBindAccount(String account) {
    }

    default void pushSetTag(String tag) {
    }

    /**
     * Takes the picture as raw bytes; the default ignores every argument.
     */
    default void account(byte[] pictureBytes, String name, String uid, String alliance, String amountName, String amount) {
    }

    void exit();
}
