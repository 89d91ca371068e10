/*
 * Runs prop-list actions for MyPropsRvAdapter on the handler's thread, choosing the action by
 * message.what: 1 refreshes the list view, 2 closes the prop dialog and reports a used prop, 3
 * only closes the dialog, 4 uses a prop, 5 reloads the props and 81 shows a toast. Any other code
 * is ignored.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class MyPropsHandler extends Handler {
    final MyPropsRvAdapter adapter;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                adapter.notifyDataSetChanged();
                break;
            case 2: {
                String s = "";
                // The dialog is dismissed only while it is showing and the adapter still has a
                // context.
                if (adapter.propDialog != null && adapter.propDialog.isShowing() && adapter.mContext != null)
                    adapter.propDialog.dismiss();
                Bundle bundle = message.getData();
                // The gid comes from the message bundle; when it is absent, an empty string is
                // reported instead.
                if (null != bundle && bundle.getString("gid") != null)
                    s = bundle.getString("gid");
                if (null != adapter.propUsedListener)
                    adapter.propUsedListener.onPropUse(s);
                break;
            }
            case 3:
                if (adapter.propDialog != null && adapter.propDialog.isShowing() && adapter.mContext != null)
                    adapter.propDialog.dismiss();
                break;
            case 4: {
                Bundle bundle = message.getData();
                String gid = bundle != null && bundle.getString("gid") != null ? bundle.getString("gid") : "";
                // arg1 must be a valid index into adapter.propIds, since it selects which prop id
                // is used.
                adapter.useProp(adapter.propIds.get(message.arg1), gid);
                break;
            }
            case 5:
                adapter.refreshProps();
                break;
            case 81: {
                // obj is cast to String; a null or empty text shows no toast.
                String s1 = (String) message.obj;
                if (!TextUtils.isEmpty(s1)) {
                    ToastUtil2.showToastInContext(AppGlobals.appContext, s1);
                }
                break;
            }
            default:
                break;
        }
    }

    MyPropsHandler(MyPropsRvAdapter adapter) {
        this.adapter = adapter;
    }
}
