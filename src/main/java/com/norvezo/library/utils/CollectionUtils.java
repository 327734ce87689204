package com.norvezo.library.utils;

import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.List;

/**
 * Null-tolerant helpers. A null collection, array or adapter counts as empty, and out-of-range
 * lookups return null instead of throwing.
 */
public class CollectionUtils {

    /**
     * 获取Collection长度,为空时返回0
     *
     * @param collection
     * @return
     */
    public static int size(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * 获取数组长度,为空时返回0
     *
     * @param objs
     * @return
     */
    public static int size(Object[] objs) {
        return objs == null ? 0 : objs.length;
    }

    /**
     * 获取Adapter的Count,为空时返回0
     *
     * @param adapter
     * @return
     */
    public static int size(BaseAdapter adapter) {
        return adapter == null ? 0 : adapter.getCount();
    }


    /**
     * 判断Collection是否为空
     *
     * @param collection
     * @return
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * 判断Collection是否不为空
     *
     * @param collection
     * @return
     */
    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }


    /**
     * 获取List的元素
     *
     * @param list
     * @param index
     * @param <E>
     * @return
     */
    public static <E> E get(List<E> list, int index) {
        // A null result may mean an empty list, an index out of range, or a stored null element.
        if (isEmpty(list))
            return null;

        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * 获取List的第一个元素
     *
     * @param list
     * @param <E>
     * @return
     */
    public static <E> E first(List<E> list) {
        return get(list, 0);
    }

    /**
     * 获取List的最后一个元素
     *
     * @param list
     * @param <E>
     * @return
     */
    public static <E> E last(List<E> list) {
        // Needed before list.size(), which would throw on a null list.
        if (isEmpty(list))
            return null;
        return get(list, list.size() - 1);
    }

    /**
     * 判断数组是否为空
     *
     * @param array
     * @param <E>
     * @return
     */
    public static <E> boolean isEmpty(E[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断数组是否不为空
     *
     * @param array
     * @param <E>
     * @return
     */
    public static <E> boolean isNotEmpty(E[] array) {
        return !isEmpty(array);
    }


    /**
     * 取数组的某个元素
     *
     * @param array
     * @param index
     * @param <E>
     * @return
     */
    public static <E> E indexAt(E[] array, int index) {
        // Same rules as get: a null or empty array, or an index outside 0..length-1, gives null.
        if (array == null || array.length == 0)
            return null;
        if (index < 0 || array.length <= index)
            return null;
        return array[index];
    }
}
