/*
 * JsonResponseHandler.onFailure creates this and runs it on a new thread or inline. It only posts
 * a StatusErrorRunnable through the handler, which reads this object's statusCode and body.
 */
package com.ixvavel.sixninexiu.common.net;

class FailureDispatchRunnable implements Runnable {
     final JsonResponseHandler handler;
     final int statusCode;
     final String body;

    FailureDispatchRunnable(JsonResponseHandler handler, int statusCode, String responseString) {
        this.handler = handler;
        this.statusCode = statusCode;
        body = responseString;
    }

    @Override
    public void run() {
        handler.postRunnable(new StatusErrorRunnable(FailureDispatchRunnable.this));
    }
}
