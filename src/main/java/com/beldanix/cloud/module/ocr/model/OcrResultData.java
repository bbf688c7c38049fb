/*
 * Bundles a list of OcrComitResponse with a path and a position into one Serializable object.
 */
package com.beldanix.cloud.module.ocr.model;

import java.io.Serializable;
import java.util.List;

public class OcrResultData implements Serializable {

    public List<OcrComitResponse> list;

    public String path;

    /**
     * The two-argument constructor leaves position at 0.
     */
    public  int position;

    public OcrResultData(List<OcrComitResponse> list, String path) {
        this.list = list;
        this.path = path;
    }

    public OcrResultData(List<OcrComitResponse> list, String path, int position) {
        this.list = list;
        this.path = path;
        this.position = position;
    }
}
