package com.sollano.me.net;

/**
 * Base of the content server's replies (search results, hot searches); the replies declare their
 * own fields.
 */
public class BaseHttpResult {
}
