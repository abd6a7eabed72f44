/*
 * Empty Serializable class with no fields; instances carry only their type.
 */
package com.valnodor.bean

import java.io.Serializable

class ExitLogin:Serializable {

}
