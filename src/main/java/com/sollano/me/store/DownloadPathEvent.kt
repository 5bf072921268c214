/*
 * Posted on EventBus whenever the download location changes; it carries no data, so listeners read
 * the new place from SPUtils' downloadPath.
 */
package com.sollano.me.store

class DownloadPathEvent {

}
