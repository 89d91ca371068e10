package com.ixvavel.sixninexiu.activity;

/**
 * EventBus event posted when face verification ends, so the identity pages opened before it close.
 */
public class AccountFaceVerifySuccessEvent {
}
