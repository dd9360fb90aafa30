/*
 * Empty marker type giving the check-out screen the MvpView contract.
 */
package com.galdenia.isp.attendance.checkout;

import com.galdenia.base.MvpView;

public interface CheckOutView extends MvpView {
}
