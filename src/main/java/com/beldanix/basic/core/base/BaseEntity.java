package com.beldanix.basic.core.base;

import java.io.Serializable;

/**
 * 基础实体类
 */

public class BaseEntity implements Serializable {
}
