/*
 * Lets the user build a sale as a list of product rows, each card tagged with a SKU id and holding
 * an editable quantity, or mark it as a zero sale with no rows. Rows are added through a product
 * selection dialog and removed by a button on each card, while one shared text watcher keeps the
 * displayed total equal to the sum of the row quantities. On submit, the rows are read back into a
 * SaleRequest, checked, shown in a summary, and only then handed to the presenter. The presenter
 * reports progress, success, errors or the offline case back through the view methods. The session
 * must exist, as created in onActivityCreated, before any request is built.
 */
package com.galdenia.isp.sale.enter;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdenia.base.BaseFragment;
import com.galdenia.net.SessionStore;
import com.galdenia.f.product.model.Product;
import com.galdenia.f.sale.SaleRepository;
import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.data.sale.models.SaleRequestItem;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.sale.ProductSelectDialog;
import com.galdenia.isp.sale.SaleActivity;
import com.galdenia.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EnterSaleFragment extends BaseFragment implements EnterSaleView, ProductSelectDialog.ProductSelectListener, DatePickerDialog.OnDateSetListener {

	/**
	 * Filled in when ButterKnife.bind runs in onCreateView, so they are null before that call.
	 */
	public FloatingActionButton addNewProductFab;
	public TextView totalSaleValue;
	public TextView storeNameTextView;
	public TextView currentDateTextView;
	public LinearLayout productsLayout;
	public CheckBox zeroSaleCheckBox;
	public View selectDateTV;

	private SaleActivity activity;

	private AlertDialog dialog;
	/**
	 * Checking the box discards every row and resets the total; unchecking it restores nothing, so
	 * products must be added again.
	 */
	CompoundButton.OnCheckedChangeListener zeroSaleListener = new CompoundButton.OnCheckedChangeListener() {
		@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				clearProducts();
			}
		}
	};

	/**
	 * Read from the fragment arguments, and used for the request and the store label only when the
	 * session belongs to an area manager; otherwise the session's own counter is used.
	 */
	private String counterName = null;
	private String counterId = null;
	private SessionStore session;
	private EnterSalePresenter presenter;
	/**
	 * Defaults to the moment the fragment is created; onDateSet replaces it, and buildSaleRequest
	 * formats it as an ISO date.
	 */
	private Date saleDate = new Date();
	private DatePickerDialog datePickerDialog;

	/**
	 * Reads the current screen state into a new request on every call: the user id fills both
	 * creator and user, and a checked zero-sale box forces an empty item list whatever rows are on
	 * screen.
	 */
	private SaleRequest buildSaleRequest() {
		SaleRequest request = new SaleRequest();
		request.setDate(DateUtils.formatIsoDate(saleDate));
		request.setCreatedBy(session.getUserId());
		request.setUserId(session.getUserId());
		request.setCounterId(session.isAreaManager() ? counterId : session.getCounterId());
		request.setCounterName(session.isAreaManager() ? counterName : session.getCounterName());
		List<SaleRequestItem> items;
		if (zeroSaleCheckBox.isChecked()) {
			request.setZeroSale(true);
			items = Collections.emptyList();
		} else {
			request.setZeroSale(false);
			items = collectProductItems();
		}
		request.setProductDetails(items);
		return request;
	}

	private void showProductSelector() {
		ProductSelectDialog.newInstance(
		  ServiceLocator.provideProductRepository(activity),
		  EnterSaleFragment.this
		).show(activity.getSupportFragmentManager(), "ProductSelector");
	}

	/**
	 * Appends a card to productsLayout; cardPosition -1 selects the card just appended, and any
	 * other value selects the card at that index. The tag set here holds the SKU id that
	 * isProductAdded and collectProductItems later read back.
	 */
	private void addProductRow(Product product, int cardPosition) {
		activity.getLayoutInflater().inflate(R.layout.template_enter_sale_product, productsLayout, true);
		CardView row = cardPosition != -1 ?
		  (CardView) productsLayout.getChildAt(cardPosition) :
		  (CardView) productsLayout.getChildAt(productsLayout.getChildCount() - 1);
		row.setTag(product.getSkuId());
		TextView t = row.findViewById(R.id.enter_sale_row_product_name);
		t.setText(product.getSkuCode());
		t = row.findViewById(R.id.enter_sale_row_product_shade);
		t.setText(product.getShadeName());
		t = row.findViewById(R.id.enter_sale_row_product_size);
		t.setText(product.getPackSize());
		EditText qty = row.findViewById(R.id.enter_sale_row_qty);
		// One watcher instance is shared by every row, so each edit recomputes the total over all
		// rows rather than just this one.
		qty.addTextChangedListener(quantityWatcher);
		// Keeps each quantity field to a whole number from 0 to 1000.
		qty.setFilters(new InputFilter[]{new InputFilterRange("0", "1000")});
		row.findViewById(R.id.sale_row_change_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button sits two levels below the row card, so the grandparent is the card
				// and its index in productsLayout is the row to remove.
				View view = (View) v.getParent().getParent();
				ViewGroup parent = (ViewGroup) view.getParent();
				int position = parent.indexOfChild(view);
				int currentQty = 0;
				int currentTotal = 0;
				try {
					currentQty = Integer.valueOf(((EditText) view.findViewById(R.id.enter_sale_row_qty)).getText().toString());
				} catch (NumberFormatException ignored) {
				}
				try {
					currentTotal = Integer.valueOf(totalSaleValue.getText().toString());
				} catch (NumberFormatException ignored) {
				}
				// Removing a view does not fire the quantity watcher, so the row's quantity is
				// taken off the shown total by hand; for example, a total of 30 and a row quantity
				// of 12 leave 18, and an empty quantity counts as 0.
				int newValue = currentTotal - currentQty;
				totalSaleValue.setText(newValue + "");
				removeProductRow(position);
			}
		});
	}

	/**
	 * Compares each card's tag text with the SKU id as text, so each product can have at most one
	 * row.
	 */
	private boolean isProductAdded(int skuID) {
		for (int i = 0; i < productsLayout.getChildCount(); i++) {
			CardView row = (CardView) productsLayout.getChildAt(i);
			if (row.getTag().toString().equalsIgnoreCase(skuID + "")) return true;
		}
		return false;
	}

	@Override public void onSaleAddedToPending() {
		Toast.makeText(activity, "Sale Added To Pending", Toast.LENGTH_SHORT).show();
		activity.showPendingTab();
	}

	/**
	 * Builds one item per row in screen order; a quantity that fails to parse, such as an empty
	 * field, is sent as 0, which isQuantityValid refuses before any summary is shown.
	 */
	List<SaleRequestItem> collectProductItems() {
		List<SaleRequestItem> items = new ArrayList<>();
		for (int i = 0; i < productsLayout.getChildCount(); i++) {
			SaleRequestItem item = new SaleRequestItem();
			CardView row = (CardView) productsLayout.getChildAt(i);
			item.setProductId(Integer.parseInt(row.getTag().toString()));
			TextView nameView = row.findViewById(R.id.enter_sale_row_product_name);
			item.setProductName(nameView.getText().toString());
			try {
				item.setQty(Integer.valueOf(((EditText) row.findViewById(R.id.enter_sale_row_qty)).getText().toString()));
			} catch (Exception ignore) {
				item.setQty(0);
			}
			items.add(item);
		}
		return items;
	}

	/**
	 * Binds the layout's views to the public fields and reads the visit counter from the
	 * arguments; the activity is cast to SaleActivity because the tab switching and dialogs rely
	 * on it.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_enter_sale, container, false);
		ButterKnife.bind(this, root);
		activity = (SaleActivity) getActivity();
		if (getArguments() != null) {
			counterId = getArguments().getString("VISIT_COUNTER_ID");
			counterName = getArguments().getString("VISIT_COUNTER_NAME");
		}
		return root;
	}

	@Override public void showProgress() {
		showProgressNonCancelable("Updating...");
	}

	/**
	 * A product whose SKU already has a row is refused with a toast instead of getting a second
	 * row.
	 */
	@Override public void onProductSelected(int sectionPosition, Product product) {
		hideKeyboard();
		if (!isProductAdded(product.getSkuId())) {
			addProductRow(product, -1);
		} else {
			Toast.makeText(activity, "Brand Already Added", Toast.LENGTH_SHORT).show();
		}
	}

	@Override public void showError(String errorType) {
		showErrorDialog(errorType);
	}

	@Override public void hideProgress() {
		dismissProgress();
	}

	/**
	 * The session is created first because the presenter, the store label and every later request
	 * read it.
	 */
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.session = new SessionStore(getContext());
		SaleRepository repository = ServiceLocator.provideSaleRepository(getContext());
		this.presenter = new EnterSalePresenter(repository, session);
		presenter.attachView(this);
		currentDateTextView.setText(DateUtils.getTodayDisplayDate());
		getView().findViewById(R.id.enter_sale_submit).setOnClickListener(submitListener);
		addNewProductFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (zeroSaleCheckBox.isChecked()) {
					showInfo("Cannot Add Any SKU in Zero Sale Mode");
				} else {
					showProductSelector();
				}
			}
		});
		// The lambda reads datePickerDialog only when clicked, so creating the dialog a few lines
		// below still works.
		selectDateTV.setOnClickListener(view -> datePickerDialog.show());
		storeNameTextView.setText(session.isAreaManager() ? counterName : session.getCounterName());
		Calendar current = Calendar.getInstance();
		// The picker opens on today, and the two bounds below allow dates from four days back up
		// to today.
		datePickerDialog = new DatePickerDialog(getContext(), this, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.getDatePicker().setMaxDate(current.getTimeInMillis());
		// Calendar is lenient, so stepping DAY_OF_YEAR below 1 rolls into the previous year; for
		// example, the 2nd day of the year minus 4 lands late in December.
		current.set(Calendar.DAY_OF_YEAR, current.get(Calendar.DAY_OF_YEAR) - 4);
		datePickerDialog.getDatePicker().setMinDate(current.getTimeInMillis());
		zeroSaleCheckBox.setOnCheckedChangeListener(zeroSaleListener);
	}

	@Override public void showMessage(String message) {
		showInfo(message);
	}

	/**
	 * On each quantity change, it warns when the edited field holds 25 or more and then recomputes
	 * the total from scratch. For example, rows holding 5, an empty field and 12 give a total of
	 * 17, since unparseable text adds nothing.
	 */
	private TextWatcher quantityWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		private void updateTotal() {
			int newValue = 0;
			for (int i = 0; i < productsLayout.getChildCount(); i++) {
				View row = productsLayout.getChildAt(i);
				String qty = ((EditText) row.findViewById(R.id.enter_sale_row_qty)).getText().toString();
				try {
					newValue += Integer.valueOf(qty);
				} catch (NumberFormatException ignored) {
				}
			}
			totalSaleValue.setText(newValue + "");
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			int newQty = 0;
			try {
				newQty = Integer.parseInt(s.toString());
			} catch (NumberFormatException ignored) {
			}
			if (newQty >= 25) {
				showInfo("You Are Entering More Than 25 Quantity");
			}
			updateTotal();
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	};

	@Override public boolean isOnline() {
		return isNetworkConnected();
	}

	public void removeProductRow(int index) {
		productsLayout.removeViewAt(index);
	}

	/**
	 * Yes rebuilds the request from the current screen rather than reusing the submitted one and
	 * hands it to the presenter to store as pending; No only closes the dialog.
	 */
	@Override public void showOfflineDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Internet Connection Unavailable \nDo you want to add this sale to pending Sale List");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SaleRequest request = buildSaleRequest();
				presenter.addToPending(request);
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	/**
	 * Starts from the current time, so the chosen day keeps today's time of day; month arrives
	 * zero-based, as Calendar expects.
	 */
	@Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Calendar auxCalendar = Calendar.getInstance();
		auxCalendar.set(Calendar.YEAR, year);
		auxCalendar.set(Calendar.MONTH, month);
		auxCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		currentDateTextView.setText(DateUtils.formatDisplayDate(auxCalendar.getTime()));
		this.saleDate = auxCalendar.getTime();
	}

	/**
	 * Refuses an empty product list unless it is a zero sale, then requires a nonzero quantity on every row, then shows a
	 * summary. Only "Okay" in the summary sends the request.
	 */
	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final SaleRequest request = buildSaleRequest();
			if (request.getProductDetails().isEmpty() && !request.isZeroSale()) {
				showMessage("Please Select At Least One Product for Submitting Sale");
				return;
			}
			if (isQuantityValid()) {
				showSummary(request);
			}
		}

		// The item list is hidden for a zero sale, where it is empty anyway; the dialog is kept in
		// the dialog field so Cancel can close it.
		private void showSummary(final SaleRequest request) {
			AlertDialog.Builder b = new AlertDialog.Builder(activity);
			View viewInflated = activity.getLayoutInflater().inflate(R.layout.layout_sale_summary, null);
			b.setView(viewInflated);
			b.setTitle("Sale Summary");
			TextView counterNameTV = viewInflated.findViewById(R.id.sale_summary_counter_name);
			TextView dateTV = viewInflated.findViewById(R.id.sale_summary_date);
			LinearLayout skuLayout = viewInflated.findViewById(R.id.sale_summary_Product_layout);
			TextView zeroSaleTV = viewInflated.findViewById(R.id.sale_summary_zero_sale);
			if (zeroSaleCheckBox.isChecked()) {
				zeroSaleTV.setText("Zero Sale : Yes");
				skuLayout.setVisibility(View.GONE);
			} else {
				zeroSaleTV.setText("Zero Sale : No");
				skuLayout.setVisibility(View.VISIBLE);
			}
			counterNameTV.setText("Counter Name : " + session.getCounterName());
			// request.getDate() holds the ISO form set in buildSaleRequest and is converted back
			// here for display.
			dateTV.setText("Date : " + DateUtils.convertIsoToDisplay(request.getDate()));
			skuLayout.removeAllViews();
			List<SaleRequestItem> requestItemList = request.getProductDetails();
			for (SaleRequestItem skuInfo : requestItemList) {
				activity.getLayoutInflater().inflate(R.layout.sale_summary_sku_cardview, skuLayout, true);
				CardView cardView = (CardView) skuLayout.getChildAt(skuLayout.getChildCount() - 1);
				TextView skuNameTV = cardView.findViewById(R.id.sale_summary_sku_title);
				skuNameTV.setText(skuInfo.getProductName());
				TextView qtyTV = cardView.findViewById(R.id.sale_summary_qty);
				qtyTV.setText("Qty : " + skuInfo.getQty());
			}
			b.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					presenter.submit(request);
				}
			});
			b.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					EnterSaleFragment.this.dialog.cancel();
				}
			});
			dialog = b.create();
			dialog.show();
		}

		// Stops at the first row whose quantity is 0 or unparseable and names that product, so the
		// user fixes rows one at a time; with no rows it passes.
		private boolean isQuantityValid() {
			for (int i = 0; i < productsLayout.getChildCount(); i++) {
				CardView view = (CardView) productsLayout.getChildAt(i);
				TextView tv = view.findViewById(R.id.enter_sale_row_product_name);
				int qty = 0;
				try {
					qty = Integer.valueOf(((EditText) view.findViewById(R.id.enter_sale_row_qty)).getText().toString());
				} catch (Exception ignored) {
				}
				if (qty == 0) {
					showInfo("Add A Non Zero Qty For " + tv.getText());
					return false;
				}
			}
			return true;
		}
	};

	/**
	 * Called by the presenter after a successful submit and by the zero-sale checkbox when it is
	 * checked.
	 */
	@Override public void clearProducts() {
		totalSaleValue.setText(" 0");
		productsLayout.removeAllViews();
	}

	/**
	 * Detaching makes the presenter's later callbacks skip view updates once the views are gone.
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		presenter.detachView();
	}

	@Override public void onSaleUpdated() {
		Toast.makeText(activity, "Sale Updated", Toast.LENGTH_SHORT).show();
		activity.showViewSaleTab();
	}
}
