/*
 * Wraps the topic endpoints. Each method builds its parameters and starts an async GET through
 * SixNineClient, with a callback that forwards to the caller's onSuccess and onFailure lambdas.
 * The returned call is registered with addCall under the caller's class, so cancelRequests with
 * that class cancels every request still pending for it. The methods differ only in endpoint,
 * parameters and callback type.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.TopicDynamicListBean
import com.ixvavel.sixninexiu.bean.TopicTabListBean
import com.ixvavel.sixninexiu.bean.TopicTopListBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

object TopicRequests : HttpCallManager() {

    /**
     * Delegates to the HttpCallManager registry. It only reaches calls that were stored with
     * addCall under this same class.
     */
    fun cancelRequests(className: Class<*>) = cancelCalls(className)

    /**
     * 取消订阅话题
     */
     fun cancelFollowTopic(className: Class<*>, id: Int?, onSuccess: (String?) -> Unit, onFailure: ((Int?, String?) -> Unit)?) {
        val requestParams = NSRequestParams()
        // The id is nullable and is passed to NSRequestParams unchanged.
        requestParams.put("id", id)
        // Uses BaseBeanCallback, so onSuccess receives a nullable String. followTopic has the same
        // signature but uses FollowTopicCallback.
        val call = SixNineClient.getInstance().getAsync("https://api.liveshow.example/dynamic/dynamic/cancelFollowTopic", requestParams, BaseBeanCallback(onSuccess, onFailure))
        addCall(className, call)
    }


    /**
     * 获取话题里面的动态列表
     */
    fun loadDynamicIdsByTopicIds(className: Class<*>, params: NSRequestParams, onSuccess: ((TopicDynamicListBean?) -> Unit), onFailure: ((Int?, String?) -> Unit)?) {
        // The caller builds the full parameter set, and it is sent as is.
        val call = SixNineClient.getInstance().getAsync("https://api.liveshow.example/dynamic/dynamic/getDynamicIdByTopicIdList", params, TopicDynamicListCallback(onSuccess, onFailure))
        addCall(className, call)
    }

    /**
     * 删除历史话题
     */
    fun deleteHistoryTopic(className: Class<*>, topicId: String, onSuccess: ((BaseResultInfo) -> Unit), onFailure: ((Int?, String?) -> Unit)? = null) {
        val requestParams: NSRequestParams = NSRequestParams()
        requestParams.put("id", topicId)
        val url = "https://api.liveshow.example/dynamic/dynamic/delHistoryTopic"
        // BaseResultSuccessNotifier hands onSuccess a non-null BaseResultInfo, unlike the nullable
        // results of the other methods.
        val call = SixNineClient.getInstance().getAsync(url, requestParams, BaseResultSuccessNotifier(onSuccess, onFailure))
        addCall(className, call)
    }

    /**
     * 获取话题标签页数据
     */
    fun loadTopicTabInfo(className: Class<*>, page: Int, id: Int?, onSuccess: ((TopicTopListBean?) -> Unit), onFailure: ((Int?, String?) -> Unit)? = null) {
        val requestParams: NSRequestParams = NSRequestParams()
        // The page and the topic id together select one page of the tab's data.
        requestParams.put("page", page)
        requestParams.put("id", id)

        val url = "https://api.liveshow.example/dynamic/dynamic/getTopicTabInfo"
        // The same onSuccess type as loadHistoryTopic and loadWeightList, but handled by a
        // different callback class.
        val call = SixNineClient.getInstance().getAsync(url, requestParams, TopicTopListWithDataCallback(onSuccess, onFailure))
        addCall(className, call)
    }

    fun loadTopicTab(className: Class<*>, onSuccess: ((TopicTabListBean?) -> Unit), onFailure: ((Int?, String?) -> Unit)? = null) {
        val url = "https://api.liveshow.example/dynamic/dynamic/getTopicTab"
        // No parameters are needed, so null is passed instead of an empty NSRequestParams.
        val call = SixNineClient.getInstance().getAsync(url, null, TopicTabListCallback(onSuccess, onFailure))
        addCall(className, call)
    }

    /**
     * 订阅话题
     */
    fun followTopic(className: Class<*>, id: Int?, onSuccess: (String?) -> Unit, onFailure: ((Int?, String?) -> Unit)?) {
        val requestParams = NSRequestParams()
        requestParams.put("id", id)
        val call = SixNineClient.getInstance().getAsync("https://api.liveshow.example/dynamic/dynamic/followTopic", requestParams, FollowTopicCallback(onSuccess, onFailure))
        addCall(className, call)
    }

    /**
     * 获取历史话题列表
     */
    fun loadHistoryTopic(className: Class<*>, onSuccess: ((TopicTopListBean?) -> Unit), onFailure: ((Int?, String?) -> Unit)? = null) {
        val url = "https://api.liveshow.example/dynamic/dynamic/getHistoryTopic"
        // Like loadTopicTab, this sends no parameters.
        val call = SixNineClient.getInstance().getAsync(url, null, TopicTopListCallback(onSuccess, onFailure))
        addCall(className, call)
    }

    /**
     * 获取权重话题列表
     */
    fun loadWeightList(className: Class<*>, onSuccess: ((TopicTopListBean?) -> Unit), onFailure: ((Int?, String?) -> Unit)?) {
        // An empty parameter object is sent here, where loadHistoryTopic passes null.
        val requestParams: NSRequestParams = NSRequestParams()
        val url = "https://api.liveshow.example/dynamic/dynamic/getWeightList"
        // Uses TopicTopListIndexedCallback rather than TopicTopListCallback, although onSuccess
        // receives the same type.
        val call = SixNineClient.getInstance().getAsync(url, requestParams, TopicTopListIndexedCallback(onSuccess, onFailure))
        addCall(className, call)
    }
}
