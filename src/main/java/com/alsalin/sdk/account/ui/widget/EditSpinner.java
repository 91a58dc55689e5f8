package com.alsalin.sdk.account.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.database.entity.UserEntity;
import com.alsalin.sdk.account.ui.adapter.ListAdapter;
import com.alsalin.sdk.account.ui.listener.OnDeletedListener;
import com.alsalin.sdk.account.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved-account picker: a field that shows the chosen account and, when tapped, drops down the
 * list of saved accounts (ListAdapter rows, each with a delete icon).
 */
public class EditSpinner extends EditText {

    public interface OnEditSpinnerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The spinner's own copy of the accounts. ListAdapter removes a deleted account from this list
     * before it reports the position; the caller then removes it from its own list.
     */
    private final List<UserEntity> data = new ArrayList<>();
    private final ListAdapter adapter;
    private final ListPopupWindow popupWindow;
    private OnEditSpinnerItemClickListener onEditSpinnerItemClickListener;
    private OnDeletedListener onDeletedListener;

    public EditSpinner(Context context, AttributeSet attrs) {
        // editTextStyle keeps the platform EditText look, as in BgEditText.
        super(context, attrs, android.R.attr.editTextStyle);

        adapter = new ListAdapter(context, data, position -> {
            if (onDeletedListener != null) {
                onDeletedListener.onDeletedListener(position);
            }
        });
        popupWindow = new ListPopupWindow(context);
        // A confirmed delete closes the list.
        adapter.setCloseListener(popupWindow::dismiss);
        popupWindow.setAnchorView(this);
        popupWindow.setAdapter(adapter);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            setUIData(data, position, this);
            popupWindow.dismiss();
            if (onEditSpinnerItemClickListener != null) {
                onEditSpinnerItemClickListener.onItemClick(position);
            }
        });
        setOnClickListener(v -> {
            if (!data.isEmpty()) {
                popupWindow.show();
            }
        });
        setBackground(getResources().getDrawable(R.drawable.hq_sdk_edit_text_active_bg));
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        ResourceUtils.setBlackTypeface(this);
    }

    /**
     * No typing: the text changes only by choosing from the list.
     */
    public void setDisable() {
        setKeyListener(null);
        setFocusable(false);
        setCursorVisible(false);
        setClickable(true);
    }

    public void addData(List<UserEntity> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows entry position of list in spinner and marks it as the current row of the list.
     */
    public void setUIData(List<UserEntity> list, int position, EditSpinner spinner) {
        String name = getShowName(list.get(position));
        spinner.setText(name);
        spinner.adapter.setCurrentName(name);
        spinner.adapter.setClick(true);
        spinner.adapter.notifyDataSetChanged();
    }

    public void setOnEditSpinnerItemClickListener(OnEditSpinnerItemClickListener listener) {
        onEditSpinnerItemClickListener = listener;
    }

    public void setOnDeletedListener(OnDeletedListener listener) {
        onDeletedListener = listener;
    }

    /**
     * The name a row shows in ListAdapter: a Google account (type 3) shows its nickname, else its
     * email, else "Google"; any other account shows its user name.
     */
    private static String getShowName(UserEntity user) {
        if (user.getAccountType() == 3) {
            String nick = user.getTpNickName();
            if (TextUtils.isEmpty(nick)) {
                String email = user.getTpEmail();
                nick = TextUtils.isEmpty(email) ? "Google" : email;
            }
            return nick;
        }
        return user.getUserName();
    }
}
