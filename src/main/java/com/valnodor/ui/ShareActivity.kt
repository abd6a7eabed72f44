/*
 * Shows the share layout, which is inflated and set as the content view in initData rather than in
 * onCreate.
 */
package com.valnodor.ui

import com.valnodor.databinding.ActivityShareBinding
import com.valnodor.ui.base.BaseActivityNew

class ShareActivity : BaseActivityNew() {
    private lateinit var binding: ActivityShareBinding
    override fun initData() {
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
