package com.ixvavel.sixninexiu.view.dialog;

/**
 * EventBus event with no data.
 */
public class FirstRechargeRefreshEvent {
}
