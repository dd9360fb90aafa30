/*
 * Looks up each of the fragment's public view fields in the inflated layout by its id and assigns
 * it, cast to the field's type. Utils.findRequiredView and findRequiredViewAsType throw when an id
 * is missing or the type does not match, naming the field in the message, so a layout mismatch
 * fails when the fragment binds rather than on first use. ButterKnife.bind in the fragment finds
 * this class by name and calls its constructor.
 */
package com.galdenia.isp.sale.enter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdenia.isp.R;

public class EnterSaleFragment_ViewBinding implements Unbinder {

	public EnterSaleFragment_ViewBinding(EnterSaleFragment target, View source) {
		target.addNewProductFab = Utils.findRequiredViewAsType(source, R.id.enter_sale_fab, "field 'addNewProductFab'", FloatingActionButton.class);
		target.totalSaleValue = Utils.findRequiredViewAsType(source, R.id.enter_sale_total_value, "field 'totalSaleValue'", TextView.class);
		target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.enter_sale_store_name, "field 'storeNameTextView'", TextView.class);
		target.currentDateTextView = Utils.findRequiredViewAsType(source, R.id.enter_sale_date, "field 'currentDateTextView'", TextView.class);
		target.productsLayout = Utils.findRequiredViewAsType(source, R.id.enter_sale_products_layout, "field 'productsLayout'", LinearLayout.class);
		target.zeroSaleCheckBox = Utils.findRequiredViewAsType(source, R.id.enter_sale_zero_sale, "field 'zeroSaleCheckBox'", CheckBox.class);
		target.selectDateTV = Utils.findRequiredView(source, R.id.selectDateTV, "field 'selectDateTV'");
	}

    @Override
    public void unbind() {
    }
}
