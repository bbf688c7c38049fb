/*
 * Builds request parameter maps for listing, creating, updating and deleting sheds, plus a contact
 * lookup. Each map goes to a WanApi call, and BaseRequest.request pairs that call with the
 * caller's listener and returns the Disposable so the caller can cancel. Both list calls fix the
 * page size at 50. A coach value of 0 means "no coach" and is left out of the map. Update and
 * delete wrap the single id in an ids list.
 */
package com.beldanix.cloud.module.shed.model;

import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShedRequest extends BaseRequest {

    /**
     * Same paging shape as getShedList but with no filters; query is put into the map as given,
     * even if it is null.
     */
    public static Disposable getContactList(int page, String query, RequestListener<ContactListResponse> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("query", query);
        param.put("size", 50);
        return request(WanApi.api().getContactList(param), listener);
    }

    /**
     * A coachId of 0 means no coach filter, and filters is then sent as an empty map rather than
     * left out. Example: coachId 281 gives filters {coach_id: 281}, and page 2 with query "201"
     * asks for the second page of 50 matches.
     */
    public static Disposable getShedList(int page, String query, int coachId, RequestListener<ShedListResponse> listener) {
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> filters = new HashMap<>();
        if (coachId != 0) {
            filters.put("coach_id", coachId);
        }
        param.put("page", page);
        param.put("query", query);
        param.put("filters", filters);
        param.put("size", 50);
        return request(WanApi.api().getShedList(param), listener);
    }

    /**
     * id goes out as a one-element list, so 897 becomes ids [897]. name, hut and description are
     * always sent, while coach is left out when it is 0.
     */
    public static Disposable updateShed(int id,
                                        String name,
                                        int hut,
                                        int coach,
                                        String description,
                                        RequestListener<String> listener) {
        Map<String, Object> param = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        param.put("ids", ids);
        param.put("hut", hut);
        param.put("description", description);
        param.put("name", name);
        if (coach != 0) {
            param.put("coach", coach);
        }
        return request(WanApi.api().updateShed(param), listener);
    }

    /**
     * Same body as updateShed but without ids; coach 0 is again left out.
     */
    public static Disposable createShed(String name,
                                        int hut,
                                        int coach,
                                        String description,
                                        RequestListener<String> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("hut", hut);
        param.put("description", description);
        param.put("name", name);
        if (coach != 0) {
            param.put("coach", coach);
        }
        return request(WanApi.api().createShed(param), listener);
    }

    /**
     * Deletes one shed, using the same one-element ids list shape that updateShed sends.
     */
    public static Disposable deleteShed(int id,
                                        RequestListener<String> listener) {
        Map<String, Object> param = new HashMap<>();
        List<Integer> idList = new ArrayList<>();
        idList.add(id);
        param.put("ids", idList);
        return request(WanApi.api().deleteShed(param), listener);
    }
}
