/*
 * Routes user-account requests (login, binding, account switching, role upload, phone binding,
 * push tags, account deletion and more) to one IUser component, which init obtains from
 * ComponentFactory and keeps in the single FUser instance. Each public method first asks
 * PatchProxy whether an installed patch takes over that method, and returns early if so. Otherwise
 * it checks that init has set the component. If it has not, it logs and drops the request; if it
 * has, it passes a lambda to SDK.runOnMainThread. The lambda calls a private ...OnMain twin, which
 * consults PatchProxy again and then forwards the same arguments unchanged to the component.
 * Callers must run init before any request, or every request is only logged.
 */
package com.bribenex.sdk.components;

import android.util.Log;

import com.bribenex.sdk.ComponentFactory;
import com.bribenex.sdk.IUser;
import com.bribenex.sdk.PlayerParams;
import com.bribenex.sdk.SDK;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FUser {
    /**
     * getInstance creates this on first use and nothing clears it, so all callers share one FUser
     * and therefore one userComponent.
     */
    private static FUser instance;
    private static final String TAG = "FUser";
    /**
     * Written only in init and never reset in this class. The private ...OnMain methods
     * dereference it without a null check because their public callers post them only after seeing
     * it non-null.
     */
    private IUser userComponent;
    /**
     * Static hook that every PatchProxy call in this class passes along. A patch installed here
     * can take over any method whose number it supports.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so that getInstance is the only way to obtain an FUser.
     */
    private FUser() {
    }

    public static FUser getInstance() {
        // No arguments, a null receiver and the static flag true, since getInstance has no this.
        // The number 104 identifies this method to the patch lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104, new Class[0], FUser.class);
        // A supported patch supplies the FUser to return. Otherwise the first call creates the
        // instance and later calls return that same object.
        return result.isSupported ? (FUser) result.result : instance == null ? (instance = new FUser()) : instance;
    }

    /**
     * Calling init again keeps the first component, because ComponentFactory is asked only while
     * the field is still null. If initComponent(1) returned null, the field would stay null and a
     * later init would ask again.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            this.userComponent = (IUser) ComponentFactory.getInstance().initComponent(1);
        }

    }

    /**
     * Same shape as every request method below: patch check, then null guard. A request made
     * before init is logged under TAG and dropped rather than queued, and the caller gets no
     * result either way.
     */
    public void switchAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            // The lambda captures this; the actual component call happens inside
            // switchAccountOnMain, not here.
            SDK.getInstance().runOnMainThread(() -> switchAccountOnMain());
        }

    }

    /**
     * The two login overloads have separate patch numbers (106 and 107), so a patch can replace
     * one without the other.
     */
    public void login() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> loginOnMain());
        }

    }

    public void login(int platform) {
        // The int is boxed into an Integer for the patch's argument array, while the Class array
        // keeps int.class so the patch sees the primitive signature.
        if (PatchProxy.proxy(new Object[]{new Integer(platform)}, this, changeQuickRedirect, false, 107, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> loginOnMain(platform));
        }

    }

    /**
     * type and param are captured by the lambda and reach IUser.bind unchanged. Nothing is
     * validated here, so a null param is passed straight through.
     */
    public void bind(int type, String param) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), param}, this, changeQuickRedirect, false, 108, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> bindOnMain(type, param));
        }

    }

    /**
     * Mirrors bind with only the int argument, forwarding to IUser.testBind.
     */
    public void testBind(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 109, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> testBindOnMain(type));
        }

    }

    /**
     * Forwards to IUser.logout. The field is left set afterwards, so later requests still reach
     * the same component.
     */
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> logoutOnMain());
        }

    }

    /**
     * Forwards to IUser.exit. userComponent stays set here too, so requests made after exit are
     * still posted.
     */
    public void exit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> exitOnMain());
        }

    }

    /**
     * No-argument request forwarded to IUser.userCenter through userCenterOnMain.
     */
    public void userCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> userCenterOnMain());
        }

    }

    /**
     * Forwards to IUser.doSdkAntiAddictionQuery. Like the other methods it returns nothing, so any
     * answer must come back through the component's own channels.
     */
    public void doSdkAntiAddictionQuery() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> doSdkAntiAddictionQueryOnMain());
        }

    }

    /**
     * show and hide are a pair with separate patch numbers (114 and 115), each posting its own
     * OnMain body.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> showOnMain());
        }

    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> hideOnMain());
        }

    }

    /**
     * upgrade, createPlayer and upLoadRoleInfo all take PlayerParams but go to distinct IUser
     * methods. The lambda captures the object reference, not a copy.
     */
    public void upgrade(PlayerParams playerParams) {
        if (PatchProxy.proxy(new Object[]{playerParams}, this, changeQuickRedirect, false, 116, new Class[]{PlayerParams.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> upgradeOnMain(playerParams));
        }

    }

    public void createPlayer(PlayerParams playerParams) {
        if (PatchProxy.proxy(new Object[]{playerParams}, this, changeQuickRedirect, false, 117, new Class[]{PlayerParams.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> createPlayerOnMain(playerParams));
        }

    }

    public void upLoadRoleInfo(PlayerParams playerParams) {
        if (PatchProxy.proxy(new Object[]{playerParams}, this, changeQuickRedirect, false, 118, new Class[]{PlayerParams.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> upLoadRoleInfoOnMain(playerParams));
        }

    }

    /**
     * No-argument request forwarded to IUser.checkBindPhone.
     */
    public void checkBindPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> checkBindPhoneOnMain());
        }

    }

    /**
     * The phone number string is captured as given; any formatting or checks are left to the
     * component.
     */
    public void sendVerificationCode(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 120, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> sendVerificationCodeOnMain(phoneNumber));
        }

    }

    /**
     * Both strings are captured together and reach bindPhoneOnMain in declared order: phone number
     * first, then verification code.
     */
    public void bindPhone(String phoneNumber, String verificationCode) {
        if (PatchProxy.proxy(new Object[]{phoneNumber, verificationCode}, this, changeQuickRedirect, false, 121, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> bindPhoneOnMain(phoneNumber, verificationCode));
        }

    }

    /**
     * The accessToken is captured and forwarded unchanged to IUser.pushBindAccount.
     */
    public void pushBindAccount(String accessToken) {
        if (PatchProxy.proxy(new Object[]{accessToken}, this, changeQuickRedirect, false, 122, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> pushBindAccountOnMain(accessToken));
        }

    }

    /**
     * The tag is forwarded unchanged to IUser.pushSetTag.
     */
    public void pushSetTag(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 123, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> pushSetTagOnMain(tag));
        }

    }

    /**
     * The platform int is boxed for the patch array exactly as in login(int).
     */
    public void unBind(int platform) {
        if (PatchProxy.proxy(new Object[]{new Integer(platform)}, this, changeQuickRedirect, false, 124, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> unBindOnMain(platform));
        }

    }

    /**
     * Forwards to IUser.queryAccountList and returns nothing to the caller.
     */
    public void queryAccountList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> queryAccountListOnMain());
        }

    }

    /**
     * resetPassword has two overloads with patch numbers 126 and 127, each with its own OnMain
     * twin (135 and 134).
     */
    public void resetPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> resetPasswordOnMain());
        }

    }

    public void resetPassword(boolean writable) {
        // The boolean reaches PatchProxy as a Byte: writable=true becomes new Byte((byte) 1) and
        // false becomes 0. The Class array still lists boolean.class.
        if (PatchProxy.proxy(new Object[]{new Byte(writable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 127, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> resetPasswordOnMain(writable));
        }

    }

    /**
     * Patch number 130 comes after deleteAccount's 128 and 129 even though account is declared
     * before them. The numbers are fixed literals per method, so reordering the source does not
     * change them.
     */
    public void account(byte[] pictureBytes, String name, String uid, String alliance, String amountName, String amount) {
        if (PatchProxy.proxy(new Object[]{pictureBytes, name, uid, alliance, amountName, amount}, this, changeQuickRedirect, false, 130, new Class[]{byte[].class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            // The byte array is captured by reference, so the component receives the caller's
            // array itself.
            SDK.getInstance().runOnMainThread(() -> accountOnMain(pictureBytes, name, uid, alliance, amountName, amount));
        }

    }

    /**
     * The two deleteAccount overloads use patch numbers 128 and 129 and stay separate all the way
     * down, going to deleteAccountOnMain 133 and 132.
     */
    public void deleteAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> deleteAccountOnMain());
        }

    }

    /**
     * userId is forwarded unchanged; a null value is not rejected here.
     */
    public void deleteAccount(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 129, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (this.userComponent == null) {
            Log.i(TAG, "userComponent is null");
        } else {
            SDK.getInstance().runOnMainThread(() -> deleteAccountOnMain(userId));
        }

    }

    // Bodies posted to the main thread by the public methods above.

    private void switchAccountOnMain() {
        // The posted body has its own patch number (156), so a patch can replace the forwarding
        // step separately from the public method's guard. The private numbers run down from 156 to
        // 131.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 156, new Class[0], void.class).isSupported) {
            return;
        }
        // No null check here: switchAccount posts this only after finding userComponent set, and
        // nothing in this class clears it.
        this.userComponent.switchAccount();
    }

    /**
     * Called only from the lambda in login().
     */
    private void loginOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 155, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.login();
    }

    /**
     * Receives the platform value captured by login(int).
     */
    private void loginOnMain(int platform) {
        if (PatchProxy.proxy(new Object[]{new Integer(platform)}, this, changeQuickRedirect, false, 154, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.login(platform);
    }

    /**
     * Forwards both bind arguments in their original order.
     */
    private void bindOnMain(int type, String param) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), param}, this, changeQuickRedirect, false, 153, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.bind(type, param);
    }

    /**
     * Called only from testBind's lambda.
     */
    private void testBindOnMain(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 152, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.testBind(type);
    }

    /**
     * Called only from logout's lambda.
     */
    private void logoutOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 151, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.logout();
    }

    /**
     * Called only from exit's lambda.
     */
    private void exitOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 150, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.exit();
    }

    /**
     * Called only from userCenter's lambda.
     */
    private void userCenterOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 149, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.userCenter();
    }

    /**
     * Called only from doSdkAntiAddictionQuery's lambda.
     */
    private void doSdkAntiAddictionQueryOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 148, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.doSdkAntiAddictionQuery();
    }

    /**
     * show and hide each reach the component only through these two bodies.
     */
    private void showOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 147, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.show();
    }

    private void hideOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 146, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.hide();
    }

    /**
     * Receives the same PlayerParams object that upgrade captured.
     */
    private void upgradeOnMain(PlayerParams playerParams) {
        if (PatchProxy.proxy(new Object[]{playerParams}, this, changeQuickRedirect, false, 145, new Class[]{PlayerParams.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.upgrade(playerParams);
    }

    /**
     * Receives the same PlayerParams object that createPlayer captured.
     */
    private void createPlayerOnMain(PlayerParams playerParams) {
        if (PatchProxy.proxy(new Object[]{playerParams}, this, changeQuickRedirect, false, 144, new Class[]{PlayerParams.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.createPlayer(playerParams);
    }

    /**
     * Receives the same PlayerParams object that upLoadRoleInfo captured.
     */
    private void upLoadRoleInfoOnMain(PlayerParams playerParams) {
        if (PatchProxy.proxy(new Object[]{playerParams}, this, changeQuickRedirect, false, 143, new Class[]{PlayerParams.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.upLoadRoleInfo(playerParams);
    }

    private void checkBindPhoneOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.checkBindPhone();
    }

    /**
     * Forwards the captured phone number unchanged.
     */
    private void sendVerificationCodeOnMain(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 141, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.sendVerificationCode(phoneNumber);
    }

    /**
     * Both arguments are Strings, so their order is the only thing keeping the phone number and
     * the code apart.
     */
    private void bindPhoneOnMain(String phoneNumber, String verificationCode) {
        if (PatchProxy.proxy(new Object[]{phoneNumber, verificationCode}, this, changeQuickRedirect, false, 140, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.bindPhone(phoneNumber, verificationCode);
    }

    /**
     * Forwards the captured accessToken unchanged.
     */
    private void pushBindAccountOnMain(String accessToken) {
        if (PatchProxy.proxy(new Object[]{accessToken}, this, changeQuickRedirect, false, 139, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.pushBindAccount(accessToken);
    }

    /**
     * Forwards the captured tag unchanged.
     */
    private void pushSetTagOnMain(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 138, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.pushSetTag(tag);
    }

    /**
     * Forwards the captured platform value unchanged.
     */
    private void unBindOnMain(int platform) {
        if (PatchProxy.proxy(new Object[]{new Integer(platform)}, this, changeQuickRedirect, false, 137, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.unBind(platform);
    }

    private void queryAccountListOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.queryAccountList();
    }

    /**
     * Reached from the no-argument resetPassword.
     */
    private void resetPasswordOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.resetPassword();
    }

    private void resetPasswordOnMain(boolean writable) {
        // Boxes writable into a Byte again, the same way resetPassword(boolean) does.
        if (PatchProxy.proxy(new Object[]{new Byte(writable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 134, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.resetPassword(writable);
    }

    /**
     * Reached from the no-argument deleteAccount.
     */
    private void deleteAccountOnMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133, new Class[0], void.class).isSupported) {
            return;
        }
        this.userComponent.deleteAccount();
    }

    /**
     * Reached from deleteAccount(String) with the captured userId.
     */
    private void deleteAccountOnMain(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 132, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.userComponent.deleteAccount(userId);
    }

    private void accountOnMain(byte[] pictureBytes, String name, String uid, String alliance, String amountName, String amount) {
        if (PatchProxy.proxy(new Object[]{pictureBytes, name, uid, alliance, amountName, amount}, this, changeQuickRedirect, false, 131, new Class[]{byte[].class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            // The patch receives all six arguments in declared order.
            return;
        }
        // The six values go on in the order they arrived. Several are Strings, so swapping two of
        // them here would still compile.
        this.userComponent.account(pictureBytes, name, uid, alliance, amountName, amount);
    }

}
