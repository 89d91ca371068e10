// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves here: the
// speech engine is not present, so recognition is reported as not available.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
