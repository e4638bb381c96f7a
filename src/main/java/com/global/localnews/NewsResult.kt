/*
 * Carries one list page's items, hasNext flag and success flag.
 */
package com.global.localnews

import app.news.News

data class NewsResult(val news: List<News>?, val hasNext: Boolean, val success: Boolean)
