package com.github.galnobex.basicpic
