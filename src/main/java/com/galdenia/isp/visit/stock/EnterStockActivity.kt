/*
 * Lets the user build a list of product rows for a counter visit, each with a quantity and an
 * optional photo, then uploads each row's stock and checks the visit out. Every row is a child of
 * enterStockProductsLayout whose tag is the product's sku id, and that id keys imagePaths, the
 * saved-state bundle and the stock request. Picking an image first stores the row's tag in
 * selectedRowTag, then the camera or gallery result comes back through onActivityResult to
 * pickResultListener, which fills that row. Submitting runs validateAll, then submitStockEntries
 * sends one request per row and the last success calls submitCounterVisit. Rows, quantities and
 * image paths are written in onSaveInstanceState and rebuilt in onCreate through restoreProducts.
 */
package com.galdenia.isp.visit.stock

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galdenia.base.BaseActivity
import com.galdenia.base.image.ImageCallback
import com.galdenia.base.image.PhotoItem
import com.galdenia.base.image.capture.ImageCapture
import com.galdenia.base.image.capture.GalleryIntegrator
import com.galdenia.data.visit.models.VisitStockRequest
import com.galdenia.di.ServiceLocator
import com.galdenia.f.product.model.Product
import com.galdenia.f.visit.VisitRepository
import com.galdenia.files.FileUtils
import com.galdenia.isp.MainActivity
import com.galdenia.isp.R
import com.galdenia.isp.sale.ProductSelectDialog
import com.galdenia.util2.DateUtils
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.HashMap

class EnterStockActivity : BaseActivity(), DatePickerDialog.OnDateSetListener,
    ProductSelectDialog.ProductSelectListener {
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Read from the intent extras in onCreate; being lateinit, any use before that assignment
     * throws.
     */
    private lateinit var counterId: String
    private lateinit var counterName: String
    private lateinit var visitRepository: VisitRepository
    /**
     * Created on first use; the camera and gallery helpers get the same file name and target size,
     * so both sources produce images the same way.
     */
    private val cameraIntegrator: ImageCapture by lazy {
        ImageCapture(this@EnterStockActivity).also {
            it.setFileName(".ExampleCoImages")
            it.setTargetSize(500)
        }
    }
    private val galleryIntegrator: GalleryIntegrator by lazy {
        GalleryIntegrator(this@EnterStockActivity).also {
            it.setFileName(".ExampleCoImages")
            it.setTargetSize(500)
        }
    }
    // Tag of the row whose image is currently being picked
    private var selectedRowTag = -1
    /**
     * Maps a row's sku id to the path of its chosen image. Entries are added on a pick or a
     * restore and removed with the row; a row with no entry is submitted with a null path.
     */
    private val imagePaths = HashMap<Int, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_stock)
        if (intent != null) {
            // The !! makes a missing extra throw at once instead of leaving the lateinit unset.
            counterId = intent.getStringExtra("VISIT_COUNTER_ID")!!
            counterName = intent.getStringExtra("VISIT_COUNTER_NAME")!!
        }
        if (savedInstanceState != null) selectedRowTag =
            savedInstanceState.getInt("current_image_row_tag", -1)
        visitRepository = ServiceLocator.provideVisitRepository(this)
        // Views and the date picker are set up before rows are restored, so rebuilt rows land in
        // an inflated layout. The date shown is reset to today on recreation, since no date is
        // saved.
        initViews()
        initDatePicker()
        if (savedInstanceState != null) restoreProducts(savedInstanceState)
    }

    /**
     * Each row becomes a nested bundle keyed by its tag string. For example a row tagged 42 with
     * name "X", quantity "5" and no image is stored as "42" -> {sku_name "X", sku_qty "5",
     * sku_image null}.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("counter_id", counterId)
        outState.putString("counter_name", counterName)
        outState.putInt("current_image_row_tag", selectedRowTag)
        val dataBundle = Bundle()
        val showingProducts = findViewById<LinearLayout>(R.id.enterStockProductsLayout)
        for (i in 0 until showingProducts.childCount) {
            val row = showingProducts.getChildAt(i)
            val rowTag = row.tag.toString()
            val brandRowBundle = Bundle()
            val name = row.findViewById<TextView>(R.id.enterStockProductName).text.toString()
            val quantity = row.findViewById<EditText>(R.id.enterStockQty).text.toString()
            // rowTag round-trips through a string because the tag is stored as the sku Int in
            // addProductRow.
            val imgPath = imagePaths[rowTag.toInt()]
            brandRowBundle.putString("sku_name", name)
            brandRowBundle.putString("sku_qty", quantity)
            brandRowBundle.putString("sku_image", imgPath)
            dataBundle.putBundle(rowTag, brandRowBundle)
        }
        outState.putBundle("main_data_bundle", dataBundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 belongs to the camera, everything else goes to the gallery
        if (requestCode == 1) {
            cameraIntegrator.onActivityResult(requestCode, resultCode, data, pickResultListener)
        } else {
            galleryIntegrator.onActivityResult(requestCode, resultCode, data, pickResultListener)
        }
    }

    private val pickResultListener = object : ImageCallback {
        // Only request codes 12 and 14 are acted on; any other code reaching this callback leaves
        // the row unchanged. The target row is looked up by the tag saved when its image button
        // was tapped.
        override fun onImageLoaded(requestCode: Int, item: PhotoItem) {
            val container = findViewById<LinearLayout>(R.id.enterStockProductsLayout)
            val parentView = container.findViewWithTag<View>(selectedRowTag)
            val target = parentView.findViewById<ImageView>(R.id.stockImage)
            if (requestCode == 12 || requestCode == 14) {
                // The bitmap is written to the item's path before loading, so the file exists
                // there both for display and for the later upload that reads the path from
                // imagePaths.
                FileUtils.saveBitmap(item.getPath(), item.getBitmap())
                val path = item.getPath().toString()
                Glide.with(this@EnterStockActivity)
                    .load(path)
                    .into(target)
                imagePaths[selectedRowTag] = path
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == REQ_STORAGE_PERMISSION_READ_AND_WRITE) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the order in
            // requestStoragePermissions. On denial nothing happens and the user must tap the image
            // button again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) showImageOptions()
        }
    }

    /**
     * Any failure to launch is only printed; the user sees no message.
     */
    private fun startCamera() {
        try {
            cameraIntegrator.captureImage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startGallery() {
        try {
            galleryIntegrator.openGallery()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestStoragePermissions() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), REQ_STORAGE_PERMISSION_READ_AND_WRITE
        )
    }

    private fun hasStoragePermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Rebuilds the total from scratch on each call; empty or non-numeric quantities count as 0.
     * Rows holding "3", "" and "7" give a total of 10.
     */
    fun updateTotal() {
        val scrollingProducts = findViewById<LinearLayout>(R.id.enterStockProductsLayout)
        var totalQty = 0
        for (i in 0 until scrollingProducts.childCount) {
            val row = scrollingProducts.getChildAt(i)
            val editText = row.findViewById<EditText>(R.id.enterStockQty)
            var editTextData = 0
            try {
                editTextData = editText.text.toString().toInt()
            } catch (ignore: Exception) {
            }
            totalQty += editTextData
        }
        findViewById<TextView>(R.id.enterStockTotalValue).text = totalQty.toString()
    }

    /**
     * Stops at the first row whose quantity is empty, non-numeric or not above zero and names that
     * row in the warning. With no rows it returns true.
     */
    private fun validateAll(): Boolean {
        val scrollingProducts = findViewById<LinearLayout>(R.id.enterStockProductsLayout)
        for (i in 0 until scrollingProducts.childCount) {
            val row = scrollingProducts.getChildAt(i)
            val nameView = row.findViewById<TextView>(R.id.enterStockProductName)
            val editText = row.findViewById<EditText>(R.id.enterStockQty)
            var qty = 0
            try {
                qty = editText.text.toString().toInt()
            } catch (ignore: Exception) {
            }
            if (qty <= 0) {
                showWarning("Enter A Non-Zero Quantity For " + nameView.text)
                return false
            }
        }
        return true
    }

    /**
     * Rebuilds one row per saved key, passing the row bundle so quantity and image are refilled.
     * Row order follows Bundle key iteration, which need not match the order the rows were shown
     * in.
     */
    private fun restoreProducts(savedState: Bundle) {
        val dataBundle = savedState.getBundle("main_data_bundle")
        if (dataBundle != null) for (key in dataBundle.keySet()) {
            val rowBundle = dataBundle.getBundle(key)
            val product = Product().also {
                it.setSkuId(key.toInt())
                it.setSkuName(rowBundle?.getString("sku_name"))
            }
            addProductRow(product, rowBundle)
        }
    }

    /**
     * Compares tags and id as strings; a null id becomes "null" and matches no row tagged with an
     * Int.
     */
    private fun isProductAdded(id: Int?): Boolean {
        val scrollingProducts = findViewById<LinearLayout>(R.id.enterStockProductsLayout)
        for (i in 0 until scrollingProducts.childCount) {
            val row = scrollingProducts.getChildAt(i)
            if (row.tag.toString().equals(id.toString(), ignoreCase = true)) return true
        }
        return false
    }

    /**
     * Checks out the visit after all stock rows were accepted. On success it opens MainActivity
     * with CLEAR_TOP, so activities above an existing MainActivity in the task are closed. Network
     * failures of the three listed kinds show a fixed message; other errors show the exception's
     * own message.
     */
    fun submitCounterVisit() {
        findViewById<ProgressBar>(R.id.stockProgressBar).visibility = View.VISIBLE
        visitRepository.checkOut(counterId, object : VisitRepository.VisitCallback<String> {
            override fun onSuccess(response: String?) {
                findViewById<ProgressBar>(R.id.stockProgressBar).visibility = View.GONE
                Toast.makeText(this@EnterStockActivity, "Stock Submitted", Toast.LENGTH_SHORT).show()
                val intent = Intent(
                    this@EnterStockActivity, MainActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            override fun onError(e: Throwable?) {
                findViewById<ProgressBar>(R.id.stockProgressBar).visibility = View.GONE
                if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException) {
                    showErrorDialog(getString(R.string.msg_cannot_connect_server))
                } else {
                    showErrorDialog(e?.message)
                }
            }
        })
    }

    /**
     * The picker opens on today's date and the label shows today until the user picks another.
     */
    fun initDatePicker() {
        val calendar = Calendar.getInstance()
        datePickerDialog = DatePickerDialog(
            this, this,
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )
        val dateView = findViewById<TextView>(R.id.enterStockDate)
        dateView.text = DateUtils.formatDisplayDate(calendar.time)
        findViewById<TextView>(R.id.selectDateTV).setOnClickListener { datePickerDialog.show() }
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // DatePicker months are zero-based like Calendar's, so they pass through unchanged; the
        // time of day stays at the current time.
        calendar[year, month] = day
        findViewById<TextView>(R.id.enterStockDate).text = DateUtils.formatDisplayDate(calendar.time)
    }

    fun initViews() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.enterStoreName).text = counterName
        findViewById<FloatingActionButton>(R.id.enterStockFab).setOnClickListener { v: View? -> showProductSelector() }
        // Submission only starts when every row has a positive quantity, which submitStockEntries
        // relies on for its toInt() calls.
        findViewById<Button>(R.id.enterStockSubmit).setOnClickListener { v: View? ->
            if (validateAll()) {
                submitStockEntries()
            }
        }
    }

    /**
     * Relies on selectedRowTag having been set by the row's image button; item 0 opens the camera
     * and item 1 the gallery.
     */
    fun showImageOptions() {
        val options = arrayOf("Click Image", " Select Image")
        val dlgBuilder = AlertDialog.Builder(this)
        dlgBuilder.setTitle("Select An Option")
        dlgBuilder.setItems(options) { _, which: Int ->
            when (which) {
                0 -> {
                    startCamera()
                }
                1 -> {
                    startGallery()
                }
            }
        }
        dlgBuilder.show()
    }

    /**
     * The chosen product comes back through onProductSelected, since this activity is passed as
     * the listener.
     */
    fun showProductSelector() {
        val dialog = ProductSelectDialog.newInstance(
            ServiceLocator.provideProductRepository(this), this@EnterStockActivity
        )
        dialog.show(supportFragmentManager, "productSelector")
    }

    /**
     * Runs only after validateAll() passed, so toInt() on each quantity is expected to succeed.
     * One submitStock call is made per row, and the last row's success calls submitCounterVisit()
     * once all rows are saved. A failed row keeps the count from reaching 0, so the visit is not
     * checked out.
     */
    fun submitStockEntries() {
        findViewById<ProgressBar>(R.id.stockProgressBar).visibility = View.VISIBLE
        val scrollingProducts = findViewById<LinearLayout>(R.id.enterStockProductsLayout)
        // Shared by all row callbacks as a countdown. With 3 rows, three successes go 3 -> 2 -> 1
        // -> 0 and trigger checkout; with one success and then a failure it goes 2 -> -1, and a
        // later success gives -2, so it never reaches 0.
        var pendingRows = scrollingProducts.childCount
        for (i in 0 until scrollingProducts.childCount) {
            val row = scrollingProducts.getChildAt(i)
            val quantity = row.findViewById<EditText>(R.id.enterStockQty)
            val brandId = row.tag.toString()
            val requestData =
                VisitStockRequest(quantity.text.toString().toInt(), brandId)
            // The row tag is the sku id, so this picks up the image chosen for that row, or null.
            val imgPath = imagePaths[row.tag.toString().toInt()]
            visitRepository.submitStock(
                counterId,
                requestData,
                imgPath,
                object : VisitRepository.VisitCallback<String> {
                    override fun onSuccess(response: String) {
                        // The bar is hidden on the first success even while other rows are
                        // pending; submitCounterVisit shows it again.
                        findViewById<ProgressBar>(R.id.stockProgressBar).visibility = View.GONE
                        if (--pendingRows == 0) submitCounterVisit()
                    }

                    override fun onError(e: Throwable?) {
                        findViewById<ProgressBar>(R.id.stockProgressBar).visibility = View.GONE
                        pendingRows = -1
                        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException) {
                            showErrorDialog(getString(R.string.msg_cannot_connect_server))
                        } else {
                            showErrorDialog(e?.message)
                        }
                    }
                }
            )
        }
    }

    override fun onProductSelected(position: Int, product: Product?) {
        // Duplicates are detected by sku id. A null product passes this check, since no row tag
        // matches "null", and then throws below.
        if (isProductAdded(product?.getSkuId())) {
            Toast.makeText(this, "Brand Already Added", Toast.LENGTH_SHORT).show()
        } else {
            product?.let { addProductRow(it, null) } ?: throw NullPointerException()
        }
    }

    /**
     * Inflating with attachToRoot true returns the parent rather than the row, so the new row is
     * taken as the layout's last child. The tag set here is the sku id used by every other lookup
     * in this class.
     */
    fun addProductRow(selectedProduct: Product, inputValues: Bundle?) {
        layoutInflater.inflate(
            R.layout.template_enter_stock_layout,
            findViewById<LinearLayout>(R.id.enterStockProductsLayout),
            true
        )
        val layout = findViewById<LinearLayout>(R.id.enterStockProductsLayout)
        val newItem = layout.getChildAt(layout.childCount - 1)
        newItem.tag = selectedProduct.getSkuId()
        val nameView = newItem.findViewById<TextView>(R.id.enterStockProductName)
        nameView.text = selectedProduct.getSku()
        val shadeView = newItem.findViewById<TextView>(R.id.enter_sale_row_product_shade)
        shadeView.text = null
        // Subtracts this row's quantity from the displayed total instead of recomputing it: a
        // total of 10 with a row of 4 becomes 6. Unparsable values count as 0.
        newItem.findViewById<ImageView>(R.id.productRemoveBtn).setOnClickListener { v: View? ->
            imagePaths.remove(selectedProduct.getSkuId())
            var rowQty = 0
            var totalQty = 0
            try {
                val editText = newItem.findViewById<EditText>(R.id.enterStockQty)
                rowQty = editText.text.toString().toInt()
            } catch (ignore: Exception) {
            }
            try {
                val totalView = findViewById<TextView>(R.id.enterStockTotalValue)
                totalQty = totalView.text.toString().toInt()
            } catch (ignore: Exception) {
            }
            val newTotal = totalQty - rowQty
            val totalView = findViewById<TextView>(R.id.enterStockTotalValue)
            totalView.text = newTotal.toString()
            findViewById<LinearLayout>(R.id.enterStockProductsLayout).removeView(newItem)
        }
        newItem.findViewById<TextView>(R.id.selectProductImage).setOnClickListener { v: View ->
            selectedRowTag = (v.parent.parent as View).tag.toString().toInt()
            if (hasStoragePermissions()) {
                showImageOptions()
            } else {
                requestStoragePermissions()
            }
        }
        // The watcher is attached before the restored quantity is set, so restoring a row also
        // refreshes the total.
        newItem.findViewById<EditText>(R.id.enterStockQty).addTextChangedListener(quantityWatcher)
        if (inputValues != null) {
            newItem.findViewById<EditText>(R.id.enterStockQty)
                .setText(inputValues.getString("sku_qty"))
            val imagePath = inputValues.getString("sku_image")
            // The restored path is put back into imagePaths so the image is still uploaded with
            // the row.
            if (imagePath != null) {
                val imageFile = File(imagePath)
                imagePaths[selectedProduct.getSkuId()] = imagePath
                val imageView = newItem.findViewById<ImageView>(R.id.stockImage)
                Glide.with(this).load(imageFile).into(imageView)
            }
        }
    }

    /**
     * One instance is shared by every row's quantity field; any edit recomputes the total over all
     * rows.
     */
    private val quantityWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateTotal()
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    companion object {
        /**
         * Ties requestStoragePermissions to the check in onRequestPermissionsResult.
         */
        private const val REQ_STORAGE_PERMISSION_READ_AND_WRITE = 203
    }
}
