package com.valnodor.widget.images;

import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/*
 * 描述：返回给定类的新实例的工厂接口。
 */
public interface DecoderFactory<T> {

	/**
	 * 从这个工厂产生一个新的实例。
	 * @return new instance.
	 */
	@NonNull
	T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
