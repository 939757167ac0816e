/*
 * Empty marker class that carries the data-binding build annotation.
 */
package com.github.galnobex.basic;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
