/*
 * Shared string constants that name events, so senders and receivers match.
 */
package com.valnodor.utils;

public class Eventhub {



    public static final String LOGIN_TO_MY = "login_to_myfragment";
    public static final String XXX_TO_INDEX = "xxx_to_index";
}
