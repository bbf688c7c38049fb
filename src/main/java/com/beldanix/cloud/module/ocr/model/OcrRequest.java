/*
 * Builds each request body as a map of named keys and hands it to BaseRequest.request together
 * with the matching WanApi call and listener. The resulting Disposable is returned so that callers
 * can cancel the call.
 */
package com.beldanix.cloud.module.ocr.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OcrRequest extends BaseRequest{

    /**
     * isWrap is sent under the key wrap, next to image_url and image_hash.
     */
    public static Disposable scanso(String ImgUrl, String imgHash, boolean isWrap, RequestListener<List<List<OcrComitResponse>>> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("image_url", ImgUrl);
        map.put("image_hash", imgHash);
        map.put("wrap", isWrap);
        return request(WanApi.api().scanso(map), listener);
    }

    public static Disposable getPigeonRingList(int page, String query, List<String> gender, RequestListener<List<OcrComitResponse>> listener) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> filt = new HashMap<>();
        // The filters map is always sent. It gains a gender key only when at least one gender is
        // given, so a null or empty list adds no gender entry.
        if (gender != null && gender.size()>0){
            filt.put("gender", gender);
        }

        map.put("page", page);
        map.put("query", query);
        map.put("filters", filt);
        // The page size is fixed at 100, whatever the caller passes.
        map.put("size", 100);
        return request(WanApi.api().getPigeonRingList(map), listener);
    }

    public static Disposable ocrCreate(List<List<OcrComitResponse>> param, RequestListener<List<String>> listener) {
        Map<String, Object> map = new HashMap<>();
        // The nested list is sent under blood_book_tree as passed, in the same list-of-lists shape
        // that scanso returns.
        map.put("blood_book_tree", param);

        return request(WanApi.api().ocrCreate(map), listener);
    }
}
