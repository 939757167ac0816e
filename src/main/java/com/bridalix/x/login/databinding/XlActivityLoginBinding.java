/*
 * Abstract data-binding base for the xl_activity_login layout, built through DataBinderMapperImpl
 * as XlActivityLoginBindingImpl. It holds the title, register and agreement text views plus a
 * bindable LoginViewModel. The concrete subclass implements setViewModel to store the model and
 * refresh bound views.
 */
package com.bridalix.x.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.x.login.viewmodel.LoginViewModel;

public abstract class XlActivityLoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView loginTitle;

    @NonNull
    public final TextView registerText;

    @NonNull
    public final TextView agreementText;


    // variables
    @Bindable
    public LoginViewModel viewModel;


    public XlActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView  logoImage, TextView  loginTitle, TextView  registerText, TextView  agreementText
                                           ) {
        // The base class receives the binding component, the root view and the count of observed
        // local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginTitle = loginTitle;

        this.registerText = registerText;

        this.agreementText = agreementText;

    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);



}
