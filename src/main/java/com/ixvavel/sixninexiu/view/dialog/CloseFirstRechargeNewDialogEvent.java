package com.ixvavel.sixninexiu.view.dialog;

/**
 * EventBus event that closes the first-recharge dialog.
 */
public class CloseFirstRechargeNewDialogEvent {
}
