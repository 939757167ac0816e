package com.bridalix.x.home.bffparams

object DrawRequest {

}
