package com.yuntongxun.ecsdk.core.db;

/**
 * Gives the statements that create a storage's tables; Database runs them when it opens.
 */
public interface SchemaProvider {

    String[] getCreateStatements();
}
