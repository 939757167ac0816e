package com.github.galnobex.net.file

import javax.inject.Inject

/**
 * File Download
 */
class FileDownloadController @Inject constructor() {

}
