/*
 * Shows saved accounts in a list: each UserEntity row gets an icon, a display name, a short update
 * time and a delete icon. Callers set a current name and a click flag, and the row whose display
 * name matches is drawn highlighted. Tapping delete opens a confirmation dialog; confirming
 * removes the entry from the shared list, reports the position to the OnDeletedListener, fires the
 * close listener and redraws the list. Most methods first ask PatchProxy whether a redirect
 * handles the call, and return that redirect's result when it reports isSupported.
 */
package com.alsalin.sdk.account.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.database.entity.UserEntity;
import com.alsalin.sdk.account.ui.HqAlertDialog;
import com.alsalin.sdk.account.ui.listener.OnDeletedListener;
import com.alsalin.sdk.account.utils.DateUtils;
import com.alsalin.sdk.account.utils.HQUtils;

import java.util.List;

public final class ListAdapter extends BaseAdapter {
    /**
     * Passed to every PatchProxy.proxy call; when a redirect reports isSupported for a method,
     * that method returns early and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context mContext;
    /**
     * The very list object the caller passed in, not a copy, so a confirmed deletion also removes
     * the entry from the caller's list.
     */
    private final List<UserEntity> mList;
    private final LayoutInflater mLayoutInflater;
    private final OnDeletedListener listener;
    /**
     * Public, and also settable through setCloseListener; only called after a confirmed deletion.
     */
    public OnDeleteCloseListener closeListener;
    private int mCurrentItem = 0;
    /**
     * getView highlights a row only when this is non-empty, equals the row's display name and
     * isClick is true.
     */
    private String currentName = "";
    private boolean isClick = false;

    public interface OnDeleteCloseListener {
        void onClose();
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    /**
     * Cached in the row view's tag so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        LinearLayout rootLayout;
        ImageView iconIv;
        TextView accountTv;
        TextView timeTv;
        ImageView deleteImage;

        ViewHolder() {

        }
    }

    public ListAdapter(final Context context, final List<UserEntity> list,final OnDeletedListener listener) {
        mList = list;
        mContext = context;
        this.listener = listener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The dialog's confirm callback does the actual deletion. It removes the entry first, so the
     * listener and the later redraw see the shorter list. For example, with three accounts,
     * confirming at position 1 removes the middle one, the listener gets 1, and two rows remain.
     */
    private void showDeleteDialog(int position, String userName) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), userName}, this, changeQuickRedirect, false, 492, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String deleteStr = mContext.getString(R.string.hq_delete_accounted);
        new HqAlertDialog(mContext, "", deleteStr, userName, () -> {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 493, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mList.remove(position);
            if (ListAdapter.this.listener != null) {
                listener.onDeletedListener(position);
            }
            if (ListAdapter.this.closeListener != null) {
                closeListener.onClose();
            }
            notifyDataSetChanged();
        }).show();
    }

    @Override
    public int getCount() {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 489, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                changeQuickRedirect, false, 490, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mList.get(position);
    }

    /**
     * Ids are plain positions, so after a deletion every later row's id drops by one.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 491, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View)result.result;
        }
        ViewHolder viewHolder;
        // A null convertView means no row to reuse: inflate one and attach a new holder; otherwise
        // reuse the holder stored in its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.hq_sdk_adapter_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.hq_ll_adapter_layout_root);
            viewHolder.iconIv = (ImageView) convertView.findViewById(R.id.hq_iv_adapter_layout_icon);
            viewHolder.accountTv = (TextView) convertView.findViewById(R.id.hq_tv_adapter_layout_account);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.hq_tv_adapter_layout_time);
            viewHolder.deleteImage = (ImageView) convertView.findViewById(R.id.hq_iv_adapter_layout_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String nick = "";
        // With a null or empty list nothing is bound, and the view is returned as inflated or
        // recycled.
        if (mList != null && mList.size() > 0) {
            UserEntity user = mList.get(position);
            String updateTime = user.getUpdateTime();
            // The time is cleared when missing or unparsable, so a recycled row never keeps the
            // previous account's time.
            if (!TextUtils.isEmpty(updateTime)) {
                String timeString = DateUtils.getShortTime(updateTime);
                viewHolder.timeTv.setText(TextUtils.isEmpty(timeString) ? "" : timeString);
            } else {
                viewHolder.timeTv.setText("");
            }
            // account type 3 is a Google account
            if (user.getAccountType() == 3) {
                nick = user.getTpNickName();
                String email = user.getTpEmail();
                // Fallback order is nickname, then email, then the literal "Google". A Google row
                // with no nickname and an empty email shows "Google".
                if (TextUtils.isEmpty(nick)) {
                    nick = TextUtils.isEmpty(email) ? "Google" : email;
                }
                viewHolder.accountTv.setText(nick);
                viewHolder.iconIv.setImageResource(R.drawable.hq_sdk_account_email_google_icon);
            } else {
                nick = user.getUserName();
                viewHolder.accountTv.setText(user.getUserName());
                viewHolder.iconIv.setImageResource(R.drawable.hq_sdk_account_email_lingked_icon);
            }
            // 已经选中
            if (!TextUtils.isEmpty(currentName) && !TextUtils.isEmpty(nick) && currentName.equals(nick) && isClick) {
                viewHolder.rootLayout.setBackgroundResource(R.drawable.hq_sdk_account_pull_select_bg);
                viewHolder.accountTv.setTextColor(Color.parseColor("#191411"));
                viewHolder.timeTv.setTextColor(Color.parseColor("#80191411"));
            } else {
                viewHolder.rootLayout.setBackgroundResource(R.drawable.hq_sdk_account_pull_bg);
                viewHolder.accountTv.setTextColor(Color.parseColor("#8b8077"));
                viewHolder.timeTv.setTextColor(Color.parseColor("#808b8077"));
            }
            // The lambda needs an effectively final copy, since nick is reassigned above.
            String finalNick = nick;
            // The click listener is replaced on every bind, so a recycled row deletes the position
            // and name it now shows.
            viewHolder.deleteImage.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{new Integer(position), finalNick, v}, this, changeQuickRedirect, false, 494, new Class[]{Integer.TYPE, String.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The refresh right after show() runs while the dialog is still open, before any
                // confirmation.
                HQUtils.runOnMainThread(() -> {
                    if (PatchProxy.proxy(new Object[]{new Integer(position), finalNick}, this, changeQuickRedirect, false, 495, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showDeleteDialog(position, finalNick);
                    notifyDataSetChanged();
                });
            });
        }
        return convertView;
    }

    public void setCloseListener(OnDeleteCloseListener listener) {
        closeListener = listener;
    }


    /**
     * Only stores the position; highlighting is driven by setCurrentName and setClick.
     */
    public void setCurrentItem(int position) {
        mCurrentItem = position;
    }

    /**
     * Call notifyDataSetChanged afterwards for the new highlight to show, since this only stores
     * the name.
     */
    public void setCurrentName(String name) {
        currentName = name;
    }
}
