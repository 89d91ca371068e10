/*
 * Shows worship results in a RomanticConfessionMessageDialog built with the context given at
 * construction: a message from onWorShip opens it with true, and an error string from
 * onWorShipError opens it with false. A null bean, message or string shows nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.WorShipBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.view.dialog.RomanticConfessionMessageDialog;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import androidx.annotation.Nullable;

// 膜拜消息展示器
public final class WorShipMessageDisplayer implements Callbacks.WorShipCallback {
	final Context context;
	
	WorShipMessageDisplayer(Context context) {
		this.context = context;
	}
	
	@Override
	public void onWorShip(@Nullable WorShipBean worShipBean) {
		if (worShipBean != null) {
			String message = worShipBean.getMessage();
			if (message != null) {
				Object result;
				// Any Throwable from building or showing the dialog is caught and wrapped as a
				// Kotlin failure, so it never escapes the callback.
				try {
					new RomanticConfessionMessageDialog(this.context, true, message).show();
					result = Unit.INSTANCE;
				} catch (Throwable th) {
					result = ResultKt.createFailure(th);
				}
			}
		}
	}
	
	@Override
	public void onWorShipError(@Nullable String str) {
		if (str != null) {
			Object result;
			try {
				new RomanticConfessionMessageDialog(this.context, false, str).show();
				result = Unit.INSTANCE;
			} catch (Throwable th) {
				result = ResultKt.createFailure(th);
			}
		}
	}
}
