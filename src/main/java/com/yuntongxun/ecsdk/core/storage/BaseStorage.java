package com.yuntongxun.ecsdk.core.storage;

/**
 * The base of the SDK's tables kept in a Database.
 */
public abstract class BaseStorage {
}
