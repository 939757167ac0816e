package com.github.galnobex.basic.ui;

public class LoadingView extends DRLoadingView {
}
