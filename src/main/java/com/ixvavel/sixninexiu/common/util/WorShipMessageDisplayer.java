package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.WorShipBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.view.dialog.RomanticConfessionMessageDialog;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import m.b.a.e_2;

// 膜拜消息展示器
public final class WorShipMessageDisplayer implements Callbacks.WorShipCallback {
	final Context context;
	
	WorShipMessageDisplayer(Context context) {
		this.context = context;
	}
	
	@Override
	public void onWorShip(@e_2 WorShipBean worShipBean) {
		// A null bean or a null message shows nothing.
		if (worShipBean != null) {
			String message = worShipBean.getMessage();
			if (message != null) {
				Object result;
				// Any throwable from creating or showing the dialog is caught and wrapped in a
				// Result. That Result is discarded, so a failed show never reaches the caller.
				try {
					Result.Companion companion = Result.Companion;
					new RomanticConfessionMessageDialog(this.context, true, message).show();
					result = Unit.INSTANCE;
					Result.constructor_impl(result);
				} catch (Throwable th) {
					Result.Companion companion2 = Result.Companion;
					result = ResultKt.createFailure(th);
					Result.constructor_impl(result);
				}
				Result.box_impl(result);
			}
		}
	}
	
	@Override
	public void onWorShipError(@e_2 String str) {
		// Errors use the same dialog with false instead of true. A null error text shows nothing.
		if (str != null) {
			Object result;
			try {
				Result.Companion companion = Result.Companion;
				new RomanticConfessionMessageDialog(this.context, false, str).show();
				result = Unit.INSTANCE;
				Result.constructor_impl(result);
			} catch (Throwable th) {
				Result.Companion companion2 = Result.Companion;
				result = ResultKt.createFailure(th);
				Result.constructor_impl(result);
			}
			Result.box_impl(result);
		}
	}
}
