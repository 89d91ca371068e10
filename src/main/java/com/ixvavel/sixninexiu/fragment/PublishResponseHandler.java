/*
 * Handles the reply to a family edit publish request. onStart opens a loading dialog and stores it
 * on the fragment, and both onSuccess and onFailure close it, so onStart must run first. On
 * success the JSON code decides the outcome, and the static hasChanged flag records whether the
 * publish went through.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.login.LoginErrorCode;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PublishResponseHandler
  extends TextHttpResponseHandler
{
  final FamilyEditFragment fragment;
  
  PublishResponseHandler(FamilyEditFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    this.fragment.dialog.dismiss();
    // A failed request clears hasChanged.
    FamilyEditFragment.hasChanged = false;
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    FamilyEditFragment publishFragment = this.fragment;
    // The dialog is stored on the fragment so the later callbacks can dismiss it.
    publishFragment.dialog = AppUtils.createLoadingDialog(publishFragment.getActivity(), "加载中...", true);
    this.fragment.dialog.show();
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString)
  {
    if (this.fragment.dialog.isShowing()) {
      this.fragment.dialog.dismiss();
    }
    if (responseString != null)
    {
      try
      {
        JSONObject object = new JSONObject(responseString);
        // Code 200 marks the change and closes the activity. 6001, and the pair 413 and 5011, only
        // log their messages. Any other code goes to LoginErrorCode together with the server
        // message.
        int code = object.optInt("code");
        // A missing "message" reads as an empty string, so code 200 still closes the page.
        String message = object.optString("message");
        if (code == 200)
        {
          AppUtils.logMessage("发布成功");
          FamilyEditFragment.hasChanged = true;
          AppUtils.closeActivity(this.fragment.getActivity());
        }
        else if (code == 6001)
        {
          AppUtils.logMessage("发布失败!含有敏感词汇！");
        }
        else if ((code != 413) && (code != 5011))
        {
          Log.e("错误！", "code" + code + "message" + message);
          LoginErrorCode.showErrorMessage(this.fragment.getActivity(), code, message, null);
        }
        else
        {
          AppUtils.logMessage("内容不能为空！");
        }
      }
      catch (Exception e)
      {
        // Unparseable JSON logs a failure and clears hasChanged. A null body logs the same message
        // but leaves hasChanged as it was.
        AppUtils.logMessage("操作失败");
        FamilyEditFragment.hasChanged = false;
      }
    }
    else
    {
      AppUtils.logMessage("操作失败");
    }
  }
}
