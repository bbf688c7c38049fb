package com.beldanix.cloud.event;

/**
 * 文章分享
 */
public class ArticleShareEvent extends BaseEvent{
}
