/*
 * Abstract binding for the OTP verification layout, with public references to the countdown
 * chronometer, confirm button, code entry field, resend text and resend row. The constructor
 * receives nine views in the order its subclass supplies them and keeps five.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVerifyOtpBinding extends ViewDataBinding {


    public final Chronometer otpChronometer;

    public final AppCompatButton confirmButton;

    public final AppCompatEditText numberEditText;
    public final TextView resendTextView;
    public final LinearLayout resendOtpLayout;



    protected ActivityVerifyOtpBinding(Object bindingComponent, View root_, int localFieldCount
            , Chronometer chronometer
            , TextView codemsg
            , AppCompatButton confirmButton
            , TextView noOtp
            , AppCompatEditText numberEditText
            , TextView resendTextView
            , LinearLayout resendOtpLayout
            , ImageView secure
            , View space2
    ) {
        super(bindingComponent, root_, localFieldCount);
        // The chronometer argument is exposed as otpChronometer. numberEditText is the view the
        // subclass table lists under id number.
        this.otpChronometer = chronometer;
        this.confirmButton = confirmButton;
        this.numberEditText = numberEditText;
        this.resendTextView = resendTextView;
        this.resendOtpLayout = resendOtpLayout;
    }


}
