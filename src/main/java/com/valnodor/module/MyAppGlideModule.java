/*
 * Subclasses Glide's AppGlideModule without overriding anything, so Glide's default options stay
 * in force.
 */
package com.valnodor.module;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
