package com.beldanix.basic.core.base;

import com.beldanix.basic.core.mvp.MvpView;

/**
 * Mvp封装中View的基类
 */
public interface BaseView extends MvpView {

}
