package com.bridalix.x.home.tracking
