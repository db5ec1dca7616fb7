package com.almetor.latestnews.model;

/**
 * The publisher of an article, as NewsArticleDTO receives it.
 */
public class NewsSource {
}
