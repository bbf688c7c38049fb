/*
 * Builds the query map for the options lookup and hands the matching WanApi call to the inherited
 * request helper. It returns that helper's Disposable, so the caller can cancel the call.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OptionsRequest extends BaseRequest{
    public static Disposable getOptionList(int page, String query, String[] kinds,
                                           RequestListener<OptionsResponse> requestListener){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("query", query);
        params.put("kind", kinds);
        // The page size is fixed at 100 entries per call; callers pick only the page number, the
        // query text and the kinds.
        params.put("size", 100);
        return request(WanApi.api().getOptionsInfo(params), requestListener);
    }
}
