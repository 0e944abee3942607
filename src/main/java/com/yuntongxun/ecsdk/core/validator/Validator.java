/*
 * Base class for checks on one target object. Subclasses implement validate, which throws
 * BaseException on bad input, and validateIfSet runs validate only when the target is non-null.
 */
package com.yuntongxun.ecsdk.core.validator;

import com.yuntongxun.ecsdk.core.BaseException;

public abstract class Validator<T> {
    public Object target;

    public Validator(T target) {
        this.target = target;
    }

    public abstract void validate() throws BaseException;

    public final void validateIfSet() throws BaseException {
        Object current = this.target;
        if (current != null) {
            this.validate();
        }

    }
}
