/*
 * Checks the signature of a payment result string. It takes the "result" entry from the
 * ';'-separated input, splits off the text that was signed, and verifies the "sign" value with
 * RsaSignUtil against a built-in public key. checkResult returns one of the three RESULT_
 * constants, and any parsing exception ends in RESULT_PARSE_ERROR.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import org.json.JSONObject;

public class AlipayResultChecker {
    public static final int RESULT_PARSE_ERROR = 0;

    public static final int RESULT_SIGN_FAILED = 1;

    public static final int RESULT_SIGN_PASSED = 2;
    String resultString;

    public AlipayResultChecker(String result) {
        this.resultString = result;
    }

    public int checkResult() {
        // Starts at RESULT_PARSE_ERROR, so any exception below leaves 0 as the return value.
        int retVal = 0;
        try {
            JSONObject json = PayUtils.parseQueryToJson(this.resultString, ";");
            String result = json.getString("result");
            // Drops the first and last characters of the result value; a value shorter than two
            // characters throws here and yields 0.
            String result2 = result.substring(1, result.length() - 1);
            // The signed content is everything before "&sign_type=". For a result2 of
            // a=1&sign_type="RSA"&sign="x" it is a=1; if the marker is missing, indexOf gives -1,
            // substring throws and the result is 0.
            String signContent = result2.substring(0, result2.indexOf("&sign_type="));
            JSONObject jsonData = PayUtils.parseQueryToJson(result2, "&");
            String signType = jsonData.getString("sign_type").replace("\"", "");
            String sign = jsonData.getString("sign").replace("\"", "");
            // Only an RSA sign type, compared ignoring case, is verified; any other type returns
            // RESULT_SIGN_FAILED.
            if (CommonUtil.equalsIgnoreCaseSafe(signType, "RSA")) {
                String alipay_public = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
                LogUtil2.error("result", "ResultChecker:signContent=" + signContent + ";sign=" + sign);
                if (!RsaSignUtil.verify(signContent, sign, alipay_public)) {
                    retVal = 1;
                } else {
                    retVal = 2;
                }
            } else {
                retVal = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil2.error("result", "ResultChecker:retVal=" + retVal);
        return retVal;
    }
}
