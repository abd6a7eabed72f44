/*
 * Holds the chosen sort option as an observable integer for observers of this ViewModel.
 */
package com.valnodor.ui.home.presenter

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class SortViewModel : ViewModel() {
    val sortBy = MutableLiveData<Int>()
}
