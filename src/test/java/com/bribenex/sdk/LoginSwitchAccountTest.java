/*
 * Runs three switchAccount() rounds after registering two e-mail accounts. Each round opens the
 * saved-account picker: the first adds bob through "other account", the second signs amy back in
 * by choosing her row, and the third deletes bob with the row's delete icon and a confirmation
 * dialog. The helpers submit the login dialog, open the picker's drop-down, and read the user
 * names its adapter holds. The picker's list is checked against HQUserDao's stored users.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.database.HQUserDao;
import com.alsalin.sdk.account.database.entity.UserEntity;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.alsalin.sdk.account.ui.HqAlertDialog;
import com.alsalin.sdk.account.ui.HqSelectAccountLoginDialog;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** switchAccount() opens the saved-account picker; picking one logs it in; deleting one removes just that one. */
public class LoginSwitchAccountTest extends SdkHostTest {

    @Test
    public void switchAccountPicksASavedAccountAndDeletesOne() {
        registerEmailAccount("amy@example.com", "secret1");
        registerEmailAccount("bob@example.com", "secret2");
        // The server lists accounts in registration order, so index 0 is amy and index 1 is bob.
        String amy = server.accounts().get(0).openid;
        String bob = server.accounts().get(1).openid;

        FUser.getInstance().login(1);
        logInThroughTheDialog(awaitDialog(HqAccountLoginDialog.class), "amy@example.com", "secret1", amy);
        // Switch: the picker lists amy; "other account" leads to the login dialog, where bob logs in.
        FUser.getInstance().switchAccount();
        HqSelectAccountLoginDialog picker = awaitDialog(HqSelectAccountLoginDialog.class);
        picker.findViewById(R.id.hq_s_login_login_other).performClick();
        logInThroughTheDialog(awaitDialog(HqAccountLoginDialog.class), "bob@example.com", "secret2", bob);

        // The picker lists both saved accounts; picking amy and tapping login signs amy in.
        FUser.getInstance().switchAccount();
        picker = awaitDialog(HqSelectAccountLoginDialog.class);
        ListPopupWindow list = openList(picker);
        // The names are compared as sets because the adapter's order is not asserted. The list is
        // still kept so the position of a name can be clicked next.
        List<String> names = names(list.getListView().getAdapter());
        assertEquals(Set.of("amy@example.com", "bob@example.com"), Set.copyOf(names));
        ExampleGameActivity.CALLBACKS.clear();
        // performItemClick takes a row position, looked up by name in the same adapter the popup
        // shows.
        list.performItemClick(names.indexOf("amy@example.com"));
        picker.findViewById(R.id.hq_s_login_login_btn).performClick();
        assertEquals("onLoginResult 1 " + amy, awaitCallback("onLoginResult "));

        // Deleting bob from the picker (delete icon, then confirm) removes bob only, from the list and the store.
        FUser.getInstance().switchAccount();
        picker = awaitDialog(HqSelectAccountLoginDialog.class);
        list = openList(picker);
        // getView builds bob's row from the adapter so the delete icon inside it can be clicked
        // directly.
        int bobRow = names(list.getListView().getAdapter()).indexOf("bob@example.com");
        list.getListView().getAdapter().getView(bobRow, null, list.getListView())
                .findViewById(R.id.hq_iv_adapter_layout_delete).performClick();
        // The delete goes ahead only after the OK button of the confirmation dialog is clicked.
        awaitDialog(HqAlertDialog.class).findViewById(R.id.hq_final_toast_ok).performClick();
        // waitFor runs the looper while polling, so the store is checked repeatedly until one user
        // is left.
        waitFor("bob deleted", () -> HQUserDao.getInstance().getAllUsers().size() == 1);
        assertEquals(amy, HQUserDao.getInstance().getAllUsers().get(0).getOpenId());
        // Reopening the list shows that the picker's adapter dropped bob as well as the store.
        assertEquals(List.of("amy@example.com"), names(openList(picker).getListView().getAdapter()));
    }

    /**
     * Clears CALLBACKS first so awaitCallback can only match this login's result and not an
     * earlier one with another openid.
     */
    private static void logInThroughTheDialog(HqAccountLoginDialog dialog, String email, String password, String openid) {
        ExampleGameActivity.CALLBACKS.clear();
        ((EditText) dialog.findViewById(R.id.hq_s_login_edit_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.hq_s_login_edit_password)).setText(password);
        ((CheckBox) dialog.findViewById(R.id.hq_s_agree_cb)).setChecked(true);
        dialog.findViewById(R.id.hq_s_login_login_btn).performClick();
        assertEquals("onLoginResult 1 " + openid, awaitCallback("onLoginResult "));
    }

    /** Taps the account field, which drops down the saved accounts. */
    private static ListPopupWindow openList(HqSelectAccountLoginDialog picker) {
        picker.findViewById(R.id.hq_s_login_edit_username).performClick();
        // The popup must also be showing, because a popup from an earlier opening could still be
        // returned as the latest.
        waitFor("the account list", () -> ShadowListPopupWindow.getLatestListPopupWindow() != null
                && ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
        return ShadowListPopupWindow.getLatestListPopupWindow();
    }

    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is cast to UserEntity; an item of any other type would throw
            // ClassCastException.
            names.add(((UserEntity) adapter.getItem(i)).getUserName());
        }
        return names;
    }
}
