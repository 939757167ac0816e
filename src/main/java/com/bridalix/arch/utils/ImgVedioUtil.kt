package com.bridalix.arch.utils
