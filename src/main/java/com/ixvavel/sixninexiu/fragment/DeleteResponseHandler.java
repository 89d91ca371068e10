/*
 * Handles the reply to deleting one comment in CommentFragment. The body is parsed into
 * BaseNumInfo with Gson, and only a reply with code 200 makes the owner remove the comment at the
 * stored position. Other codes and unparseable bodies are only logged, and transport failures only
 * print the stack trace.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseNumInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 删除请求的处理
 */
class DeleteResponseHandler extends BaseJsonHttpResponseHandler<BaseNumInfo> {

	final CommentFragment owner;

	/**
	 * Index of the comment in the owner's list, taken when the request was made; it is passed
	 * unchanged to removeComment together with the reply.
	 */
	final int position;

	DeleteResponseHandler(CommentFragment owner, int position) {

		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode ,Header[] headers ,String rawJsonResponse ,BaseNumInfo response) {
		if (response != null) {
			if (response.getCode() == 200) {
				AppUtils.logMessage("删除成功");
				owner.removeComment(position, response);
			} else {
				AppUtils.logMessage("删除失败：" + response.getMessage());
			}

		} else {
			// Reached when parseResponse caught a JsonSyntaxException, or when Gson returned null,
			// as it does for an empty body.
			AppUtils.logMessage("网络连接失败，请重试");
		}

	}

	@Override
	public void onStart(){
		super.onStart();
	}

	@Override
	protected BaseNumInfo parseResponse(String rawJsonData ,boolean isFailure) {
		Gson gson = new GsonBuilder().create();
		BaseNumInfo info = null;
		try{
			info = gson.fromJson(rawJsonData, BaseNumInfo.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// Malformed JSON yields null rather than an exception, so such replies still reach
		// onSuccess and take its null branch.
		return info;
	}

	@Override
	public void onFailure(int statusCode ,Header[] headers ,Throwable throwable ,String rawJsonData ,BaseNumInfo errorResponse) {
		throwable.printStackTrace();
	}
}
