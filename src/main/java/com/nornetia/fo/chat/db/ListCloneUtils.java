/*
 * Copies a list by reflectively calling clone on each element. getDeclaredMethod finds only a
 * clone declared by the element's own class, so an inherited one throws NoSuchMethodException, and
 * a null element throws NullPointerException. An empty input gives an empty list.
 */
package com.nornetia.fo.chat.db;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过反射调用每个元素的clone方法复制List
 * 
 */
public class ListCloneUtils {

	@SuppressWarnings("unchecked")
	public static <T> List<T> cloneList(List<T> list)
			throws ClassNotFoundException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		List<T> newList = new ArrayList<T>();
		for (T obj : list) {
			Method method = obj.getClass().getDeclaredMethod("clone");
			if (method != null) {
				method.setAccessible(true);
				newList.add((T) method.invoke(obj));
			}
		}
		return newList;
	}
}
