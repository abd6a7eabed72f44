/*
 * Subclasses the support FileProvider unchanged, adding only an explicit no-argument constructor.
 */
package com.valnodor;

import android.support.v4.content.FileProvider;

public class XiaoMiProvider extends FileProvider {
    public XiaoMiProvider() {
        super();
    }
}
