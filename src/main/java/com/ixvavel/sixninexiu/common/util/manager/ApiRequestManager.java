package com.ixvavel.sixninexiu.common.util.manager;

/**
 * The request API (ZalvoTiaRequestApi) under the name some screens import.
 */
public class ApiRequestManager extends ZalvoTiaRequestApi {
}
