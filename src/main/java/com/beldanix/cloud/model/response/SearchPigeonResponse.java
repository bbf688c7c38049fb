/*
 * Gson maps one page of pigeon search results into DataDTO, which holds the paging counters and a
 * list of SearchPigeonBean items. In the sample, total 5 with current 1 and total_page 1 shows
 * that all five hits arrive on one page, so total counts hits and total_page counts pages. A
 * caller can compare current with totalPage to decide whether another page exists.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;
import com.beldanix.cloud.model.bean.SearchPigeonBean;

import java.util.List;

public class SearchPigeonResponse extends BaseResponse {

    /**
     * data : {"total":5,"pigeons":[{"gid":"g1983600d5","price":"","gname":"g1983600d5","gender":0,"end":1908,"star":"","blood":"普通的","fertility":"","id":1908,"game":"","name":"苏州电视台"},{"gid":"g1998188a1","price":"","gname":"g1998188a1","gender":0,"end":1900,"star":"","blood":"普通的","fertility":"","id":1900,"game":"","name":"苏州电视台"},{"gid":"g6290c50cf","price":"","gname":"g6290c50cf","gender":0,"end":103,"star":"","blood":"普通的","fertility":"","id":103,"game":"","name":"郑州电视台"},{"gid":"zhengzhoudianshita","price":"","gname":"g0001zzds8","gender":0,"end":9,"star":"","blood":"水手长(β02期)","fertility":"","id":9,"game":"","name":"郑州电视台(β02期)"},{"gid":"shuishouzhang","price":"","gname":"g0895366s6","gender":0,"end":8,"star":"","blood":"胤信-纳威(β02期)","fertility":"","id":8,"game":"","name":"水手长(β02期)"}],"current":1,"total_page":1}
     */

    @SerializedName("data")
    public DataDTO data;

    /**
     * Page wrapper; total, current and totalPage are Integer and may be null if the server omits
     * them, so they need checks before arithmetic or unboxing.
     */
    public static class DataDTO {
        /**
         * total : 5
         * pigeons : [{"gid":"g1983600d5","price":"","gname":"g1983600d5","gender":0,"end":1908,"star":"","blood":"普通的","fertility":"","id":1908,"game":"","name":"苏州电视台"},{"gid":"g1998188a1","price":"","gname":"g1998188a1","gender":0,"end":1900,"star":"","blood":"普通的","fertility":"","id":1900,"game":"","name":"苏州电视台"},{"gid":"g6290c50cf","price":"","gname":"g6290c50cf","gender":0,"end":103,"star":"","blood":"普通的","fertility":"","id":103,"game":"","name":"郑州电视台"},{"gid":"zhengzhoudianshita","price":"","gname":"g0001zzds8","gender":0,"end":9,"star":"","blood":"水手长(β02期)","fertility":"","id":9,"game":"","name":"郑州电视台(β02期)"},{"gid":"shuishouzhang","price":"","gname":"g0895366s6","gender":0,"end":8,"star":"","blood":"胤信-纳威(β02期)","fertility":"","id":8,"game":"","name":"水手长(β02期)"}]
         * current : 1
         * total_page : 1
         */

        @SerializedName("total")
        public Integer total;
        @SerializedName("current")
        public Integer current;
        @SerializedName("total_page")
        public Integer totalPage;
        /**
         * Each element is deserialized by Gson into the shared SearchPigeonBean type rather than a
         * nested class, so that type's fields decide which JSON keys are read.
         */
        @SerializedName("pigeons")
        public List<SearchPigeonBean> pigeons;

    }
}
