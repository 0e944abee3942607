// Stand-in for xframe's XEmptyUtils: null, empty text, collections, maps and arrays are empty.
package com.youth.xframe.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class XEmptyUtils {

    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        return object.getClass().isArray() && Array.getLength(object) == 0;
    }
}
