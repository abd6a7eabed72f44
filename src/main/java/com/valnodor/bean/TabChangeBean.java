/*
 * Carries a tab index, which defaults to -1, outside any valid zero-based index, until assigned.
 */
package com.valnodor.bean;

public class TabChangeBean {
    public int position = -1;
}
