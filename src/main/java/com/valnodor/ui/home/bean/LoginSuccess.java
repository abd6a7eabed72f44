/*
 * Empty Serializable type with no fields; only its type and instances can be passed around.
 */
package com.valnodor.ui.home.bean;

import java.io.Serializable;

public class LoginSuccess implements Serializable {
}
