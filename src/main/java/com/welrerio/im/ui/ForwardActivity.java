package com.welrerio.im.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets no content view and reads no extras; both lifecycle overrides only call the superclass.
 */
public class ForwardActivity extends AppCompatActivity {

	/**
	 * 传递数据 key
 	 */
	public static final String DATA = "data";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
