package com.github.galnobex.net.retrofit
