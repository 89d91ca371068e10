/*
 * Updates the dynamic list once a delete request returns. It reaches the fragment and the row
 * index through the DeleteDynamicClickListener that started the request.
 */
package com.ixvavel.sixninexiu.fragment.topic;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

// After deletion: remove the item from the adapter and show a toast
final class DeleteResultCallback implements Callbacks.CodeCallback {
                    final DeleteDynamicClickListener outer;

                    @Override
                    public final void getData(int code) {
                        // The list entry is removed before notifyItemRemoved so the adapter's
                        // count already matches when it animates the removal.
                        outer.outer.getDynamicAdapter().getDynamicList().remove(outer.position);
                        outer.outer.getDynamicAdapter().notifyItemRemoved(outer.position);
                        ToastUtils2.showToast("删除成功");
                    }

                    DeleteResultCallback(DeleteDynamicClickListener receiver) {
                        this.outer = receiver;
                    }
                }
