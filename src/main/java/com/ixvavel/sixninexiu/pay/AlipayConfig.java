/*
 * Holds compile-time constants for Alipay payments: the app and partner identifiers, the seller
 * account, an installer file name and two RSA public keys kept as single-line Base64 text. Every
 * field is a public static final String, so javac inlines the values into classes that read them,
 * and those classes must be recompiled after a change.
 */
package com.ixvavel.sixninexiu.pay;

public class AlipayConfig {
	public static final String APP_ID = "YOUR_APP_ID";

	public static final String MSP_APK_NAME = "alipay_msp.apk";

	public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

	public static final String RSA_PUBLIC_KEY_2 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk36PtzL1xO4sE/p5EykkdydAF1fAQUd2OVZ/fAN+xwkgiB2DC79O6II5FhJfLNeN3eRHT9wP3gXkb6BDU7Dxlo2gDvh9O0HbwNnZyGHTuU9crdte7d6waylhSK7pw9PTuFthiS29ZfVtDpo2vWeY49AJmbAvQ9aCCt9BcS1DzkwIDAQAB";

	public static final String PARTNER_ID = "YOUR_PARTNER_ID";

	public static final String SELLER_EMAIL = "seller@merchant.example";
}
