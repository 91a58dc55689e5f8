/*
 * Second step of account deletion, in which the user must tick an agreement checkbox. The step
 * shows a tips text with a feedback email taken from app meta-data. If the box is ticked,
 * confirming opens the third step. If not, a prompt offers to tick it.
 */
package com.alsalin.sdk.account.ui.delete;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.Utils;

public class HqDeleteAccount2Dialog extends BaseDeleteAccountDialog {
    protected TextView serversTv;
    private CheckBox checkBox;

    public HqDeleteAccount2Dialog(Context context, HQCallBackListener<String> listener) {
        super(context, listener);
    }

    @Override
    public int layout() {
        return R.layout.hq_sdk_dialog_delete_account_2;
    }

    @Override
    public void doOther() {
        super.doOther();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
    }

    @Override
    public void initView() {
        serversTv = findViewById(R.id.hq_s_register_agree_servers);
        checkBox = findViewById(R.id.hq_s_agree_cb);

        super.initView();

        // Starts unticked every time the step is shown, so agreement has to be given again on each
        // pass.
        checkBox.setChecked(false);

        String email = HQUtils.getMetaData("logout_feedback_email");
        // The meta-data email is substituted into the string resource with String.format, and the
        // result is parsed as HTML for display.
        contentTv.setText(Html.fromHtml(String.format(getString(R.string.hq_s_delete_account_2_tips), email)));
        Utils.spannableDeleteStr(context, serversTv);

        ok.setText(R.string.hq_s_agree);
    }

    private void ok() {
        if (!checkBox.isChecked()) {
            // Accepting the prompt only ticks the box. It does not advance the flow, so the user
            // must press the agree button again.
            Utils.showCustomDialog(getmActivity(), getString(R.string.hq_s_agree_hq_pro), () -> checkBox.setChecked(true));
        } else {
            cancel();
            new HqDeleteAccount3Dialog(getmActivity(), deleteAccountListener).show();
        }
    }
}
