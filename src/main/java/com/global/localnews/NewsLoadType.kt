package com.global.localnews

/**
 * CACHE serves page 1 from news.db first; NET asks the server first and falls back to news.db.
 */
enum class NewsLoadType {
    CACHE,
    NET
}
