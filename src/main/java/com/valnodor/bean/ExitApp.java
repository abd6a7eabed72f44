/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.valnodor.bean;

public class ExitApp {
}
