/*
 * Lets the user pick gift categories from a selector dialog, shows each pick as a card row holding
 * its category id as the tag, its name and an editable quantity, and keeps a running quantity
 * total. The card container is the only list state: validation, collection, the duplicate check
 * and the total all read its children again each time. Submitting needs at least one row and a
 * nonzero quantity in every row, then shows a summary dialog. Only that dialog's Okay button
 * passes the details to the view model. The view model's LiveData then swaps the form for a
 * progress view, closes the screen on success, or restores the form and shows the error.
 */
package com.galdenia.isp.gifts.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galdenia.base.BaseActivity
import com.galdenia.data.gift.models.GiftAddDetails
import com.galdenia.data.gift.models.GiftCategory
import com.galdenia.di.ServiceLocator
import com.galdenia.isp.R
import com.galdenia.isp.gifts.GiftViewModel
import com.galdenia.isp.gifts.GiftViewModelFactory
import com.galdenia.isp.gifts.select.CategorySelectedListener
import com.galdenia.isp.gifts.select.GiftCategorySelectDialog
import com.galdenia.net.SessionStore
import com.galdenia.util2.DateUtils

class AddNewGiftActivity : BaseActivity(), CategorySelectedListener {

    private lateinit var submitBtn: Button

    private lateinit var submittingGiftLayout: View
    private lateinit var addGiftMainLayout: View

    private lateinit var addNewProductFab: FloatingActionButton
    private lateinit var giftsAddedContainer: LinearLayout
    private lateinit var totalSaleValue: TextView
    /**
     * Assigned in showSaleSummary just before the dialog is shown, and read by that dialog's
     * Cancel handler, so it is only initialised once a summary has been built.
     */
    private lateinit var alertDialog: AlertDialog

    private val userSessionManager by lazy { SessionStore(this) }
    private val viewModel by lazy { ViewModelProviders.of(this, GiftViewModelFactory(this)).get(GiftViewModel::class.java) }

    /**
     * One shared watcher is attached to every row's quantity field. It does not matter which field
     * changed, because updateTotalQty adds up all rows again.
     */
    private val quantityWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateTotalQty()
        }

    }

    /**
     * The empty check must come first: with no rows, validateQuantities loops zero times and
     * returns true, so without this branch an empty gift would reach the summary.
     */
    private val submitClickListener = View.OnClickListener {
        val giftAddDetails = buildGiftAddDetails()
        when {
            giftAddDetails.giftCategories.isEmpty() -> {
                showWarning("Please Select At Least One Gift Category")
            }
            !validateQuantities() -> {
                // Warning already displayed
            }
            else -> showSaleSummary(giftAddDetails)
        }
    }

    /**
     * Building the summary sends nothing yet. The details captured here are submitted only if the
     * user presses Okay, and Cancel simply drops them.
     */
    private fun showSaleSummary(giftAddDetails: GiftAddDetails) {
        val alertDialogBuilder = AlertDialog.Builder(this).apply {
            val alertDialogView = layoutInflater.inflate(R.layout.layout_sale_summary, null)
            setView(alertDialogView)
            setTitle("Add Gift Summary")

            val counterTextView = alertDialogView.findViewById<TextView>(R.id.sale_summary_counter_name)
            val dateTextView = alertDialogView.findViewById<TextView>(R.id.sale_summary_date)
            val saleSummaryItemsLayout = alertDialogView.findViewById<LinearLayout>(R.id.sale_summary_Product_layout)
            val zeroSaleItemTextView = alertDialogView.findViewById<TextView>(R.id.sale_summary_zero_sale)

            counterTextView.text = "Counter Name : ${userSessionManager.counterName}"
            dateTextView.text = "Date : " + DateUtils.getTodayDisplayDate()
            saleSummaryItemsLayout.removeAllViews()
            giftAddDetails.giftCategories.forEach { giftCategory ->
                layoutInflater.inflate(R.layout.sale_summary_sku_cardview, saleSummaryItemsLayout, true)
                // Inflating with attachToRoot true returns the parent rather than the new card, so
                // the card is fetched as the container's last child.
                val cardView = saleSummaryItemsLayout.getChildAt(saleSummaryItemsLayout.childCount - 1) as CardView
                cardView.findViewById<TextView>(R.id.sale_summary_sku_title).text = giftCategory.categoryName
                cardView.findViewById<TextView>(R.id.sale_summary_qty).text = "Qty : ${giftCategory.qty}"
            }

            setPositiveButton("Okay") { _, _ ->
                viewModel.actions.addGift(giftAddDetails)
            }
            setNegativeButton("Cancel") { _, _ -> alertDialog.cancel() }
        }
        this.alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun buildGiftAddDetails() = GiftAddDetails(collectGiftCategories())

    /**
     * Blank or non-numeric text is caught and treated as 0, so it fails the same way as an
     * explicit 0. The loop stops at the first failing row. For example, rows "5" and "" give a
     * warning naming the second row.
     */
    private fun validateQuantities(): Boolean {
        val childCount = giftsAddedContainer.childCount
        for (i in 0 until childCount) {
            val row = giftsAddedContainer.getChildAt(i) as CardView
            val nameTv = row.findViewById<TextView>(R.id.enter_sale_row_product_name)
            val qtyTv = row.findViewById<EditText>(R.id.enter_sale_row_qty)
            val qty = try {
                qtyTv.text.toString().toInt()
            } catch (e: Exception) {
                0
            }
            if (qty == 0) {
                showWarning("Add Qty For ${nameTv.text}")
                return false
            }
        }
        return true
    }

    /**
     * Reads rows in on-screen order. The id comes from the tag that addGiftRow set, and unparsable
     * quantities become 0 here as well.
     */
    private fun collectGiftCategories(): MutableList<GiftCategory> {
        val giftCategories = mutableListOf<GiftCategory>()
        val childCount = giftsAddedContainer.childCount
        for (i in 0 until childCount) {
            val row = giftsAddedContainer.getChildAt(i) as CardView
            val nameTv = row.findViewById<TextView>(R.id.enter_sale_row_product_name)
            val qtyTv = row.findViewById<EditText>(R.id.enter_sale_row_qty)
            val skuId = row.tag.toString()
            val productName = nameTv.text.toString()
            val qty = try {
                qtyTv.text.toString().toInt()
            } catch (e: Exception) {
                0
            }
            giftCategories.add(GiftCategory(skuId, productName, qty = qty))
        }
        return giftCategories
    }

    private fun initViews() {
        // The toolbar must be installed as the action bar for onSupportNavigateUp to be called by
        // its up button.
        setSupportActionBar(findViewById(R.id.viewToolbar))

        addNewProductFab = findViewById(R.id.add_gift_fab)
        giftsAddedContainer = findViewById(R.id.gifts_container_layout)
        totalSaleValue = findViewById(R.id.gifts_total_qty)
        submitBtn = findViewById(R.id.submit_gifts)
        submitBtn.setOnClickListener(submitClickListener)
        addGiftMainLayout = findViewById(R.id.addGiftMainLayout)
        submittingGiftLayout = findViewById(R.id.progressBar)

        addNewProductFab.setOnClickListener { showGiftSelector() }
    }

    /**
     * These three observers make up the whole submit feedback loop. Progress is shown on any
     * status emission, and only the error path restores the form.
     */
    private fun observeViewModel() {
        viewModel.viewState.addStatus.observe(this, Observer {
            addGiftMainLayout.visibility = View.GONE
            submittingGiftLayout.visibility = View.VISIBLE
        })

        viewModel.viewState.addSuccess.observe(this, Observer {
            Toast.makeText(this, "Gift Added", Toast.LENGTH_SHORT).show()
            // A successful add closes the screen through the back press.
            onBackPressed()
        })

        viewModel.viewState.addError.observe(this, Observer {
            submittingGiftLayout.visibility = View.GONE
            addGiftMainLayout.visibility = View.VISIBLE
            showWarning(it)
        })
    }

    /**
     * The activity passes itself as the listener, so each choice in the dialog comes back through
     * onCategorySelected.
     */
    private fun showGiftSelector() {
        val giftRepository = ServiceLocator.provideGiftRepository(this@AddNewGiftActivity)
        GiftCategorySelectDialog.companion.newInstance(giftRepository, this)
                .show(supportFragmentManager, "GiftSelector")
    }

    private fun addGiftRow(giftCategory: GiftCategory) {
        layoutInflater.inflate(R.layout.row_add_gift, giftsAddedContainer, true)
        val cardView = giftsAddedContainer.getChildAt(giftsAddedContainer.childCount - 1) as CardView
        // This tag is the category id that isGiftAdded and collectGiftCategories read back later.
        cardView.tag = giftCategory.categoryId

        val nameTv = cardView.findViewById<TextView>(R.id.enter_sale_row_product_name)
        nameTv.text = giftCategory.categoryName

        val qtyTv = cardView.findViewById<EditText>(R.id.enter_sale_row_qty)
        qtyTv.addTextChangedListener(quantityWatcher)

        val removeBtn = cardView.findViewById<View>(R.id.sale_row_change_btn)
        removeBtn.setOnClickListener {
            // The remove button sits two levels below the card, so parent.parent reaches the card.
            // The card's index in its container picks the view to remove. The total must be
            // recomputed by hand, because removing a row fires no text change.
            val rowCardView = it.parent.parent as CardView
            val salesContainer = rowCardView.parent as ViewGroup
            val index = salesContainer.indexOfChild(rowCardView)
            giftsAddedContainer.removeViewAt(index)
            updateTotalQty()
        }
    }

    private fun isGiftAdded(categoryId: String): Boolean {
        val childCount = giftsAddedContainer.childCount
        for (i in 0 until childCount) {
            val view = giftsAddedContainer.getChildAt(i)
            // The comparison ignores case, so tags "A1" and "a1" count as the same category.
            if ((view as CardView).tag.toString().equals("$categoryId", true)) {
                return true
            }
        }
        return false
    }

    /**
     * Text that will not parse is skipped instead of counted. For example, rows "3", "" and "4"
     * give a total of 7.
     */
    private fun updateTotalQty() {
        var sum = 0
        val childCount = giftsAddedContainer.childCount
        for (i in 0 until childCount) {
            val qtyField = giftsAddedContainer.getChildAt(i).findViewById<EditText>(R.id.enter_sale_row_qty)
            val qtyText = qtyField.text.toString()
            try {
                sum += qtyText.toInt()
            } catch (ignored: NumberFormatException) {

            }
        }
        totalSaleValue.text = "$sum"
    }

    override fun onCategorySelected(selectedGiftCategory: GiftCategory) {
        hideKeyboard()
        // A duplicate category gets a toast instead of a second row, which keeps one row per id.
        if (!isGiftAdded(selectedGiftCategory.categoryId))
            addGiftRow(selectedGiftCategory)
        else
            Toast.makeText(this@AddNewGiftActivity, "Gift Already Added", Toast.LENGTH_SHORT).show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews looks up views, and the views must exist before
        // the observers can touch them.
        setContentView(R.layout.activity_add_new_gift)
        initViews()
        observeViewModel()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Navigating up runs the same back handling as the back button, then returns the
        // superclass result.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

}
