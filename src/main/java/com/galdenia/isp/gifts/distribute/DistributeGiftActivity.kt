/*
 * Lets the user build a list of gift categories to hand out, check the quantities and send the
 * distribution through the view model. Categories come from a bottom-sheet selector and arrive
 * through onCategorySelected. Each one becomes a card row in giftsAddedContainer, whose tag holds
 * the category id. Those rows are the only record of the selection: the total, the validation and
 * the submitted list are all read back from the row views. Submitting opens a summary dialog, and
 * confirming it calls distributeGift. Observers then switch between the form and the progress
 * view, or close the screen on success.
 */
package com.galdenia.isp.gifts.distribute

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

/**
 * Passes itself to the selector dialog as its CategorySelectedListener, so a chosen category comes
 * back through onCategorySelected.
 */
class DistributeGiftActivity : BaseActivity(), CategorySelectedListener {



    private lateinit var addNewProductFab : FloatingActionButton
    private lateinit var giftsAddedContainer : LinearLayout
    private lateinit var totalSaleValue : TextView
    private lateinit var submitBtn: Button
    /**
     * Assigned only when the summary dialog is built, before the dialog is shown, so its Cancel
     * button always finds it set.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var addGiftMainLayout : View
    /**
     * Bound to the progressBar view; it is shown in place of addGiftMainLayout while a
     * distribution is being submitted.
     */
    private lateinit var submittingGiftLayout : View

    /**
     * Lazy, so the store is created with this activity as context on first use, when the summary
     * shows the counter name.
     */
    private val userSessionManager : SessionStore by lazy {
        SessionStore(
            this
        )
    }

    /**
     * Lazy, so the view model is first fetched when observeViewModel runs in onCreate; the factory
     * gets this activity.
     */
    private val viewModel: GiftViewModel by lazy {
        ViewModelProviders.of(
            this,
            GiftViewModelFactory(
                this
            )
        ).get(GiftViewModel::class.java)
    }


        // Quantity text watcher triggers total calculation
        private val qtyTextWatcher = object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            // One watcher instance is shared by every row's quantity field, so any edit recomputes
            // the total over all rows, not only the edited one.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                updateTotalQty()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        }


    /**
     * Checks run in order: no rows gives a warning, then each row's quantity is validated, and
     * only then is the summary shown. The list is built before validation, so it may hold zero
     * quantities, but validateGifts rejects those rows first.
     */
    private val submitClickListener = View.OnClickListener {

        val giftAddDetails = buildGiftAddDetails()

        if(giftAddDetails.giftCategories.isEmpty()) {
            showWarning("Please Select At Least One Gift Category")
        } else {
            if(!validateGifts()) return@OnClickListener
            showGiftSummary(giftAddDetails)
        }

    }

    private fun showGiftSummary(giftAddDetails : GiftAddDetails) {

        val builder = AlertDialog.Builder(this)
        val v = layoutInflater.inflate(R.layout.layout_sale_summary, null)
        builder.setView(v)

        builder.setTitle("Gift Distribution Summary")

        val counterNameTV = v.findViewById<TextView>(R.id.sale_summary_counter_name)
        val saleDateTV = v.findViewById<TextView>(R.id.sale_summary_date)
        val saleAddedLayout = v.findViewById<LinearLayout>(R.id.sale_summary_Product_layout)
        val zeroSaleTV = v.findViewById<TextView>(R.id.sale_summary_zero_sale)

        counterNameTV.text = "Counter Name : "+userSessionManager.counterName
        saleDateTV.text = "Date : "+ DateUtils.getTodayDisplayDate()

        // Clears the summary list so it shows only the cards added below for this submission.
        saleAddedLayout.removeAllViews()

        for(category in giftAddDetails.giftCategories) {
            // With attachToRoot true, inflate returns the parent rather than the new card, so the
            // card is taken as the parent's last child.
            layoutInflater.inflate(R.layout.sale_summary_sku_cardview, saleAddedLayout, true)
            val cardView = saleAddedLayout.getChildAt(saleAddedLayout.childCount - 1) as CardView

            val productNameTV = cardView.findViewById<TextView>(R.id.sale_summary_sku_title)
            productNameTV.text = category.categoryName

            val qty = cardView.findViewById<TextView>(R.id.sale_summary_qty)
            qty.text = "Qty : ${category.qty}"
        }



        // Confirming only asks the view model to distribute; the screen changes come later from
        // the observers in observeViewModel.
        builder.setPositiveButton("Okay") { _, _ ->

            viewModel.actions.distributeGift(
                giftAddDetails)

        }

        builder.setNegativeButton("Cancel"){ dialog, id ->
            alertDialog.cancel()
        }

        alertDialog = builder.create()
        alertDialog.show()

    }

    /**
     * Stops at the first bad row, warns and returns false. A blank or non-numeric quantity parses
     * as 0 and fails the zero check. An unreadable available count also becomes 0, so any entered
     * quantity then fails. Example: available "5" with entered "7" fails, and entered "5" passes.
     */
    private fun validateGifts() : Boolean {
        val totalChildren = giftsAddedContainer.childCount

        for (i in 0 until totalChildren){
            val actualChild = giftsAddedContainer.getChildAt(i)
            val distributeCardView = actualChild as CardView
            val categoryName = distributeCardView.findViewById<TextView>(R.id.enter_sale_row_product_name)
            val enteredQtyTV = distributeCardView.findViewById<EditText>(R.id.enter_sale_row_qty)
            val availableQtyTV = distributeCardView.findViewById<TextView>(R.id.qty_available)
            // Fetching enteredQty and availableQty for gift category
            var availableQty = 0
            var enteredQty = 0

            try {
                availableQty = availableQtyTV.text.toString().toInt()
            } catch (ignored : Exception){}

            try {
                enteredQty = enteredQtyTV.text.toString().toInt()
            } catch (ignored : Exception){}

            if(enteredQty == 0){
                showWarning("Add Distribution Qty For ${categoryName.text}")
                return false
            } else if(enteredQty > availableQty){
                showWarning("Distribution Qty Greater Than Available For ${categoryName.text}")
                return false
            }

        }

        return true
    }

    private fun buildGiftAddDetails() : GiftAddDetails {
        return GiftAddDetails(
            collectGiftCategories()
        )
    }

    /**
     * Returns one GiftCategory per row, in on-screen order. The id comes from the card tag set in
     * addGiftRow. A blank or non-numeric quantity becomes 0.
     */
    private fun collectGiftCategories(): List<GiftCategory> {
        val categories: MutableList<GiftCategory> = ArrayList()

        val totalChildren = giftsAddedContainer.childCount
        for (i in 0 until totalChildren) {
            val actualChild = giftsAddedContainer.getChildAt(i)

            val giftCard = actualChild as CardView
            val giftTV = giftCard.findViewById<TextView>(R.id.enter_sale_row_product_name)
            val qtyTV = giftCard.findViewById<EditText>(R.id.enter_sale_row_qty)

            val id = giftCard.tag.toString()
            val name = giftTV.text.toString()
            var qty = 0

            try {
                qty = qtyTV.text.toString().toInt()
            } catch (ignored : Exception){}

            categories.add(
                GiftCategory(
                categoryId = id,
                qty = qty,
                categoryName = name
            )
            )

        }
        return categories
    }

    /**
     * Must run before any listener or observer fires, because it assigns the lateinit view fields
     * they use.
     */
    private fun initViews() {

        setSupportActionBar(findViewById(R.id.viewToolbar))

        addNewProductFab = findViewById(R.id.add_gift_fab)
        giftsAddedContainer = findViewById(R.id.gifts_container_layout)
        totalSaleValue = findViewById(R.id.gifts_total_qty)
        submitBtn = findViewById(R.id.submit_gifts)
        submitBtn.setOnClickListener(submitClickListener)

        addGiftMainLayout = findViewById(R.id.distributeGiftMainLayout)
        submittingGiftLayout = findViewById(R.id.progressBar)

        // Opening the gift selector on click
        addNewProductFab.setOnClickListener { showGiftSelector() }
    }

    /**
     * Each observer reacts to any emitted value without reading it, except the error observer,
     * which passes its value to showWarning. Status hides the form and shows progress; success
     * shows a toast and goes back; error restores the form.
     */
    private fun observeViewModel() {
        viewModel.viewState.distributeStatus.observe(this) {
           addGiftMainLayout.visibility = View.GONE
            submittingGiftLayout.visibility = View.VISIBLE
        }

        viewModel.viewState.distributeSuccess.observe(this) {
            Toast.makeText(this, "Gift Distributed", Toast.LENGTH_SHORT).show()
            onBackPressed()
        }

        viewModel.viewState.distributeError.observe(this) {

            submittingGiftLayout.visibility = View.GONE
            addGiftMainLayout.visibility = View.VISIBLE

            showWarning(it)
        }

    }

    /**
     * Opens the gift category selector
     */
    private fun showGiftSelector() {
        // The repository is handed to the dialog together with this activity as its listener.
        val repository = ServiceLocator.provideGiftRepository(this)
        val dialogClickListener : CategorySelectedListener = this

        val bottomSheet = GiftCategorySelectDialog.companion.newInstance(
            repository,
            dialogClickListener
        )
        //show it
        bottomSheet.show(supportFragmentManager, "GiftSelector")
    }


    /**
     * Rejects categories with no available stock before inflating anything, so such rows never
     * exist. The only caller passes -1, which selects the card just appended as the last child.
     */
    private fun addGiftRow(giftCategory : GiftCategory, index : Int) {
        if(giftCategory.giftAvailable <= 0){
            showWarning("Cannot Add ${giftCategory.categoryName} As It Has No Available Qty")
            return
        }

        layoutInflater.inflate(R.layout.row_ditribute_gift, giftsAddedContainer, true)
        val distributeCardView : CardView = if(index != -1) giftsAddedContainer.getChildAt(index) as CardView
            else giftsAddedContainer.getChildAt(giftsAddedContainer.childCount - 1) as CardView
        distributeCardView.tag = giftCategory.categoryId
        val productNameTV = distributeCardView.findViewById<TextView>(R.id.enter_sale_row_product_name)
        productNameTV.text = giftCategory.categoryName
        val qtyAvailableTV = distributeCardView.findViewById<TextView>(R.id.qty_available)
        // Stored as text; validateGifts later parses it back to compare with the entered quantity.
        qtyAvailableTV.text = "${giftCategory.giftAvailable}"

        val enterSaleQty = distributeCardView.findViewById<EditText>(R.id.enter_sale_row_qty)

        enterSaleQty.addTextChangedListener(qtyTextWatcher)

        val deleteCardBtn = distributeCardView.findViewById<View>(R.id.sale_row_change_btn)
        // Climbs two parents from the button to reach its card, which relies on the row layout
        // nesting. It then removes the card by its index. Removing a view does not fire the text
        // watcher, so the total is recomputed here.
        deleteCardBtn.setOnClickListener {
            val grandParent = it.getParent().getParent()
            val distributeCardView = grandParent as CardView
            val layout = distributeCardView.getParent() as ViewGroup
            val index = layout.indexOfChild(distributeCardView)
            giftsAddedContainer.removeViewAt(index)
            updateTotalQty()
        }
    }

    /**
     * Checking if a product is already added. So, that we wont add duplicates
     */
    private fun isGiftAdded(categoryId: String): Boolean {
        val totalChildren = giftsAddedContainer.childCount

        for (i in 0 until totalChildren) {
            val actualChild = giftsAddedContainer.getChildAt(i)
            val productCardView = actualChild as CardView
            val tag = productCardView.tag
            if (tag.toString().equals("" + categoryId, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Sums every row's quantity and skips text that does not parse. Example: rows "3", "" and "4"
     * give 7, because the empty field throws NumberFormatException and is skipped.
     */
    private fun updateTotalQty() {
        val totalChildren = giftsAddedContainer.childCount
        var totalVal = 0

        for (i in 0 until totalChildren) {
            val actualChild = giftsAddedContainer.getChildAt(i)

            val qtyField = actualChild.findViewById<EditText>(R.id.enter_sale_row_qty)
            val qtyText = qtyField.text.toString()

            try {
                val qty = Integer.valueOf(qtyText)
                totalVal += qty
            } catch (e: NumberFormatException) {
            }
        }

        totalSaleValue.text = "$totalVal"
    }

    /**
     * Hides the keyboard before changing the rows. A category whose id is already present only
     * shows a toast.
     */
    override fun onCategorySelected(selectedGiftCategory: GiftCategory) {
        hideKeyboard()
        if (!isGiftAdded(selectedGiftCategory.categoryId)) {
            addGiftRow(selectedGiftCategory, -1)
        } else {
            Toast.makeText(this, "Gift Already Added", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The content view must be set before initViews looks up views, and the views must be bound
     * before observeViewModel, whose observers change their visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribute_gift)


        initViews()
        observeViewModel()


    }

    /**
     * Navigating up behaves like pressing back, then returns the superclass result.
     */
    override fun onSupportNavigateUp(): Boolean {

        onBackPressed()

        return super.onSupportNavigateUp()
    }
}
