package com.github.galnobex.basic.base
