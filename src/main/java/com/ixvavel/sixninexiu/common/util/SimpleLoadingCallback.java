/*
 * ResponseHandler that passes the listener to its base class and answers false from handleError
 * for every status code and message.
 */
package com.ixvavel.sixninexiu.common.util;

import response.handler.base.ResponseHandler;
import response.handler.base.ResponseListener;

class SimpleLoadingCallback
    extends ResponseHandler {

  SimpleLoadingCallback(
      ResponseListener ownerObject) {
    super(ownerObject);
  }

  @Override
  public boolean handleError(
      int statusCode,
      String errorMsg) {
    return false;
  }
}
