/*
 * Lets the user build a stock entry as a list of product cards, one card per SKU, each with a
 * quantity field, and sends it through EnterStockPresenter. Products come from
 * ProductSelectDialog, and each card is inflated into productsLayout and tagged with its SKU id.
 * The layout is the only record of what has been added, so the total, the duplicate check and the
 * request are all read back from the cards. The request's counter comes from the fragment
 * arguments for an area manager and from the session otherwise. The fragment must be attached to a
 * StockActivity, which it asks to switch tabs after a save or submit.
 */
package com.galdenia.isp.stock.enter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdenia.base.BaseFragment;
import com.galdenia.data.stock.models.StockItem;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.sale.ProductSelectDialog;
import com.galdenia.isp.stock.StockActivity;
import com.galdenia.net.SessionStore;
import com.galdenia.f.product.model.Product;
import com.galdenia.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class EnterStockFragment extends BaseFragment implements EnterStockView, ProductSelectDialog.ProductSelectListener {


    /**
     * Counter id and name from the StockActivity arguments; they are used only when the session
     * user is an area manager.
     */
    private String counterId;
    private String counterName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_stock, container, false);
        // Binding fills the view fields assigned in EnterStockFragment_ViewBinding, so those
        // fields are set from here on.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            counterId = getArguments().getString("VISIT_COUNTER_ID");
            counterName = getArguments().getString("VISIT_COUNTER_NAME");
        }
        return view;
    }

    @Override
    public void showLoading() {
        showProgressNonCancelable("Please Wait...");
    }

    private SessionStore session;


    /**
     * Assigned by the generated binding class, which is why it is package-private rather than
     * private.
     */
    Button submitStockButton;

    public TextView totalStockQty;
    public TextView storeNameTextView;
    public LinearLayout productsLayout;
    public FloatingActionButton addNewProductFab;

    @Override
    public void onProductSelected(int position, Product productItem) {
        hideKeyboard();

        boolean productExists = isProductAdded(productItem.getSkuId());
        if (!productExists) {
            addProductCard(productItem, -1);
        } else {
            Toast.makeText(activity, "SKU Already Added", Toast.LENGTH_SHORT).show();
        }
    }

    private StockActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a StockActivity; the tab
        // navigation below depends on having one.
        this.activity = ((StockActivity) context);
    }

    @Override
    public void showMessage(String message) {

        showErrorDialog(message);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        session = new SessionStore(getContext());
        presenter = new EnterStockPresenter(ServiceLocator.provideStockRepository(getContext()));
        presenter.attachView(this);
        submitStockButton.setOnClickListener(submitClickListener);

        addNewProductFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductSelector();
            }
        });

        if (session.isAreaManager()) {
            storeNameTextView.setText(counterName);
        } else {
            storeNameTextView.setText(session.getCounterName());
        }
    }


    @Override
    public boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    @Override
    public void showOfflineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("Internet Connection Unavailable \nDo you want to add this Stock to pending Stock List");

        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StockRequest request = buildStockRequest();
                presenter.savePending(request);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        builder.create().show();
    }

    @Override
    public void onStockAdded() {
        Toast.makeText(activity, "Stock Added To Pending", Toast.LENGTH_SHORT).show();
        this.activity.navigateToPendingTab();
    }

    /**
     * One watcher instance is shared by every quantity field, so a change in any card recomputes
     * the total across all cards.
     */
    private TextWatcher quantityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateTotal();
        }

        // Sums the quantity of every card and skips text that Integer.valueOf cannot parse, such
        // as an empty field. For cards holding "5", "" and "3", the label reads "Total Qty : 8".
        private void updateTotal() {
            int total = 0;
            for (int counter = 0; counter < productsLayout.getChildCount(); counter++) {
                View frameLayout = productsLayout.getChildAt(counter);
                String qtyValue = ((EditText) frameLayout.findViewById(R.id.enter_stock_quantity)).getText().toString();
                try {
                    int qty = Integer.valueOf(qtyValue);
                    total = total + qty;
                } catch (NumberFormatException e) {
                    // quantities that are not numbers do not count toward the total
                }
            }
            totalStockQty.setText("Total Qty : "+total);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StockRequest request = buildStockRequest();
            presenter.submitStock(request);
        }
    };
    private EnterStockPresenter presenter;

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Reads the cards when it is called, so the offline dialog's Yes path picks up any edits made
     * after Submit was pressed. The date is today's, and the session user id fills both the user
     * and the creator.
     */
    private StockRequest buildStockRequest() {

        List<StockItem> stockItems = collectStockItems();

        StockRequest request = new StockRequest();
        request.setStocks(stockItems);
        request.setDate(DateUtils.getTodayIsoDate());
        request.setUserId(session.getUserId());
        request.setCreatedBy(session.getUserId());

        if (session.isAreaManager()) {
            request.setCounterId(counterId);
            request.setCounterName(counterName);
        } else {
            request.setCounterId(session.getCounterId());
            request.setCounterName(session.getCounterName());
        }
        return request;
    }

    /**
     * Each card's tag holds the SKU id set in addProductCard, and the card's code text becomes the
     * product name. A quantity that does not parse is sent as 0. Integer.parseInt throws if a
     * child's tag is not numeric.
     */
    private List<StockItem> collectStockItems() {
        List<StockItem> stocks = new ArrayList<>();

        for (int counter = 0; counter < productsLayout.getChildCount(); counter++) {
            FrameLayout frameLayout = (CardView) productsLayout.getChildAt(counter);
            int tag = Integer.parseInt(frameLayout.getTag().toString());
            StockItem item = new StockItem();
            item.setProductId(tag);
            String productCode = ((TextView) frameLayout.findViewById(R.id.enter_stock_category_dialog)).getText().toString();
            item.setProductName(productCode);
            EditText quantity = frameLayout.findViewById(R.id.enter_stock_quantity);
            try {
                String qtyValue = quantity.getText().toString();
                int qty = Integer.valueOf(qtyValue);
                item.setQuantity(qty);
            } catch (NumberFormatException e) {
                item.setQuantity(0);
            }

            stocks.add(item);
        }

        return stocks;
    }

    /**
     * Passes this fragment as the listener, so the chosen product comes back through
     * onProductSelected.
     */
    private void openProductSelector() {
        ProductSelectDialog dialog = ProductSelectDialog.newInstance(ServiceLocator.provideProductRepository(activity), this);
        dialog.show(activity.getSupportFragmentManager(), "ProductSelector");
    }

    private void addProductCard(Product product, int position) {
        // Inflating with attachToRoot set to true appends the card to productsLayout, so the new
        // card is the last child, which the next line fetches.
        activity.getLayoutInflater().inflate(R.layout.fragment_enter_stock_cardview, productsLayout, true);

        CardView card = (CardView) productsLayout.getChildAt(this.productsLayout.getChildCount() - 1);
        // isProductAdded and collectStockItems read this SKU id tag back.
        card.setTag(product.getSkuId());
        ((TextView) card.findViewById(R.id.enter_stock_category_dialog)).setText(product.getSkuCode());
        ((TextView) card.findViewById(R.id.enter_stock_category_shade)).setText(product.getShadeName());
        ((TextView) card.findViewById(R.id.enter_stock_category_size)).setText(product.getPackSize());
        EditText quantity = card.findViewById(R.id.enter_stock_quantity);
        // A new card leaves the total unchanged until its quantity is typed, because the watcher
        // fires only on text changes.
        quantity.addTextChangedListener(this.quantityWatcher);


    }

    /**
     * Compares the tags as strings, so SKU 12 matches a card whose tag prints as "12". Returns
     * false when there are no cards.
     */
    private boolean isProductAdded(int skuId) {
        for (int counter = 0; counter < productsLayout.getChildCount(); counter++) {
            CardView frameLayout = (CardView) productsLayout.getChildAt(counter);
            if (frameLayout.getTag().toString().equalsIgnoreCase(skuId + "")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void navigateToViewStock() {
        this.activity.navigateToViewTab();
    }


}
