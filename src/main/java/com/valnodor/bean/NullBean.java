/*
 * Empty class with no fields or methods of its own.
 */
package com.valnodor.bean;

public class NullBean {

}
