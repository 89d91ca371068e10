/*
 * Loads a page of PK records for PkPanel and either builds a new record dialog from it or appends
 * it to the dialog already open. The panel's confirmDialog, pageIndex and subjectCallback are
 * shared state. A visible dialog means this response is a load-more; otherwise a fresh dialog is
 * shown. Parsing uses Gson here, and a JSON syntax error yields a null record, which onSuccess
 * then skips.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.PkRecordAdapter;
import com.ixvavel.sixninexiu.bean.PKRecord;

import cz.msebera.android.httpclient.Header;

import java.util.List;

class PkRecordResponseHandler extends BaseJsonHttpResponseHandler<PKRecord> {
    final PkPanel owner;
    final PkRecordAdapter adapter;

    PkRecordResponseHandler(PkPanel owner, PkRecordAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PKRecord response) {
        if (response != null && response.getCode() == 200) {
            List pkList;
            LogUtil2.log("打印长度" + rawJsonResponse);
            String succPkNum = response.getData().getSuccPkNum();
            String succRate = response.getData().getSuccPkPro();
            String totalNum = response.getData().getTotalPkNum();
            pkList = response.getData().getPkList();
            // A visible dialog marks this as a load-more: page 0 is never re-added, and an empty
            // page shows a reached-the-end toast instead of adding rows.
            if (this.owner.confirmDialog != null && this.owner.confirmDialog.isShowing()) {
                if (this.owner.pageIndex > 0 && adapter != null) {
                    if (pkList.size() > 0) {
                        this.adapter.addRecords(pkList);
                    } else {
                        ToastUtil2.showToastInContext(this.owner.context, "已经到底了");
                    }
                }
            } else {
                // The load-more listener is created once, bound to this handler, and reused by
                // every later dialog.
                if (this.owner.subjectCallback == null) {
                    this.owner.subjectCallback = new PkRecordLoadMoreListener(this);
                }

                this.owner.confirmDialog = PkDialogs.showPkRecordDialog(this.owner.popupWindow, this.owner.context,
                        this.owner.anchorView, pkList, succPkNum, succRate, totalNum, this.owner.subjectCallback);


            }
        }
        // Runs even when the response was not 200, so any existing dialog still gets a new
        // DismissResetListener bound to this handler.
        if (this.owner.confirmDialog != null) {
            this.owner.confirmDialog.setOnDismissListener(new DismissResetListener(this));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected PKRecord parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = (new GsonBuilder()).create();
        PKRecord record = null;

        try {
            // A JsonSyntaxException is caught and printed, leaving record null, which the null
            // check in onSuccess then skips.
            record = gson.fromJson(rawJsonData, PKRecord.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return record;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PKRecord errorResponse) {
    }
}
