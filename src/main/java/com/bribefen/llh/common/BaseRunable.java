package com.bribefen.llh.common;

/**
 * 线程池中执行的后台任务
 */
public abstract class BaseRunable implements Runnable {
}
