/*
 * Answers a BaseDialog choice about one dynamic in DynamicTopicDetailFragment. Type 1 sends a
 * delete request for the dynamic's id, and every other type does nothing. The result goes to
 * DeleteResultCallback, which reads outer and position back from this listener to update the list.
 */
package com.ixvavel.sixninexiu.fragment.topic;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

// Dialog callback: type 1 deletes the dynamic
final class DeleteDynamicClickListener implements BaseDialog.OnClickCallback {
                final DynamicTopicDetailFragment outer;
                final Dynamic dynamic;
                /**
                 * Adapter index captured when the dialog was built; DeleteResultCallback removes
                 * the row at this index.
                 */
                final int position;

                @Override
                public final void onClickType(int type) {
                        if (type == 1) {
                                // delete
                                ZalvoTiaRequestApi.getInstance().deleteDynamic(dynamic.getDynamicid(), new DeleteResultCallback(this));
                    }
                }

                DeleteDynamicClickListener(DynamicTopicDetailFragment receiver, Dynamic dynamic, int position) {
                        this.outer = receiver;
                        this.dynamic = dynamic;
                        this.position = position;
                }
        }
