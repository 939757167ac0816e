package com.github.galnobex.basic.util
