/*
 * Loads one page of rings through OcrRequest.getPigeonRingList and hands either the result or an
 * error message to a RingListView. The request is registered with addToRxLife. A loading dialog
 * covers the call and is closed by whichever outcome arrives.
 */
package com.beldanix.cloud.module.ocr.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.model.OcrRequest;
import com.beldanix.cloud.module.ocr.view.RingListView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RingListPresenter  extends BasePresenter<RingListView> {
	/**
	 * page and query pass through unchanged. gender is optional: null or empty adds no gender
	 * filter.
	 */
	public void getPigeonRingList( int page, String query, List<String> gender) {
		addToRxLife(OcrRequest.getPigeonRingList(page, query, gender, new RequestListener<List<OcrComitResponse>>() {
			@Override
			public void onStart() {
				showLoadingDialog();
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(int code, List<OcrComitResponse> responses) {
				dismissLoadingDialog();
				// A detached view receives nothing. Failure and error both go to getListFailed
				// with a message string.
				if(isAttach()){
					getBaseView().getListSuccess(responses);
				}
			}

			@Override
			public void onFailed(int code, String message) {
				dismissLoadingDialog();
				if(isAttach()){
					getBaseView().getListFailed(message);
				}
			}

			@Override
			public void onError(ExceptionHandle e) {
				// On error, as in onFailed, the view gets getListFailed.
				dismissLoadingDialog();
				if(isAttach()){
					getBaseView().getListFailed(e.getMsg());
				}
			}
		}));
	}
}
