/*
 * Abstract data-binding base for the xl_activity_phone_login layout, which DataBinderMapperImpl
 * builds as XlActivityPhoneLoginBindingImpl. It holds the agreement checkbox, phone and code
 * inputs, send-code, login and forgot text views, and a bindable PhoneLoginViewModel.
 */
package com.bridalix.x.login.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.login.viewmodel.PhoneLoginViewModel;
import com.bridalix.x.widget.PhoneEditText;

public abstract class XlActivityPhoneLoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CheckedTextView agreeCheck;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final PhoneEditText phoneInput;

    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final TextView forgotText;


    // variables
    @Bindable
    public PhoneLoginViewModel viewModel;


    /**
     * The views arrive in a fixed order from the generated subclass. The three LinearLayoutCompat
     * containers are passed in but not kept as fields.
     */
    public XlActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayoutCompat  phoneLayout, CheckedTextView  agreeCheck, EditText  codeInput, PhoneEditText  phoneInput, LinearLayoutCompat  codeLayout, LinearLayoutCompat  agreeLayout, TextView  sendCodeText, TextView  loginButton, TextView  forgotText
                                           ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheck = agreeCheck;

        this.codeInput = codeInput;

        this.phoneInput = phoneInput;

        this.sendCodeText = sendCodeText;

        this.loginButton = loginButton;

        this.forgotText = forgotText;

    }

    /**
     * The concrete subclass implements this. It accepts null, as the annotation allows.
     */
    public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);



}
