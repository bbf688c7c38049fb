/*
 * Gson-mapped response listing a pigeon's fitness records, with dates kept as raw strings and
 * recovery as a flag. It has the same shape as PigeonDetailResponse.FitnessBean but is a separate
 * type.
 */
package com.beldanix.cloud.module.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class PigeonDetailFitNess  extends BaseBean {


    @SerializedName("fitness")
    public List<FitnessBean> fitness;

    public static class FitnessBean {
        @SerializedName("comment")
        public String comment;
        @SerializedName("diagnose_name")
        public String diagnoseName;
        @SerializedName("diseased_name")
        public String diseasedName;
        @SerializedName("id")
        public int id;
        @SerializedName("recover_date")
        public String recoverDate;
        /**
         * A primitive boolean, so a missing key reads as not recovered.
         */
        @SerializedName("recovered")
        public boolean recovered;
        @SerializedName("sick_date")
        public String sickDate;
    }
}
