package com.bridalix.x.home.main.viewmodel

import com.bridalix.arch.mvvm.MXViewModel

/**
 * MVVM ViewModel
 */
class LiveReportViewModel : MXViewModel()
