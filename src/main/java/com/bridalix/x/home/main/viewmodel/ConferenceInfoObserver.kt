/*
 * Handles the conference-info request for OneToMultiViewModel by writing the outcome into its
 * LiveData. Values are set with postValue, so observers get them later on the main thread.
 */
package com.bridalix.x.home.main.viewmodel

import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.main.entity.OneToMultiResult

class ConferenceInfoObserver(private val viewModel: OneToMultiViewModel) :
    MXNetObserver<OneToMultiResult>(viewModel) {
    override fun onSuccess(data: OneToMultiResult?) {
        // A null data value, or a result without liveConferenceInfo, takes the else branch: the
        // info is cleared and loaded is set to false.
        val result = data
        LoggerUtil.i(OneToMultiViewModel.TAG, "getConferenceInfo, succeed")
        if (result?.liveConferenceInfo != null) {
            viewModel.conferenceLoaded.postValue(true)
            viewModel.conferenceInfo.postValue(result.liveConferenceInfo)
        } else {
            viewModel.conferenceInfo.postValue(null)
            viewModel.conferenceLoaded.postValue(false)
        }
    }

    override fun onFailure(e: MXNetException) {
        LoggerUtil.e(OneToMultiViewModel.TAG, "getConferenceInfo, failed!", e)
        // On failure, conferenceInfo keeps its last value and only conferenceLoaded becomes false.
        viewModel.conferenceLoaded.postValue(false)
    }
}
