package com.bridalix.arch.mark.protocol.bean.event
