/*
 * Declares RxExecuteQueue as a class with no constructor parameters or members.
 */
package com.tormeria.download.downloader

class RxExecuteQueue
